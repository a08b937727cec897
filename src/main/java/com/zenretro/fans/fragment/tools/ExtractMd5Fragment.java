/*
 * Lets the user pick one local video, shows its current MD5, then builds an in-memory copy with 32
 * random hex characters appended so its MD5 changes, and can write that copy to the camera folder.
 * The picked path in videoPath feeds calculateFileMd5, which fills the shared outputStream buffer.
 * saveToAlbum later writes that same buffer, so saving only makes sense after a successful
 * conversion. Clicks on every control but the help link are gated by the trial counters in
 * useRecord unless the profile is VIP. Each finished conversion bumps that counter locally and
 * reports an event.
 */
package com.zenretro.fans.fragment.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.GlobalRequest;
import com.zenretro.fans.core.http.entity.UseRecord;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentExtractMd5Binding;
import com.zenretro.fans.dialog.PermissionDialog;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.utils.BaseUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.utils.encryption.MD5Utils;
import com.zenretro.fans.utils.image.GlideEngine;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.UUID;

import io.reactivex.functions.Consumer;

@Page(name = "视频MD5修改", anim = CoreAnim.slide)
public class ExtractMd5Fragment extends SupportFragment<FragmentExtractMd5Binding> {

    private  String  tag = ExtractMd5Fragment.class.getSimpleName();
    private CustomRequest request =  XHttp.custom();
    private String videoPath;
    private Point screenSize;
    /**
     * Set on the IO thread when a conversion starts and cleared on the UI thread once its result
     * arrives; start clicks return early while it is true.
     */
    private boolean converting = false;
    /**
     * Holds the full copy of the last converted video plus its random suffix, so the whole video
     * sits in memory; replaced on each conversion and read by saveToAlbum.
     */
    private ByteArrayOutputStream outputStream;


    private JzvdStd jzvdPlayer;
    /**
     * Usage counters parsed from the "useRecord" argument; while null, every click except the help
     * link is ignored.
     */
    private UseRecord useRecord = null;
    /**
     * Re-read in onResume so a VIP change made on another page applies when the user returns here.
     */
    private UserProfile userProfile;
    /**
     * Taken in onAttach; used for the dialogs, the permission check and the media-scan broadcast.
     */
    private Context context;

    private Activity activity;


