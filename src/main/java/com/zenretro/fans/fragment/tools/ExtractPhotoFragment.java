/*
 * Lets the user pick one image by camera or album, uploads it, and shows the text the server
 * extracts from it. Clicks from the five listed views all reach onViewCliked, which first applies
 * a trial limit built from the useRecord argument and the cached user profile. The add button
 * opens a two-item bottom dialog, checks permissions and runs the picker, whose result goes into
 * imagePath and is previewed by showPhoto. The extract button uploads imagePath and passes the
 * returned key to postExtractPhoto, which fills the result panel and counts the use. One loading
 * dialog spans the upload and the request and is dismissed on each outcome.
 */
package com.zenretro.fans.fragment.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.GlobalRequest;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.UseRecord;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentExtractPhotoBinding;
import com.zenretro.fans.dialog.BottomSingleDialog;
import com.zenretro.fans.dialog.PermissionDialog;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.utils.BaseUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.utils.image.GlideEngine;
import com.zenretro.fans.utils.image.UploadFile;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Page screen with a slide animation; its layout comes from the FragmentExtractPhotoBinding made
 * in createBinding.
 */
@Page(name = "图片文案提取", anim = CoreAnim.slide)
public class ExtractPhotoFragment extends SupportFragment<FragmentExtractPhotoBinding> {
    /**
     * Set in onAttach and used for dialogs, toasts, permission checks and the clipboard.
     */
    private Context context;
    private Activity activity;

    /**
     * One request builder shared by every extraction call made from this fragment.
     */
    private CustomRequest customRequest = XHttp.custom();

    private String tag = ExtractPhotoFragment.class.getSimpleName();

    private Point screenSize;

    /**
     * Path of the picked image; the empty string means nothing is picked, which the extract button
     * rejects and the clear button restores.
     */
    private String imagePath = "";

    /**
     * Its isVip flag lifts the trial limit; it is reloaded in onAttach and onResume, so a change
     * made on another page, such as the VIP center, is seen on return.
     */
    private UserProfile userProfile;

    /**
     * Usage counts parsed from the "useRecord" argument; while this is null, every click except
     * the help link is ignored.
     */
    private UseRecord useRecord = null;


