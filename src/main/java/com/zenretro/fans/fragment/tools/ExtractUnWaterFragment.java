/*
 * Lets the user paste a short-video share link, sends it Base64- and URL-encoded to an extraction
 * API, and on success shows the returned video URL in a player with copy and save actions. Clicks
 * from five views all arrive in onViewCliked, which branches on the view id; the extract branch
 * first shows a notice dialog, and only that dialog's confirm listener starts postExtractVideo.
 * The request result is kept in resultUrl, which the copy and save branches later read. onAttach
 * must run before setupViews, since it sets the context and the stored config that the view setup
 * and the clipboard prompt use.
 */
package com.zenretro.fans.fragment.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.permissions.XXPermissions;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.GlobalRequest;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentExtractUnwaterBinding;
import com.zenretro.fans.dialog.NormalConfirmDialog;
import com.zenretro.fans.dialog.PermissionDialog;
import com.zenretro.fans.utils.BaseUtils;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@Page(name = "视频去水印", anim = CoreAnim.slide)
public class ExtractUnWaterFragment extends SupportFragment<FragmentExtractUnwaterBinding> {

    private Context context;
    private Activity activity;
    private Point screenPoint;
    /**
     * Video URL from the last successful extraction; it stays null until onSuccess first runs and
     * is replaced on each later success.
     */
    private String resultUrl;
    /**
     * Used only by the download callbacks: onStart creates and shows it, and onComplete and
     * onError dismiss it. The extract flow uses its own local LoadingDialog instead.
     */
    private MiniLoadingDialog loadingDialog;
    private JzvdStd videoPlayer;
    private Configure config;
    private String tag = ExtractUnWaterFragment.class.getSimpleName();

    /**
     * Built once along with the fragment and reused for every extraction request.
     */
    private CustomRequest request = XHttp.custom();
    private Boolean enabled = false;

