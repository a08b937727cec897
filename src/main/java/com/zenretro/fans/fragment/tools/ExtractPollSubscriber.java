/*
 * Starts polling for a video extraction result once the start request succeeds. onSuccess converts
 * the untyped response into an ExtractVideo and stores a Timer and TimerTask on the fragment. The
 * task calls fragment.requestExtractVideo with the same tid every two seconds until
 * fragment.hasResult becomes true. onError logs the failure, closes the dialog and shows the
 * message.
 */
package com.zenretro.fans.fragment.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenretro.fans.core.http.entity.ExtractVideo;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles the response that starts a video extraction. loadingDialog and fragment must be set
 * before the request completes.
 */
class ExtractPollSubscriber extends NoTipRequestSubscriber<Object> {
    /**
     * The dialog passed on to each poll; it is also dismissed here on error.
     */
    LoadingDialog loadingDialog;
    /**
     * Its timer, timerTask, hasResult and logTag fields are shared with this subscriber's task.
     */
    ExtractVioceFragment fragment;

    @Override
    public void onError(ApiException e) {
        XLogger.O000O0O00OOOO0O0O0O(fragment.logTag, "postExtractVideo onError " + e.getCode() + " " + e.getMessage());
        loadingDialog.dismiss();
        // Only the references are cleared here; this subscriber never started a timer.
        if (fragment.timer != null) {
            fragment.timer = null;
        }
        if (fragment.timerTask != null) {
            fragment.timerTask = null;
        }
        // The toast shows the exception's own message text.
        XToastUtils.toast(e.getMessage());
    }

    @Override
    public void onSuccess(Object result) {
        XLogger.O000O0O00OOOO0O0O0O(fragment.logTag, "postExtractVideo onSuccess " + new Gson().toJson(result));
        Type type = new TypeToken<ExtractVideo>() {
        }.getType();
        // The result arrives as an untyped Object. It is written back to JSON and parsed as
        // ExtractVideo, so a field missing from the response stays at its default value.
        ExtractVideo extractVideo = new Gson().fromJson(new Gson().toJson(result), type);
        // 轮询提取结果，拿到结果后停止
        fragment.timerTask = new TimerTask() {
            @Override
            public void run() {
                // Once a poll has produced a result, the timer stops and its references are
                // dropped.
                if (fragment.hasResult) {
                    // The timer is cancelled first so that no further runs are scheduled; the task
                    // is then cancelled and both references are cleared.
                    fragment.timer.cancel();
                    fragment.timerTask.cancel();
                    fragment.timer = null;
                    fragment.timerTask = null;
                } else {
                    // Every poll uses the tid from the first response and the same dialog;
                    // hasResult is read again on the next run.
                    fragment.requestExtractVideo(extractVideo.getTid(), loadingDialog);
                }
            }
        };
        fragment.timer = new Timer();
        // The first poll fires after 3 s, then every 2 s: at 3, 5, 7 s and so on.
        fragment.timer.schedule(fragment.timerTask, 3000L, 2000L);
    }
}