    /**
     * 读取视频并追加随机字节，返回新的MD5
     */
    private String calculateFileMd5() {
        // Hashes and copies the same bytes in one pass, so the returned MD5 matches exactly what
        // saveToAlbum will write.
        File file = new File(videoPath);
        FileInputStream fileInputStream;
        byte[] buffer = new byte[1024];
        int lenght = 0;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
            // Returns an empty string when the file cannot be opened; the caller then reports the
            // conversion as failed.
            return "";
        }
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Drops the copy from any earlier conversion; closing a ByteArrayOutputStream has no
            // effect, so the old bytes are released by the reassignment below.
            if (outputStream != null) {
                outputStream.close();
            }
            outputStream = new ByteArrayOutputStream();
            // read returns how many bytes it filled, so only that many are hashed and copied; the
            // last chunk is usually shorter than 1024.
            while ((lenght = fileInputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, lenght);
                outputStream.write(buffer, 0, lenght);
            }
            String uuid = UUID.randomUUID().toString();
            // Removing the four dashes leaves 32 hex characters, so a 5,000,000-byte video becomes
            // a 5,000,032-byte copy with a fresh suffix on each conversion.
            byte[] uuidBytes = uuid.replace("-", "").getBytes();
            // The suffix goes into the digest and the buffer in the same order, keeping the hash
            // in step with the bytes that will be saved.
            digest.update(uuidBytes, 0, uuidBytes.length);
            outputStream.write(uuidBytes, 0, uuidBytes.length);
            // Closed here on success; the catch below closes it when reading or hashing throws.
            fileInputStream.close();
            return MD5Utils.toHexString(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                fileInputStream.close();
            } catch (IOException ignored) {
            }
        }

        // Also reached when hashing or reading throws partway through; outputStream may then hold
        // a partial copy, but the caller reports the failure and offers no save.
        return "";
    }


    /**
     * Writes the buffered copy under a new random name in DCIM/Camera, keeping the picked file's
     * extension, and returns whether the write finished. If no conversion has run, outputStream is
     * null, the write throws inside the try and false is returned.
     */
    private boolean saveToAlbum()  {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // Takes everything after the last dot, so "/x/clip.mp4" gives "mp4"; with no dot,
        // lastIndexOf returns -1 and the whole path becomes the suffix.
        String suffix = videoPath.substring(videoPath.lastIndexOf('.')  + 1);
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + uuid+ "." + suffix;
        File file = new File(path);
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bos = null;
        boolean saved = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            bos = new BufferedOutputStream(fileOutputStream);
            bos.write(outputStream.toByteArray());
            bos.flush();
            saved = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {

            // 使用Intent通知媒体库刷新新增的视频文件
            // Only a fully written file is announced; a failed write is reported by the caller.
            if (saved) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
            }

            // Each stream is closed in its own try, so a failure on one still lets the other
            // close.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return saved;
    }


    @Override
    protected void initViews() {
        if (getArguments() != null) {
            String recordJson = getArguments().getString("useRecord");
            // Gson returns null for a null or empty string, which leaves the screen in the same
            // blocked state as having no arguments.
            useRecord = new Gson().fromJson(recordJson, UseRecord.class);
        }
        setupViews();


    }


    /**
     * Caches the player view for cover loading and underlines the help link text through HTML
     * markup.
     */
    protected void setupViews() {
        screenSize = DensityUtils.O000O0O00OO0OOO0OO0(true);
        jzvdPlayer = binding.jzVideo;
        binding.extractLocalHelpLink.setText(Html.fromHtml ("<u>什么是MD5?修改MD5的好处</u>"));
    }



    @Override
    protected  TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @NonNull
    @Override
    protected FragmentExtractMd5Binding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExtractMd5Binding.inflate(inflater, container,false);
    }



     /**
      * Captures the host context, activity and current profile before the views are built, so the
      * click handlers can rely on them.
      */
     @Override
      public void onAttach(@NonNull Context context) {
          super.onAttach(context);
          this.context = this.getContext();
          this.activity = this.getActivity();
          this.userProfile = UserUtils.getUserProfile();
     }


    @Override
    public void onDestroyView() {
        Jzvd.O000O0O0O0O0OOOO0O0();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.O000O0O0O0O0OOOO0O0();
    }


    @Override
    public void onResume() {
        super.onResume();
        this.userProfile = UserUtils.getUserProfile();
    }

    /**
     * 单击事件
     */
    @SingleClick
    @OnClick({
            R.id.btn_bt_select,R.id.local_btn_start,R.id.local_btn_save,
            R.id.ll_extract_local_add,R.id.extractLocalHelpLink
    })
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View v) {

        // Selecting, converting and saving all need a parsed useRecord, and non-VIP users must be
        // under the trial limit: with tryTotal 3 and md5Total 3 the user is sent to the VIP page
        // instead.
        if (v.getId() != R.id.extractLocalHelpLink ) {
            if (useRecord == null) {
                return;
            }

            if (useRecord.getMd5Total() >= useRecord.getTryTotal() && userProfile.getIsVip() == 0) {
                XToastUtils.showLongToast("试用次数已用完");
                openPage(MyVipCenterFragment.class);
                return;
            }
        }
        // Both dialogs are built on every click, but only the start and save branches show them.
        LoadingDialog convertDialog = WidgetUtils.getLoadingDialog(context, "视频转码中...");
        MiniLoadingDialog loadingDialog = WidgetUtils.getMiniLoadingDialog(context, "保存中...");

        switch (v.getId()) {
            case R.id.extractLocalHelpLink:
               XPageWebViewFragment.openUrl(this, SccuApp.apiBaseUrl + "/html/help.htm?page=md5");
               break;
            case R.id.ll_extract_local_add:
            case R.id.btn_bt_select:
                 // Without write permission the picker stays closed; the dialog explains the need,
                 // and the user has to tap again once the permission is granted.
                 if (!XXPermissions.O000O0O00OO0OO0O0OO(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                     PermissionDialog.show(context, "读写设备上的照片及文件",
                             "MD5需要您授权设备文件及照片读写权限，便于读取您的本地视频和存储MD5转码临时文件",
                             "android.permission.WRITE_EXTERNAL_STORAGE", R.mipmap.ic_per_nomal);
                     return;
                 }
                PictureSelector.create(this)
                        .O000O0O00OO0OO0OOO0(SelectMimeType.O000O0O00OO0OO0OO0O())
                        .O000O0O00OO0OO0O0OO(true)
                        .O000O0O00OO0O0OOOO0(false)
                        .O000O0O00OO0OO0OO0O(1800)
                        .O000O0O00OO0OOO0OO0(102400L)
                        .O000O0O00OO0OOOO0O0(1)
                        .setImageEngine(GlideEngine.getInstance())// 图片加载引擎
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // A new pick resets the flow: compute is shown, save hidden and
                                // the new MD5 cleared, so a buffer from an earlier video cannot be
                                // saved until this one is converted.
                                binding.llBtnCompute.setVisibility(View.VISIBLE);
                                binding.llBtnSave.setVisibility(View.GONE);

                                // Only the first picked item is used.
                                videoPath = result.get(0).O000O0O0O00OOO0OOO0();
                                binding.llLocalVideo.setVisibility(View.VISIBLE);
                                binding.llExtractLocal.setVisibility(View.GONE);
                                // The original MD5 is worked out on the UI thread over the whole
                                // file, before any conversion.
                                binding.superTextOldMd5.O000O0O0O0OOO00OO0O(MD5Utils.md5File(new File(videoPath)));
                                binding.superTextNewMd5.O000O0O0O0OOO00OO0O("");
                                BaseUtils.loadVideoCover(jzvdPlayer, videoPath, 200, null);

                            }
                            @Override
                            public void onCancel() {
                            }
                        });
               break;
            case R.id.local_btn_start:
                // Blocks a second conversion while one runs, since both would write into the same
                // outputStream.
                if (converting) {
                    return;
                }
                if (videoPath == null || videoPath.equals("")) {
                    XToastUtils.showLongToast("请选择要转码的视频");
                    return;
                }
                convertDialog.show();
                    RxJavaUtils.O000O0O00OO0OO0OOO0(new RxAsyncTask<Object, String>(null) {
                        @Override
                        public String doInIOThread(Object o) {
                            converting = true;
                           return calculateFileMd5();
                        }
                        @Override
                        public void doInUIThread(String md5) {
                            // Dismissing the dialog and showing the result happen inside this
                            // callback, while the flag reset and counting below run straight away.
                            RxJavaUtils.O000O0O00OO0OO0O0OO( 2L, new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    convertDialog.dismiss();
                                    // An empty MD5 means the video could not be read.
                                    if (md5.isEmpty()) {
                                        XToastUtils.showLongToast("转码失败");
                                        return;
                                    }
                                    XToastUtils.showLongToast("转码成功");
                                    binding.superTextNewMd5.O000O0O0O0OOO00OO0O(md5);
                                    binding.llBtnCompute.setVisibility(View.GONE);
                                    binding.llBtnSave.setVisibility(View.VISIBLE);
                                }
                            });
                            // These lines also run when conversion failed, so an unreadable video
                            // still counts against the trial and is reported.
                            converting = false;
                            GlobalRequest.reportEvent("md5");
                            // Raises the local count, so the trial check at the top of this
                            // handler sees it on the next click.
                            useRecord.setMd5Total(useRecord.getMd5Total() + 1);
                    }
                });
                break;
            case R.id.local_btn_save:
                loadingDialog.show();
                RxJavaUtils.O000O0O00OO0OO0OOO0(new RxAsyncTask<Object, Object>(null) {
                    @Override
                    public Object doInIOThread(Object o) {
                        // Returns a Boolean, which doInUIThread casts back to choose the toast
                        // text.
                        return saveToAlbum();
                    }
                    @Override
                    public void doInUIThread(Object saved) {
                        RxJavaUtils.O000O0O00OO0OO0O0OO( 2L, new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                loadingDialog.dismiss();
                                XToastUtils.showLongToast((Boolean) saved ? "已经保存至相册" : "保存失败");
                            }
                        });
                    }
                });
                break;

        }
    }


}