    /**
     * Sends the uploaded image key as {"imageUrl": key} to the extract endpoint; the loading
     * dialog opened by the extract button is dismissed in both callbacks, so it closes when the
     * request ends.
     */
    @SuppressLint("CheckResult")
    private void postExtractPhoto(String imageUrl, LoadingDialog loadingDialog) {
        JsonObject body = new JsonObject();
        body.addProperty("imageUrl", imageUrl);
        customRequest.O000O0O0O0O0OO0OOO0(customRequest.create(ApiService.IExtract.class).extractPhoto(body))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException t) {
                        XLogger.O000O0O00OOOO0O0O0O(tag, "postExtractPhoto onError " + t.getCode() + " " + t.getMessage());
                        loadingDialog.dismiss();
                        XToastUtils.showLongToast(t.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {
                        XLogger.O000O0O00OOOO0O0O0O(tag, "postExtractPhoto onSuccess " + new Gson().toJson(response));
                        loadingDialog.dismiss();
                        binding.llReslut.setVisibility(View.VISIBLE);
                        // The result text is whatever toString() of the response yields, shown in
                        // the result panel made visible just above.
                        binding.resultEtText.setText(response.toString());
                        // This is the only place the count rises, so only successful extractions
                        // use up trials; e.g. with tryTotal 3, the third success makes photoTotal
                        // 3 and the next gated click is refused.
                        useRecord.setPhotoTotal(useRecord.getPhotoTotal() + 1);
                        GlobalRequest.reportEvent("photo");


                    }
                });
    }

    /**
     * Decodes the whole file into a bitmap, hides the empty add panel and shows the preview panel;
     * local_btn_clear reverses both visibility changes.
     */
    private void showPhoto(String path) {
        binding.llExtractLocal.setVisibility(View.GONE);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        binding.llLocalPhoto.setImageBitmap(bitmap);
        binding.llExtractLocalPhoto.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Without arguments useRecord stays null, which silently turns off all gated clicks.
        if (getArguments() != null) {
            String jsonString = getArguments().getString("useRecord");
            useRecord = new Gson().fromJson(jsonString, UseRecord.class);
        }
        setupViews();
    }

    @Override
    protected void onLazyInit() {


        //解决图片文案提取不可滚动和TextView冲突
        binding.resultEtText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 通知父级View不拦截touch事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Releasing on ACTION_UP gives touch interception back to the parent for later
                    // gestures.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                return false;
            }
        });
    }

    protected void setupViews() {
        screenSize = DensityUtils.O000O0O00OO0OOO0OO0(true);
        // Rendered from HTML so the hint shows underlined; clicks on it open the help page and
        // skip the trial check.
        binding.extractLocalHelpLink.setText(Html.fromHtml("<u>点击下方+号添加需要提取文的文案</u>"));
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }


    @NonNull
    @Override
    protected FragmentExtractPhotoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the root view to the container to the fragment framework.
        return FragmentExtractPhotoBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getContext();
        this.activity = getActivity();
        userProfile = UserUtils.getUserProfile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        userProfile = UserUtils.getUserProfile();

    }

    /**
     * 单击事件合集
     *
     * @param v
     */
    @OnClick({R.id.btn_reslut_copy, R.id.extractLocalHelpLink, R.id.ll_extract_local_add,R.id.local_btn_extract,R.id.local_btn_clear})
    @SingleClick
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View v) {
        // The help link is the only view exempt from the gate below; copy, add, extract and clear
        // are all gated.
        if (v.getId() != R.id.extractLocalHelpLink) {
            if(useRecord ==null){
                return;
            }
            // A non-VIP user (isVip 0) whose photoTotal has reached tryTotal is sent to the VIP
            // center; e.g. tryTotal 5, photoTotal 5 and isVip 0 block, while isVip 1 passes
            // whatever the counts.
            if (useRecord.getPhotoTotal() >= useRecord.getTryTotal() && userProfile.getIsVip() == 0) {
                XToastUtils.showLongToast("试用次数已用完");
                openPage(MyVipCenterFragment.class);
                return;
            }
        }

        switch (v.getId()) {
            case R.id.btn_reslut_copy:
                // copyToClipboard returns a boolean, which picks the toast.
                if (BaseUtils.copyToClipboard(context, binding.resultEtText.getText().toString())) {
                    XToastUtils.showLongToast("复制成功");
                } else {
                    XToastUtils.showLongToast("复制失败");
                }
                break;
            case R.id.extractLocalHelpLink:
                // The help address is built from the app's API base URL with page=photo.
                XPageWebViewFragment.openUrl(this, SccuApp.apiBaseUrl + "/html/help.htm?page=photo");
                break;
            case R.id.ll_extract_local_add:
                List<String> selectList = new ArrayList<>();
                selectList.add("拍照");
                selectList.add("相册选择");
                // The dialog is shown first and its custom view is then fetched to attach the item
                // listener; item 0 is the camera and item 1 the album.
                BottomSingleDialog.show(context, selectList);

                BottomSingleDialog.getCustomView().setOnItemClickListener(new BottomSingleDialog.CustomView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 1 is the album; any other position, including 0 (camera), runs
                        // the default branch.
                        switch (position) {
                            default:
                                String tipPermission="相机&读写设备上的照片、文件";
                                String tipBody="拍照文案提取需要您授权：\n\n1、相机权限\n2、设备文件及照片读写权限\n\n便于调用您的相机完成拍照、读取相册并保存临时文件";
                                // The camera path needs both camera and storage permission; if
                                // either is missing, an explanation dialog is shown and the picker
                                // is not opened.
                                if(!XXPermissions.O000O0O00OO0OO0O0OO(context, Manifest.permission.CAMERA)||
                                        !XXPermissions.O000O0O00OO0OO0O0OO(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ){
                                    PermissionDialog.show(context,tipPermission,tipBody,Manifest.permission.CAMERA,R.mipmap.ic_per_nomal);
                                    return;
                                }
                                // The result callback reads only the first LocalMedia, stores its
                                // path in imagePath and previews it.
                                PictureSelector.O000O0O00OO0O0OOO0O(context)
                                        .O000O0O00OO0OO0OO0O(SelectMimeType.O000O0O00OO0OO0O0OO())
                                        .O000O0O00OO0O0OOO0O(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                XLogger.O000O0O00OOO0OOO0O0(tag + " " + result.get(0).O000O0O0O00OOO0OOO0());
                                                imagePath = result.get(0).O000O0O0O00OOO0OOO0();
                                                showPhoto(imagePath);

                                            }

                                            @Override
                                            public void onCancel() {
                                            }

                                        });
                                break;
                            case 1:

                                String tipPermission1="读写设备上的照片及文件";
                                String tipBody1="图片文案提取需要您授权设备文件及照片读写权限，便于图片读取和临时文件保存";
                                // The album path needs only storage permission; if it is missing,
                                // the explanation dialog is shown instead of the picker.
                                if(!XXPermissions.O000O0O00OO0OO0O0OO(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                    PermissionDialog.show(context,tipPermission1,tipBody1,Manifest.permission.WRITE_EXTERNAL_STORAGE,R.mipmap.ic_per_nomal);
                                    return;
                                }

                                // The album picker is built from this fragment and loads images
                                // with GlideEngine; as with the camera, only result.get(0) is
                                // read.
                                PictureSelector.O000O0O00OO0O0OOOO0(ExtractPhotoFragment.this)
                                        .O000O0O00OO0OO0OOO0(SelectMimeType.O000O0O00OO0OO0O0OO())
                                        .O000O0O00OO0OO0O0OO(true)
                                        .O000O0O00OO0O0OOOO0(false)
                                        .O000O0O00OO0OOO0OO0(20 * 1024L)
                                        .O000O0O00OO0OOOO0O0(1)
                                        .O000O0O00OO0OO0OOO0(GlideEngine.getInstance())// 图片加载引擎
                                        .O000O0O00OO0O0OOO0O(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                XLogger.O000O0O00OOO0OOO0O0(tag + " " + result.get(0).O000O0O0O00OOO0OOO0());
                                                imagePath = result.get(0).O000O0O0O00OOO0OOO0();
                                                showPhoto(imagePath);

                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                break;
                        }
                    }
                });
                break;
            case R.id.local_btn_extract:
                // imagePath is empty until a pick succeeds and again after clear.
                if (imagePath.equals("")){
                    XToastUtils.showLongToast("请先选择图片");
                    return;
                }
                // This one dialog covers both the upload and the extraction request; it is
                // dismissed here on upload failure, or by postExtractPhoto otherwise.
                LoadingDialog loadingDialog = WidgetUtils.getLoadingDialog(context, "文案提取中...");
                loadingDialog.show();
                UploadFile uploadFile = new UploadFile();
                // The image is uploaded under "/images"; on success the listener receives
                // resultKey, which becomes the imageUrl sent for extraction.
                uploadFile.uploadFile(context, "/images", imagePath);
                uploadFile.setUploadResultListener(new UploadFile.uploadResultListener() {
                    @Override
                    public void onUploadResult(boolean result, String resultKey, String resultText) {
                        XLogger.O000O0O00OOOO0O0O0O("uploadFile", "key:" + resultKey);
                        if (result) {
                            postExtractPhoto(resultKey, loadingDialog);
                        } else {
                            loadingDialog.dismiss();
                            XToastUtils.showLongToast("图片上传失败");
                        }
                    }
                });
                break;
            case R.id.local_btn_clear:
                // Restores the empty add panel and forgets the path; the result panel and its text
                // are left as they were.
                binding.llExtractLocal.setVisibility(View.VISIBLE);
                binding.llExtractLocalPhoto.setVisibility(View.GONE);
                imagePath="";
            default:
                break;
        }
    }


}