    /**
     * Single handler for the five bound views, picked by view id; an id not listed falls through
     * to default and does nothing.
     */
    @SingleClick
    @OnClick({R.id.btn_bt_poup, R.id.btn_bt_clear, R.id.btn_reslut_copy, R.id.btn_reslut_save, R.id.extractHelpLink})
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.extractHelpLink:
                XPageWebViewFragment.openUrl(this, SccuApp.apiBaseUrl + "/html/help.htm?page=shareLink");
                break;
            case R.id.btn_bt_clear:
                binding.inputText.setText("");
                break;
            case R.id.btn_bt_poup:
                // An empty input shows a toast and opens no dialog; text made only of spaces is
                // not empty and passes this check.
                if (binding.inputText.getText().toString().equals("")) {
                    XToastUtils.toast("分享链接不能为空");
                } else {
                    // Two button labels for the notice dialog; its cancel listener only closes it,
                    // while its confirm listener starts the extraction.
                    List<String> ignores = new ArrayList<>();
                    ignores.add("放弃去水印");
                    ignores.add("我知道了");
                    NormalConfirmDialog.showWithOptions(context, "说明", "去水印功能由星云助手完全免费提供，不收取任何费用，不进行任何商业性目的的使用。\n\n星云助手为提供技术服务的中立工具，提供的去水印功能仅帮助用户提取视频自行学习、观看、降低视频浏览障碍，提供观赏体验。\n\n请用户注意合法使用，若用户滥用该功能实施侵权行为，用户自行承担由此产生的法律责任，星云助手提倡与用户功能营造风清气正的网络环境！", ignores);
                    NormalConfirmDialog.getCustomView().setCancelListener(new NormalConfirmDialog.CustomView.CancelItemClickListener() {
                        @Override
                        public void onResult(Boolean result) {
                            NormalConfirmDialog.getCustomView().dismiss();
                        }
                    });
                    NormalConfirmDialog.getCustomView().setConfirmListener(new NormalConfirmDialog.CustomView.ConfirmItemClickListener() {
                        @Override
                        public void onResult(Boolean result) {
                            NormalConfirmDialog.getCustomView().dismiss();
                            // A new local dialog is made for each request and handed to
                            // postExtractVideo, whose error path dismisses it.
                            LoadingDialog loadingDialog = WidgetUtils.getLoadingDialog(context, "视频提取中...");
                            loadingDialog.show();
                            // Base64.DEFAULT wraps its output with line breaks and ends it with a
                            // newline, so all newlines are stripped before URL encoding, which
                            // then escapes '+', '/' and '='. Example: the text ab encodes to YWI=
                            // plus a newline, becomes YWI=, then YWI%3D.
                            String link = Base64.encodeToString(binding.inputText.getText().toString().getBytes(), Base64.DEFAULT);
                            String encLink = URLEncoder.encode(link.replace("\n", ""));
                            postExtractVideo(encLink, loadingDialog);
                        }
                    });
                }
                break;
            case R.id.btn_reslut_copy:
                // Copies whatever resultUrl holds at that moment; the toast reports only the
                // boolean that copyToClipboard returns.
                if (BaseUtils.copyToClipboard(context, resultUrl)) {
                    XToastUtils.toast("复制成功");
                } else {
                    XToastUtils.toast("复制失败");
                }
                break;
            case R.id.btn_reslut_save:
                // When this XXPermissions call returns false for storage write access, the
                // permission dialog is shown and the click ends without downloading.
                if(!XXPermissions.O000O0O00OO0OO0O0OO(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    PermissionDialog.show(context, "读写设备上的照片及文件", "保存到相册需要您授权设备文件及照片读写权限，便于将视频保存到您相册", Manifest.permission.WRITE_EXTERNAL_STORAGE, R.mipmap.ic_per_nomal);
                    return;
                }
                XLogger.O000O0O00OOOO0O0O0O(tag, " btn_reslut_save");
                // The file is saved into the Camera folder under the external storage DCIM
                // directory, next to camera media.
                String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
                XHttp.downLoad(resultUrl).savePath(path).execute(new DownloadProgressCallBack<String>() {
                    // update is left empty, so the mini dialog shows no download progress.
                    @Override
                    public void update(long downLoadSize, long totalSize, boolean done) {

                    }

                    @Override
                    public void onComplete(String path) {
                        // This field is assigned in onStart, which runs before onComplete and
                        // onError.
                        loadingDialog.dismiss();
                        XToastUtils.toast("保存成功");
                        // Asks the media scanner to scan the saved file so it can show up in
                        // gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // This path is the callback's own saved-file argument, which hides the
                        // folder path declared above.
                        Uri uri = Uri.fromFile(new File(path));
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                    }

                    @Override
                    public void onStart() {
                        loadingDialog = WidgetUtils.getMiniLoadingDialog(context, "下载中...");
                        loadingDialog.show();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // onStart has shown the dialog before any error is reported.
                        loadingDialog.dismiss();
                        XToastUtils.toast(e.getDetailMessage());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 去除视频水印
     */
    @SuppressLint("CheckResult")
    private void postExtractVideo(String link, LoadingDialog loadingDialog) {
        // The link arrives already Base64- and URL-encoded and is sent as the videoUrl property of
        // a JSON body.
        JsonObject params = new JsonObject();
        params.addProperty("videoUrl", link);
        NoTipRequestSubscriber<Object> subscriber = new NoTipRequestSubscriber<Object>() {
            @Override
            public void onSuccess(Object result) {
                XLogger.O000O0O00OOOO0O0O0O(tag, "postExtractVideo onSuccess " + new Gson().toJson(result));
                binding.resultLayout.setVisibility(View.VISIBLE);
                // resultUrl is set before the cover loads, so copy and save read this URL. The
                // dialog is not dismissed here; it is passed to BaseUtils.loadVideoCover together
                // with the player and the value 200.
                resultUrl = result.toString();
                BaseUtils.loadVideoCover(videoPlayer, result.toString(), 200, loadingDialog);
                // Reports a water event through GlobalRequest after each successful extraction.
                GlobalRequest.reportEvent("water");
            }

            @Override
            public void onError(ApiException e) {
                XLogger.O000O0O00OOOO0O0O0O(tag, "postExtractVideo onError " + e.getCode() + " " + e.getMessage());
                // The error path closes the dialog and shows the exception message as a toast.
                loadingDialog.dismiss();
                XToastUtils.toast(e.getMessage());
            }
        };
        // The IExtract service is created from the shared request on each call. The extractWater
        // call is passed to the request's O000O0O0O0O0OO0OOO0 method, and the subscriber is
        // attached with subscribeWith.
        ApiService.IExtract service = request.create(ApiService.IExtract.class);
        request.O000O0O0O0O0OO0OOO0(service.extractWater(params)).subscribeWith(subscriber);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Setup is delegated to setupViews after the superclass has run its own initViews.
        setupViews();
    }

    protected void setupViews() {
        screenPoint = DensityUtils.O000O0O00OO0OOO0OO0(true);
        // The help text is underlined by parsing a u tag through Html.fromHtml.
        binding.helpLinkView.setText(Html.fromHtml("<u>点击查看如何获取短视频链接</u>"));
        // config comes from onAttach, which runs before the view is built. Gson returns null for a
        // null string; without a stored config the input keeps its layout hint.
        if (config != null) {
            // The stored hint may contain HTML markup, so it is parsed with Html.fromHtml.
            binding.inputText.setHint(Html.fromHtml(config.getDefaultTips().getWater()));
        }
        // Kept in a field so that onSuccess can load the returned video into this player.
        videoPlayer = binding.videoPlayer;

        // Offer to paste a link found on the clipboard shortly after the page opens
        RxJavaUtils.O000O0O00OO0OO0O0OO(1L, new Consumer<Long>() {
            @Override
            public void accept(Long along) throws Exception {
                final String clipboardData = BaseUtils.getClipboardText(context);
                // The paste prompt appears only when the clipboard text is non-empty and
                // BaseUtils.isUrl accepts it.
                if (!clipboardData.equals("") && BaseUtils.isUrl(clipboardData)) {
                    List<String> ignores = new ArrayList<>();
                    ignores.add("取消");
                    ignores.add("立即解析");
                    NormalConfirmDialog.showWithOptions(context, "提示", "\n发现链接，是否粘贴解析?\n", ignores);
                    NormalConfirmDialog.getCustomView().setConfirmListener(new NormalConfirmDialog.CustomView.ConfirmItemClickListener() {
                        @Override
                        public void onResult(Boolean result) {
                            // Confirming only fills the input; the extraction still waits for the
                            // extract button.
                            binding.inputText.setText(clipboardData);
                            NormalConfirmDialog.getCustomView().dismiss();
                        }
                    });

                    NormalConfirmDialog.getCustomView().setCancelListener(new NormalConfirmDialog.CustomView.CancelItemClickListener() {
                        @Override
                        public void onResult(Boolean result) {
                            NormalConfirmDialog.getCustomView().dismiss();
                        }
                    });
                }

            }
        });
    }

    @Override
    protected TitleBar initTitleBar() {
        // Returns the superclass title bar unchanged.
        return super.initTitleBar();
    }

    @NonNull
    @Override
    protected FragmentExtractUnwaterBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is false, which leaves the returned view for the fragment framework to
        // attach.
        return FragmentExtractUnwaterBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Uses getContext() rather than the parameter; the click, dialog and clipboard code all
        // read this field.
        this.context = getContext();
        this.activity = getActivity();
        // Parses the JSON stored under globl_config_info into a Configure each time the fragment
        // attaches.
        config = new Gson().fromJson(MMKVUtils.getString("globl_config_info", null), Configure.class);
    }

    @Override
    public void onDestroyView() {
        // The same static Jzvd call runs here and in onPause, in both cases before the superclass
        // callback.
        Jzvd.O000O0O0O0O0OOOO0O0();
        super.onDestroyView();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering multi-window mode shows the clipboard text as a toast; leaving it does nothing.
        if (isInMultiWindowMode) {
            String link = BaseUtils.getClipboardText(context);
            XToastUtils.toast(link);
        }
    }

    @Override
    public void onPause() {
        Jzvd.O000O0O0O0O0OOOO0O0();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
