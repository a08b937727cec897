/*
 * Turns the speech in a video into editable text, starting either from a pasted share link or from
 * a video picked on the device. On the link tab, the input is Base64- and URL-encoded and posted
 * to the server. validateAndExtract then checks the video's duration and size and fetches audio
 * bytes. On the local tab, extractAudio pulls AAC bytes from the picked file. Both paths end in
 * recognizeAudioBytes and recognizeFile, which show the text, count the use and store it as a
 * one-entry cache per tab. A repeated input then shows the stored text without a new request.
 */
package com.zenretro.fans.fragment.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFlashRecognizer;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFlashRecognizerListener;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.GlobalRequest;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.ExtractVideoInfo;
import com.zenretro.fans.core.http.entity.FileMedia;
import com.zenretro.fans.core.http.entity.FileRecognizer;
import com.zenretro.fans.core.http.entity.FileRecognizerState;
import com.zenretro.fans.core.http.entity.Metadata;
import com.zenretro.fans.core.http.entity.UseRecord;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentExtractVideoBinding;
import com.zenretro.fans.dialog.NormalConfirmDialog;
import com.zenretro.fans.dialog.PermissionDialog;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.utils.BaseUtils;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.utils.image.GlideEngine;
import com.zenretro.fans.utils.video.MediaMetadata;
import com.zenretro.fans.utils.video.MyExtractor;
import com.zenretro.fans.utils.video.QCFileRecognizer;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@Page(name = "视频提取文案", anim = CoreAnim.slide)
public class ExtractVideoFragment extends SupportFragment<FragmentExtractVideoBinding> {
    /**
     * Prefix for the log lines written by the tab listener and the request callbacks.
     */
    private String tag = ExtractVideoFragment.class.getSimpleName();
    /**
     * Set in onAttach; used to build dialogs and to read and write the clipboard.
     */
    private Context hostContext;
    private Activity hostActivity;
    // 应用级请求
    private CustomRequest customRequest = XHttp.custom();
    private Point screenSize;
    /**
     * The player view from the layout; a picked local video's cover is loaded into it, and local
     * clear resets it.
     */
    private JzvdStd videoPlayer;
    /**
     * Empty until the picker returns a video; local extraction refuses to start while it is empty
     * or null. On success it becomes the local cache key videoLastUrl.
     */
    private String selectedVideoPath = "";
    /**
     * Server reply from requestExtract, holding the video and audio addresses and the audio type
     * that choose the extraction path.
     */
    private ExtractVideoInfo extractVideoInfo;
    private Boolean extractionFlag = false;
    /**
     * Replaced by a new instance on every recognition; onDestroyView cancels only the latest one.
     */
    private QCFileRecognizer qcFileRecognizer;
    /**
     * Last successful recognizer response; its first flash result is the text shown and cached.
     */
    private FileRecognizer fileRecognizer;
    /**
     * Read in onAttach and again in onResume, so the VIP check in onViewCliked sees changes made
     * on other pages.
     */
    private UserProfile userProfile;
    /**
     * Stays null unless initViews finds a "useRecord" argument; while null, every button except
     * the two help links does nothing.
     */
    private UseRecord useRecord = null;
    private Configure configure;
    /**
     * Input text captured at the moment extraction starts; on success it becomes shareLastUrl, so
     * later edits to the input do not change the cache key.
     */
    private String shareUrl;
    /**
     * 1 for the link tab and 2 for the local tab, set by matching the tab title in setupTabs.
     */
    private int selectedTab = 1;
    /**
     * The tab that started the running extraction; its cache takes the result.
     */
    private int extractTab = 1;
    /**
     * Local-video cache: the path of the last recognized file and its text, loaded from MMKV in
     * setupTabs and rewritten on each tab-2 success.
     */
    private String videoLastUrl;
    private String videoLastUrlContent;
    /**
     * Link cache: the last recognized share text and its result. Empty content means no cache hit
     * is possible.
     */
    private String shareLastUrl;
    private String shareLastUrlContent;

    @Override
    protected void initViews() {
        // If the argument string is absent, Gson returns null for a null string and useRecord
        // stays null.
        Bundle args = getArguments();
        if (args != null) {
            String useRecordStr = args.getString("useRecord");
            useRecord = new Gson().fromJson(useRecordStr, UseRecord.class);
        }
        setupTabs();
    }

