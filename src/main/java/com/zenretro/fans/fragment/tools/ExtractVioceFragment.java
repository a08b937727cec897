/*
 * Lets a user pick one local audio file, send it to a flash speech recognizer and show the
 * recognized text, which can then be copied to the clipboard. One click handler routes every
 * button. Apart from the help link, each action is gated on a usage record passed in as a JSON
 * argument and on the user's VIP flag. A non-VIP user whose voice count has reached the trial
 * count is sent to the VIP center instead. Picking a file stores its path in shared state, which
 * the extract action checks by extension, exceed value and size before recognition starts; each
 * success increments the record's voice count and reports a "voice" event.
 */
package com.zenretro.fans.fragment.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.zenretro.fans.core.http.entity.FileRecognizer;
import com.zenretro.fans.core.http.entity.FileRecognizerState;
import com.zenretro.fans.core.http.entity.UseRecord;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentExtractVioceBinding;
import com.zenretro.fans.dialog.PermissionDialog;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.utils.BaseUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.utils.image.GlideEngine;
import com.zenretro.fans.utils.video.QCFileRecognizer;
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

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * State here lives across clicks: the chosen file path, the usage record and the current
 * recognizer are read by onViewCliked and by callbacks that run later.
 */
@Page(name = "语音文案提取", anim = CoreAnim.slide)
public class ExtractVioceFragment extends SupportFragment<FragmentExtractVioceBinding> {

    String logTag = ExtractVioceFragment.class.getSimpleName();
    private Context context;
    private Activity activity;
    private Point screenPoint;
    private String filePath;
    private UserProfile userProfile;
    /**
     * One custom request object, reused by every requestExtractVideo call.
     */
    private CustomRequest request = XHttp.custom();
    TimerTask timerTask;
    Timer timer;
    /**
     * Set only when requestExtractVideo gets a non-empty result; the local recognizer path never
     * touches it.
     */
    boolean hasResult = false;
    /**
     * Stays null unless the fragment got a "useRecord" argument, and onViewCliked then ignores
     * every click except the help link.
     */
    private UseRecord useRecord = null;
    /**
     * Kept in a field so onDestroyView can cancel it; each extract click replaces it with a new
     * instance.
     */
    private QCFileRecognizer qcFileRecognizer;