    @Override
    protected void onLazyInit() {

        // 重要  解决文字框无法滑动操作
        binding.resultEtText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and MOVE stop the parent from taking over the gesture, so the result box
                // scrolls its own text; UP hands control back. Returning false keeps the box's
                // normal touch handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                return false;
            }
        });
    }

    /**
     * Both tabs are told apart only by their title text, so a renamed title must also change the
     * comparisons in the listener below. selectedTab starts at 1 to match the first tab added.
     */
    protected void setupTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("链接提取"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("本地视频"));
        binding.tabLayout.setTabMode(TabLayout.MODE_AUTO);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                XLogger.O000O0O00OOO0OOO0O0(tag + " tab1:" + tab.getText().toString());
                String title = tab.getText().toString();
                if (title.equals("链接提取")) {
                    binding.llTabOnline.setVisibility(View.VISIBLE);
                    binding.llTabLocal.setVisibility(View.GONE);
                    selectedTab = 1;
                    // Leaving for the link tab stops any local preview that is still playing.
                    Jzvd.releaseAllVideos();
                }
                if (title.equals("本地视频")) {
                    binding.llTabOnline.setVisibility(View.GONE);
                    binding.llTabLocal.setVisibility(View.VISIBLE);
                    selectedTab = 2;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        WidgetUtils.O000O0O00OOO0O0O0OO(binding.tabLayout);

        screenSize = DensityUtils.O000O0O00OO0OOO0OO0(true);
        videoPlayer = binding.jzVideo;
        binding.extractHelpLink.setText(Html.fromHtml("<u>点击查看如何获取短视频链接</u>"));
        binding.extractLocalHelpLink.setText(Html.fromHtml("<u>点击下方+号上传本地视频，提取视频文案</u>"));
        if (configure != null) {
            binding.inputEtText.setHint(Html.fromHtml(configure.getDefaultTips().getVideo()));
        }

        // Defaults of "" let the equals checks in onViewCliked and the clipboard check run without
        // null tests.
        videoLastUrl = MMKVUtils.getString2("videoLastUrl", "");
        videoLastUrlContent = MMKVUtils.getString2("videoLastUrlContent", "");
        shareLastUrl = MMKVUtils.getString2("shareLastUrl", "");
        shareLastUrlContent = MMKVUtils.getString2("shareLastUrlContent", "");

        if (!shareLastUrl.equals("") && !shareLastUrlContent.equals("")) {
        }

        // The consumer offers the clipboard text only if it is non-empty, differs from the last
        // cached share link and passes BaseUtils.isUrl. For example, a clipboard holding the link
        // just recognized raises no prompt.
        RxJavaUtils.O000O0O00OO0OO0O0OO(1, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                String clipboardText = BaseUtils.getClipboardText(hostContext);
                if (!clipboardText.equals("") && !shareLastUrl.equals(clipboardText) && BaseUtils.isUrl(clipboardText)) {
                    List<String> options = new ArrayList<>();
                    options.add("取消");
                    options.add("立即解析");
                    NormalConfirmDialog.showWithOptions(hostContext, "提示", "\n发现链接，是否粘贴解析?\n", options);
                    // Confirm only pastes the text into the input box; extraction still needs a
                    // tap on the extract button.
                    NormalConfirmDialog.getCurrentView().setConfirmListener(new NormalConfirmDialog.CustomView.ConfirmItemClickListener() {
                        @Override
                        public void onResult(Boolean success) {
                            binding.inputEtText.setText(clipboardText);
                            NormalConfirmDialog.getCurrentView().dismiss();
                        }
                    });

                    NormalConfirmDialog.getCurrentView().setCancelListener(new NormalConfirmDialog.CustomView.CancelItemClickListener() {
                        @Override
                        public void onResult(Boolean success) {
                            NormalConfirmDialog.getCurrentView().dismiss();
                        }
                    });
                }
            }
        });

    }

    /**
     * 设置标题栏
     *
     * @return 标题栏
     */
    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();

    }

    /**
     * 初始化控件布局
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     * @return ViewBinding绑定对象
     */
    @NonNull
    @Override
    protected FragmentExtractVideoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExtractVideoBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostContext = getContext();
        hostActivity = getActivity();

        userProfile = UserUtils.getUserProfile();
        // configure is parsed here, before setupTabs reads its default tips. Gson returns null
        // when no config is stored, and the input then keeps its layout hint.
        configure = new Gson().fromJson(MMKVUtils.getString2("globl_config_info", null), Configure.class);
    }

    @Override
    public void onDestroyView() {
        Jzvd.releaseAllVideos();
        if (qcFileRecognizer != null) {
            qcFileRecognizer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }


    @Override
    public void onResume() {
        super.onResume();
        userProfile = UserUtils.getUserProfile();
    }



    @SingleClick
    @OnClick({R.id.ll_extract_local_add, R.id.btn_bt_clear, R.id.btn_bt_poup, R.id.local_btn_clear, R.id.local_btn_extract, R.id.btn_reslut_copy, R.id.extractLocalHelpLink, R.id.extractHelpLink})
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View v) {
        if (v.getId() == R.id.extractLocalHelpLink || v.getId() == R.id.extractHelpLink) {
        } else {
            if (useRecord == null) return;
            if (useRecord.getVideoTotal() >= useRecord.getTryTotal() && userProfile.getIsVip() == 0) {
                XToastUtils.showLongToast("试用次数已用完");
                openPage(MyVipCenterFragment.class);
                return;
            }
        }

        switch (v.getId()) {
            case R.id.btn_bt_poup:
                if (binding.inputEtText.getText().toString().equals("")) {
                    XToastUtils.showLongToast("分享链接不能为空");
                    return;
                }
                if (useRecord.getExceed() > 0) {
                    XToastUtils.showLongToast("累计使用" + useRecord.getExceed() + "小时，超出最大可用时间");
                    return;
                }
                shareUrl = binding.inputEtText.getText().toString();

                // Base64.DEFAULT breaks lines every 76 characters, so the newlines are stripped.
                // URL encoding then escapes the Base64 characters '+', '/' and '=' so the value
                // travels intact.
                String srcUrlBase64 = Base64.encodeToString(binding.inputEtText.getText().toString().getBytes(), Base64.DEFAULT);
                srcUrlBase64 = srcUrlBase64.replace("\n", "");
                String encodedUrl = URLEncoder.encode(srcUrlBase64);

                XLogger.O000O0O00OOOO0O0O0O("QCloudFlashRecognizer shareUrl:", shareUrl);
                XLogger.O000O0O00OOOO0O0O0O("QCloudFlashRecognizer shareLastUrl:", shareLastUrl);
                XLogger.O000O0O00OOOO0O0O0O("QCloudFlashRecognizer shareLastUrlContent:", shareLastUrlContent);
                // A cache hit needs the same input text and non-empty stored content; it shows the
                // stored text without a request and without counting a use. Otherwise the
                // in-memory content is cleared first, so the old link stops hitting the cache
                // until a new success, while MMKV keeps the old pair.
                if (shareUrl.equals(shareLastUrl) && !shareLastUrlContent.equals("")) {
                    displayDelayedResult(shareLastUrlContent);
                } else {
                    shareLastUrlContent = "";
                    // Records the tab that started this run, so the result lands in that tab's
                    // cache even if the user switches tabs meanwhile.
                    extractTab = selectedTab;
                    requestExtract(encodedUrl);
                }
                break;
            case R.id.btn_bt_clear:
                // Clears only the visible text; the cached link and result stay.
                binding.inputEtText.setText("");
                binding.resultEtText.setText("");
                break;
            case R.id.btn_reslut_copy:
                if (BaseUtils.copyToClipboard(hostContext, binding.resultEtText.getText().toString())) {
                    XToastUtils.showLongToast("复制成功");
                } else {
                    XToastUtils.showLongToast("复制失败");
                }
                break;
            case R.id.extractHelpLink:
                XPageWebViewFragment.start(this, SccuApp.apiBaseUrl + "/html/help.htm?page=shareLink");
                break;
            case R.id.extractLocalHelpLink:
                XPageWebViewFragment.start(this, SccuApp.apiBaseUrl + "/html/help.htm?page=video");
                break;
            case R.id.ll_extract_local_add:
                // Only the read permission is checked. Without it a dialog is shown and the method
                // returns, so the picker opens only on a later tap once the permission is held.
                boolean hasStoragePermission = XXPermissions.O000O0O00OO0OO0O0OO(hostContext, "android.permission.READ_EXTERNAL_STORAGE");
                if (!hasStoragePermission) {
                    PermissionDialog.show(
                            hostContext,
                            "读写设备上的照片及文件",
                            "本地视频文案提取需要您授权设备文件及照片读写权限，便于读取您本地视频和临时文件保存",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            R.mipmap.ic_per_nomal);

                    return;
                }
                // The picker limits the choice to the video mime type and one result; the callback
                // uses only the first item.
                PictureSelector.create(this)
                        .O000O0O00OO0OO0OOO0(SelectMimeType.O000O0O00OO0OO0OO0O())
                        .O000O0O00OO0OO0OOO0(GlideEngine.getInstance())
                        .O000O0O00OO0OO0O0OO(true)
                        .O000O0O00OO0O0OOOO0(false)
                        .O000O0O00OO0OO0OO0O(1800)
                        .O000O0O00OO0OOO0OO0(102400L)
                        .O000O0O00OO0OOOO0O0(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                XLogger.O000O0O00OOO0OOO0O0(tag + " " + result.get(0));
                                // The first picked item's path becomes the local source. The
                                // picker placeholder is swapped for the preview area.
                                selectedVideoPath = result.get(0).O000O0O0O00OOO0OOO0();

                                binding.llLocalVideo.setVisibility(View.VISIBLE);
                                binding.llExtractLocal.setVisibility(View.GONE);
                                // 加载视频封面
                                BaseUtils.loadVideoCover(videoPlayer, selectedVideoPath, 200, null);
                            }

                            @Override
                            public void onCancel() {
                            }

                        });

                break;
            case R.id.local_btn_clear:
                // Restores the add-video placeholder, empties the result and resets the player
                // with empty values.
                binding.llExtractLocal.setVisibility(View.VISIBLE);
                binding.llLocalVideo.setVisibility(View.GONE);
                binding.resultEtText.setText("");
                binding.jzVideo.setUp("", "");
                break;
            case R.id.local_btn_extract:
                if (selectedVideoPath == null || selectedVideoPath.equals("")) {
                    XToastUtils.showLongToast("请先添加视频");
                    return;
                }
                if (useRecord.getExceed() > 0) {
                    XToastUtils.showLongToast("累计使用" + useRecord.getExceed() + "小时，超出最大可用时间");
                    return;
                }

                XLogger.O000O0O00OOOO0O0O0O("QCloudFlashRecognizer videoUrl:", selectedVideoPath);
                XLogger.O000O0O00OOOO0O0O0O("QCloudFlashRecognizer videoLastUrl:", videoLastUrl);

                // Same cache rule as the link path, keyed by the file path instead of the input
                // text.
                if (selectedVideoPath.equals(videoLastUrl) && !videoLastUrlContent.equals("")) {
                    displayDelayedResult(videoLastUrlContent);
                } else {
                    videoLastUrlContent = "";
                    extractTab = selectedTab;
                    // This dialog is passed down the whole chain, and each outcome, success or
                    // failure, dismisses it.
                    LoadingDialog loadingDialog = WidgetUtils.getLoadingDialog(hostContext, "音频提取中...");
                    loadingDialog.show();
                    extractAudio(selectedVideoPath, loadingDialog);
                }
                break;
        }

    }


    /**
     * A fresh recognizer is made per run. If recognizeData returns false, the run ends here with a
     * toast. If it returns true, recognizeFile attaches the result listener with no file to
     * delete.
     */
    private void recognizeAudioBytes(byte[] audioData, String audioType, LoadingDialog loadingDialog) {
        qcFileRecognizer = new QCFileRecognizer(hostContext);
        boolean recognizerState = qcFileRecognizer.recognizeData(audioData, audioType);
        if (!recognizerState) {
            XToastUtils.showLongToast("提取失败,请重试");
            loadingDialog.dismiss();
        } else {
            recognizeFile(loadingDialog, null);
        }
    }

    private void extractAudio(String videoUrl, LoadingDialog loadingDialog) {
        XLogger.O000O0O00OOOO0O0O0O("QCloudFlashRecognizer", videoUrl);
        // Reading the file runs on the IO thread; the UI step gets the bytes, or null when
        // extraction failed.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Object, byte[]>(null) {
            @Override
            public byte[] doInIOThread(Object object) {
                return new MyExtractor(videoUrl).extractAacData();
            }

            @Override
            public void doInUIThread(byte[] audioByteArrayData) {
                if (audioByteArrayData != null) {
                    XLogger.O000O0O00OOOO0O0O0O("QCloudFlashRecognizer", audioByteArrayData.length + "");
                    loadingDialog.O000O0O00OOO0O0OO0O("文案提取中...");
                    // Bytes taken from a video by MyExtractor are always sent as "aac".
                    recognizeAudioBytes(audioByteArrayData, "aac", loadingDialog);
                } else {
                    loadingDialog.dismiss();
                    XToastUtils.showLongToast("视频读取失败,稍后重试");
                }
            }
        });
    }

    /**
     * Declared to throw Exception so it fits the Consumer lambda in displayDelayedResult; the Long
     * argument is not read.
     */
    private void showResultText(String resText, LoadingDialog loadingDialog, Long aLong) throws Exception {
        binding.llReslut.setVisibility(View.VISIBLE);
        binding.resultEtText.setText(resText);
        loadingDialog.dismiss();
    }



    @SuppressLint("CheckResult")
    private void requestExtract(String fileSrcUrl) {


        LoadingDialog loadingDialog = WidgetUtils.getLoadingDialog(hostContext, "视频提取中...");
        loadingDialog.show();
        JsonObject params = new JsonObject();
        params.addProperty("videoUrl", fileSrcUrl);
        customRequest.O000O0O0O0O0OO0OOO0(customRequest.create(ApiService.IExtract.class).extractVideo(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XLogger.O000O0O00OOOO0O0O0O(tag, "QCloudFlashRecognizer onError " + e.getCode() + " " + e.getMessage());
                        loadingDialog.dismiss();
                        XToastUtils.showLongToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        XLogger.O000O0O00OOOO0O0O0O(tag, "QCloudFlashRecognizer onSuccess " + new Gson().toJson(o));
                        Type type = new TypeToken<ExtractVideoInfo>() {
                        }.getType();
                        // The reply arrives as a plain Object, so it is serialized back to JSON
                        // and parsed into ExtractVideoInfo.
                        extractVideoInfo = new Gson().fromJson(new Gson().toJson(o), type);
                        validateAndExtract(extractVideoInfo, extractVideoInfo.getAudioType(), loadingDialog);

                    }
                });
    }


    private void validateAndExtract(ExtractVideoInfo extractVideoInfo, String audioType, LoadingDialog loadingDialog) {
        // Checks run on the IO thread, and an overrun returns before any audio is fetched. For
        // example, a duration of 1900 sets "duration", since 1900 > 30 * 60 = 1800. A length of
        // 104857600 (100 * 1024 * 1024) passes, and one byte more sets "length". The metadata is
        // always read from the video address, whatever the audio type.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Object, FileMedia>(null) {
            @Override
            public FileMedia doInIOThread(Object object) {
                FileMedia fileMedia = new FileMedia();
                Metadata metadata = MediaMetadata.readMetadata(extractVideoInfo.getVideo());
                fileMedia.setOverrun("");
                if (metadata.getDuration() > 30 * 60) { // 大于半个小时
                    fileMedia.setOverrun("duration");
                    return fileMedia;
                }
                if (metadata.getLength() > 104857600L) { // 大于100M
                    fileMedia.setOverrun("length");
                    return fileMedia;
                }

                // 从视频中提取音频
                if (audioType.equals("mp4")) {
                    fileMedia.setByteArray(new MyExtractor(extractVideoInfo.getVideo()).extractAacData());
                } else {
                    byte[] audioByteArrayData = BaseUtils.downloadBytes(extractVideoInfo.getAudio());
                    fileMedia.setByteArray(audioByteArrayData);
                }

                return fileMedia;
            }

            @Override
            public void doInUIThread(FileMedia fileMedia) {
                // An empty overrun string means both limits passed; a null byte array then means
                // fetching the audio failed.
                if (!fileMedia.getOverrun().equals("")) {
                    if (fileMedia.getOverrun().equals("duration")) {
                        loadingDialog.dismiss();
                        XToastUtils.showLongToast("服务器正在扩容，超过30分钟的视频暂不支持提取");
                    }
                    if (fileMedia.getOverrun().equals("length")) {
                        loadingDialog.dismiss();
                        XToastUtils.showLongToast("服务器正在扩容，超过100M的视频暂不支持提取");
                    }
                    return;
                } else {
                    if (fileMedia.getByteArray() == null) {
                        loadingDialog.dismiss();
                        XToastUtils.showLongToast("视频提取失败，请稍后重试");
                        return;
                    } else {
                        loadingDialog.O000O0O00OOO0O0OO0O("文案提取中...");
                        // Maps "mp4" to "aac" to match the bytes MyExtractor produced; other types
                        // pass through unchanged.
                        String myAudioType = "";
                        if (audioType.equals("mp4")) {
                            myAudioType = "aac";
                        } else {
                            myAudioType = audioType;
                        }
                        recognizeAudioBytes(fileMedia.getByteArray(), myAudioType, loadingDialog);
                    }
                }

            }
        });
    }

    private void displayDelayedResult(String resText) {
        // Cached text goes through the same loading dialog and result view as a fresh extraction;
        // showResultText closes the dialog.
        LoadingDialog loadingDialog = WidgetUtils.getLoadingDialog(hostContext, "文案提取中...");
        loadingDialog.show();
        RxJavaUtils.O000O0O00OO0OO0O0OO(1, aLong -> showResultText(resText, loadingDialog, aLong));
    }

    /**
     * Response code 0 means success. Any other code, or no response at all, shows a failure toast.
     * The dialog is closed in both cases.
     */
    private void recognizeFile(LoadingDialog loadingDialog, File file) {
        qcFileRecognizer.getRecognizer().O000O0O0O00OO0OOO0O(new QCloudFlashRecognizerListener() {

            @Override
            public void O000O0O00OO0O0OOO0O(QCloudFlashRecognizer recognizer, String response, Exception e) {
                // The response is parsed twice: first only for its code, then in full for the text
                // and audio duration.
                FileRecognizerState fileRecognizerState = new Gson().fromJson(response, FileRecognizerState.class);
                XLogger.O000O0O00OOOO0O0O0O("QCloudFlashRecognizer", response);
                if (fileRecognizerState != null && fileRecognizerState.getCode() == 0) {
                    fileRecognizer = new Gson().fromJson(response, FileRecognizer.class);
                    binding.llReslut.setVisibility(View.VISIBLE);
                    binding.resultEtText.setText(fileRecognizer.getFlashResult().get(0).getText());
                    // The count is raised only in memory, and the next trial check in onViewCliked
                    // reads it.
                    useRecord.setVideoTotal(useRecord.getVideoTotal() + 1);
                    // Which cache gets written follows the tab used when extraction started,
                    // even if another tab is selected when the result arrives.
                    if (extractTab == 1) {
                        shareLastUrl = shareUrl;
                        shareLastUrlContent = fileRecognizer.getFlashResult().get(0).getText();
                        MMKVUtils.putValue("shareLastUrl", shareLastUrl);
                        MMKVUtils.putValue("shareLastUrlContent", fileRecognizer.getFlashResult().get(0).getText());
                    }
                    if (extractTab == 2) {
                        videoLastUrl = selectedVideoPath;
                        videoLastUrlContent = fileRecognizer.getFlashResult().get(0).getText();
                        MMKVUtils.putValue("videoLastUrl", videoLastUrl);
                        MMKVUtils.putValue("videoLastUrlContent", fileRecognizer.getFlashResult().get(0).getText());
                    }
                    // 上报使用时间
                    GlobalRequest.reportEventWithDuration("video", "" + fileRecognizer.getAudioDuration());
                } else {
                    XToastUtils.showLongToast("文案提取失败");
                }
                // Runs after both branches, so the dialog closes whether recognition succeeded or
                // failed.
                loadingDialog.dismiss();
                // recognizeAudioBytes passes null here, so no file is deleted on that path.
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        });
    }
}