    /**
     * Fetches the text for task id tid through the extract API and, on a non-empty reply, shows
     * it, counts one voice use and reports the event. The caller shows loadingDialog first, and
     * this method dismisses it on error or on a non-empty result.
     */
    @SuppressLint("CheckResult")
    final void requestExtractVideo(long tid, LoadingDialog loadingDialog) {
        request.O000O0O0O0O0OO0OOO0(request
                .create(ApiService.IExtract.class)
                .fetchVideo(tid))

                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XLogger.O000O0O00OOOO0O0O0O(logTag, "getExtractVideo onError " + e.getCode() + " " + e.getMessage());
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onSuccess(Object result) {
                        // An empty string is treated as no text, so the result panel, the count
                        // and the event are left untouched.
                        if (!result.toString().equals("")) {
                            hasResult = true;
                            loadingDialog.dismiss();
                            binding.llReslut.setVisibility(View.VISIBLE);
                            binding.resultEtText.setText(result.toString());
                            // Only this local copy of the record is incremented, and the trial
                            // gate in onViewCliked reads this count on the next click.
                            useRecord.setVoiceTotal(useRecord.getVoiceTotal() + 1);
                            GlobalRequest.reportEvent("voice");
                        }
                        XLogger.O000O0O00OOOO0O0O0O(logTag, "getExtractVideo onSuccess " + result);
                    }
                });
    }


    @Override
    protected void initViews() {
        if (getArguments() != null) {
            String strRecord = getArguments().getString("useRecord");
            // Gson returns null for a null string, so a missing key also leaves useRecord null.
            useRecord = new Gson().fromJson(strRecord, UseRecord.class);
        }
    }

    @Override
    protected void onLazyInit() {
        // Lets the result text scroll inside a scrolling parent. The parent is asked not to
        // intercept touches while a finger is down or moving, and is allowed to again on release.
        binding.resultEtText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the text view itself, so its own scrolling
                // and selection still work.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        screenPoint = DensityUtils.O000O0O00OO0OOO0OO0(true);
        binding.extractLocalHelpLink.setText(Html.fromHtml("<u>点击下方+号上传本地语音，提语音文案</u>"));
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }


    @NonNull
    @Override
    protected FragmentExtractVioceBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExtractVioceBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Context and activity are read once here and kept for the toasts, dialogs and clipboard
        // calls made later from click handlers and callbacks.
        this.context = getContext();
        this.activity = getActivity();
        userProfile = UserUtils.getUserProfile();

    }

    @Override
    public void onDestroyView() {
        // Cancels any recognizer started by an extract click before the view is torn down.
        if (qcFileRecognizer != null) {
            qcFileRecognizer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the VIP flag checked by the trial gate reflects any change
        // made while another page was in front.
        userProfile = UserUtils.getUserProfile();
    }

    @SingleClick
    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View view) {

        // The help link is exempt from both gates, so help stays reachable without a usage record.
        if (view.getId() != R.id.extractLocalHelpLink) {
            if (useRecord == null) {
                return;
            }
            // Example: with tryTotal 3, a non-VIP user with 3 voice uses gets a toast and the VIP
            // center. Any isVip other than 0 skips this limit.
            if (useRecord.getVoiceTotal() >= useRecord.getTryTotal() && userProfile.getIsVip() == 0) {
                XToastUtils.toast("试用次数已用完");
                openPage(MyVipCenterFragment.class);
                return;
            }
        }


        switch (view.getId()) {
            case R.id.extractLocalHelpLink:
                XPageWebViewFragment.openUrl(this, SccuApp.apiBaseUrl + "/html/help.htm?page=voice");
                break;
            case R.id.local_btn_extract: {
                // The checks run in order: path, extension, exceed, size. No loading dialog is
                // shown for a file that any of them rejects.
                if (filePath == null || filePath.equals("")) {
                    XToastUtils.toast("请先添加音频");
                    return;
                }
                // Takes the text after the last dot and lowercases it, so "/sdcard/a.Rec.MP3"
                // gives "mp3". A name with no dot yields the whole lowercased path, which then
                // fails the format check.
                String fileFormat = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase();
                if (!fileFormat.equals("wav") && !fileFormat.equals("aac") && !fileFormat.equals("mp3") && !fileFormat.equals("m4a")) {
                    XToastUtils.toast("文件格式暂不支持");
                    return;
                }
                // Any positive exceed value blocks extraction, and the toast shows that value as
                // the hours used over the limit.
                if (useRecord.getExceed() > 0) {
                    XToastUtils.toast("累计使用" + useRecord.getExceed() + "小时，超出最大可用时间");
                    return;
                }

                File file = new File(filePath);
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    // available() is divided by 1048576 to get megabytes, so 52,428,800 bytes is
                    // exactly 50.0 and passes while one byte more is rejected. An exception while
                    // opening the file is only printed, and extraction goes on.
                    if (inputStream.available() / 1048576f > 50) { //转换成M
                        XToastUtils.toast("音频文件不能超过50M");
                        inputStream.close();
                        return;
                    }
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // From here on the dialog is dismissed on every exit: either when the start fails
                // or in the recognizer callback, whatever its outcome.
                LoadingDialog loadingDialog = WidgetUtils.getLoadingDialog(context, "文案提取中...");

                loadingDialog.show();

                // A new recognizer is made on each click; the field keeps only the newest one for
                // onDestroyView.
                qcFileRecognizer = new QCFileRecognizer(context);
                // A false return means recognition did not start, so the dialog is closed and the
                // recognizer cancelled right away.
                if (!qcFileRecognizer.recognizeUrl(filePath, fileFormat)) {
                    loadingDialog.dismiss();
                    qcFileRecognizer.cancel();
                    XToastUtils.toast("文案提取失败");
                    return;
                }
                // The listener is attached only after recognizeUrl has returned true; its callback
                // both fills the result panel and closes the dialog.
                QCloudFlashRecognizer recognizer = qcFileRecognizer.getRecognizer();
                // 设置录音识别回调监听
                recognizer.O000O0O0O00OO0OOO0O(new QCloudFlashRecognizerListener() {
                    @Override
                    public void O000O0O00OO0O0OOO0O(QCloudFlashRecognizer recognizer, String response, Exception error) {
                        // The response is parsed twice: first into the state type to read the
                        // code, then, on success, into the full result type.
                        FileRecognizerState fileRecognizerState = new Gson().fromJson(response, FileRecognizerState.class);
                        XLogger.O000O0O00OOOO0O0O0O("QCloudFlashRecognizer", response);

                        // Code 0 means success. Only the text of the first flashResult entry is
                        // shown, and the audio duration is reported with the event. A failure may
                        // come with no response at all, which counts as a failed extraction.
                        if (fileRecognizerState != null && fileRecognizerState.getCode() == 0) {
                            FileRecognizer fileRecognizer = new Gson().fromJson(response, FileRecognizer.class);

                            binding.llReslut.setVisibility(View.VISIBLE);
                            binding.resultEtText.setText(fileRecognizer.getFlashResult().get(0).getText());
                            // Counted as in requestExtractVideo, but here the event also carries
                            // the audio duration, converted to a string.
                            useRecord.setVoiceTotal(useRecord.getVoiceTotal() + 1);
                            GlobalRequest.reportEventWithDuration("voice", fileRecognizer.getAudioDuration() + "");
                        } else {
                            XToastUtils.toast("文案提取失败");
                        }
                        loadingDialog.dismiss();

                    }
                });

                break;
            }
            case R.id.local_btn_clear:
                // Clearing brings back the add panel, hides the selected-file panel and drops the
                // path, so the next extract asks for a file again.
                this.binding.llExtractLocal.setVisibility(View.VISIBLE);
                this.binding.llExtractLocalPhoto.setVisibility(View.GONE);
                filePath = null;
                break;
            case R.id.btn_reslut_copy: {
                String strText = binding.resultEtText.getText().toString();
                // The toast depends only on the boolean from copyToClipboard. The text is passed
                // as shown, even when it is empty.
                if (BaseUtils.copyToClipboard(context, strText)) {
                    XToastUtils.toast("复制成功");
                } else {
                    XToastUtils.toast("复制失败");
                }
                break;
            }
            case R.id.ll_extract_local_add:
                // Without read permission, only the explanation dialog is shown and the picker
                // stays closed, so the user must tap add again afterwards.
                if (!XXPermissions.O000O0O00OO0OO0O0OO(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                    PermissionDialog.show(context,
                            "读写设备上的照片及文件",
                            "本地音频文案提取需要您授权设备文件及照片读写权限，便于读取您本地语音文件和临时文件保存",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            R.mipmap.ic_per_nomal);


                    return;
                }
                // Opens the picker with GlideEngine as its image engine. Its result callback is
                // the only place a chosen path is stored.
                PictureSelector.create(this)
                        .O000O0O00OO0OO0OOO0(SelectMimeType.O000O0O00OO0O0OOOO0())
                        .O000O0O00OO0OO0O0OO(true)
                        .O000O0O00OO0O0OOOO0(false)
                        .O000O0O00OO0OO0OO0O(1800)
                        .O000O0O00OO0OOO0OO0(102400L)
                        .O000O0O00OO0OOOO0O0(1)
                        .O000O0O00OO0OO0OOO0(GlideEngine.getInstance())
                        .O000O0O00OO0O0OOO0O(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only the first entry is used: one of its values is shown in the
                                // label and another is stored as filePath, which the extract case
                                // reads.
                                XLogger.O000O0O00OOO0OOO0O0(logTag + " " + result.get(0));
                                binding.llExtractLocal.setVisibility(View.GONE);
                                binding.llLocalPhoto.setText(result.get(0).O000O0O00OOO0OO0O0O());
                                binding.llExtractLocalPhoto.setVisibility(View.VISIBLE);
                                filePath = result.get(0).O000O0O0O00OOO0OOO0();
                            }

                            // Cancelling the picker leaves any earlier selection and path as they
                            // were.
                            @Override
                            public void onCancel() {

                            }
                        });
                break;

        }
    }


}
