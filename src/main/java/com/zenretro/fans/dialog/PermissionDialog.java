/*
 * Shows a centred popup that explains a permission, with an optional icon, and requests that
 * permission through XXPermissions when the user confirms. show builds the CustomView and passes
 * it to an XPopup builder. The confirm button calls O000O0O00OOOO0O0OO0 and then starts a request
 * chosen by the permission string. Each branch stores the callback's all flag in MMKV under a key.
 * On the next callback, a stored true makes the code call
 * XXPermissions.O000O0O00OOO0O0OO0O(context, permission) before the new flag is written.
 */
package com.zenretro.fans.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenretro.fans.R;
import com.zenretro.fans.utils.MMKVUtils;
import com.xuexiang.xaop.logger.XLogger;

import java.util.List;

public class PermissionDialog {

    public static void show(Context context, String title, String content, String permission, int resourceId) {
        // This is the same builder chain as the payment sheet, except the last three boolean
        // options are false.
        new XPopup.Builder(context)
                .O000O0O00OO0OOOO0O0(5.0F)
                .O000O0O00OOO0OO0OO0(true)
                .O000O0O00OOO0O0O0OO(false)
                .O000O0O00OOO0O0OO0O(false)
                .O000O0O00OOO0O0OOO0(false)
                .O000O0O00OO0OO0OO0O(new CustomView(context, title, content, permission, resourceId))
                .O000O0O0O0OO00OO0OO();
    }

    /**
     * Popup body holding the texts, icon id and permission string given to show.
     */
    public static class CustomView extends CenterPopupView {
        private Context context;
        private String title;
        private String content;
        private int iconRes;
        private String permission;

        public CustomView(@NonNull Context context, String title, String content, String permission, int resourceId) {
            super(context);
            this.context = context;
            this.title = title;
            this.content = content;
            this.iconRes = resourceId;
            this.permission = permission;
        }

        @Override
        protected void O000O0O0O0O0OO0OOO0() {
            super.O000O0O0O0O0OO0OOO0();

            ImageView ivPhoto = findViewById(R.id.iv_tips_photo);
            TextView tvTitle = findViewById(R.id.tv_tips_title);
            TextView tvContent = findViewById(R.id.tv_tips_content);

            tvTitle.setText(title);
            tvContent.setText(content);
            // The icon is shown only for a positive resource id. Otherwise the ImageView keeps the
            // visibility set in dialog_permission_tips.
            if(iconRes > 0) {
                ivPhoto.setVisibility(View.VISIBLE);
                ivPhoto.setImageResource(iconRes);
            }

            // The close icon only calls O000O0O00OOOO0O0OO0 and never starts a request.
            findViewById(R.id.iv_tips_close).setOnClickListener(view -> {
                O000O0O00OOOO0O0OO0();
            });
            findViewById(R.id.tv_tips_open).setOnClickListener(view -> {
                XLogger.O000O0O00OOOO0O0O0O("XXPermissions", "" + permission);

                // The switch runs on the stored permission string, so the literal keys in the
                // first two cases always equal permission.
                switch (permission) {
                    case "android.permission.SYSTEM_ALERT_WINDOW":
                        O000O0O00OOOO0O0OO0();
                        XXPermissions.O000O0O00OOO0OO0O0O(context)
                                .O000O0O00OO0OO0OOO0("android.permission.SYSTEM_ALERT_WINDOW")
                                .O000O0O00OOO0O0OOO0()
                                .O000O0O00OO0OOO0O0O(new OnPermissionCallback() {
                                    @Override
                                    public void O000O0O00OO0O0OOO0O(List<String> permissions, boolean all) {
                                        if (MMKVUtils.getBoolean2("android.permission.SYSTEM_ALERT_WINDOW", false)) {
                                            XXPermissions.O000O0O00OOO0O0OO0O(context, permission);
                                        }
                                        MMKVUtils.putValue("android.permission.SYSTEM_ALERT_WINDOW", all);
                                    }

                                    @Override
                                    public void O000O0O00OO0O0OOOO0(List<String> permissions, boolean never) {

                                    }
                                });
                        break;
                    // Also requests WRITE_EXTERNAL_STORAGE in the same call, but the flag is
                    // stored only under the CAMERA key.
                    case "android.permission.CAMERA":
                        O000O0O00OOOO0O0OO0();
                        XXPermissions.O000O0O00OOO0OO0O0O(context)
                                .O000O0O00OO0OO0OOO0("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .O000O0O00OOO0O0OOO0()
                                .O000O0O00OO0OOO0O0O(new OnPermissionCallback() {
                                    @Override
                                    public void O000O0O00OO0O0OOO0O(List<String> permissions, boolean all) {
                                        // Uses the same read-then-store order as the overlay
                                        // branch, keyed by CAMERA.
                                        if (MMKVUtils.getBoolean2("android.permission.CAMERA", false)) {
                                            XXPermissions.O000O0O00OOO0O0OO0O(context, permission);
                                        }
                                        MMKVUtils.putValue("android.permission.CAMERA", all);
                                    }

                                    @Override
                                    public void O000O0O00OO0O0OOOO0(List<String> permissions, boolean never) {

                                    }
                                });
                        break;
                    // Any other permission is requested alone and serves as its own MMKV key.
                    default:
                        O000O0O00OOOO0O0OO0();
                        XLogger.O000O0O00OOO0OOO0O0("PermissionDialog DEFAULT " + permission);
                        XLogger.O000O0O00OOO0OOO0O0("PermissionDialog " + permission);
                        XXPermissions.O000O0O00OOO0OO0O0O(context)
                                .O000O0O00OO0OO0OOO0(permission)
                                .O000O0O00OOO0O0OOO0()
                                .O000O0O00OO0OOO0O0O(new OnPermissionCallback() {
                                    @Override
                                    public void O000O0O00OO0O0OOO0O(List<String> permissions, boolean all) {
                                        XLogger.O000O0O00OOOO0O0O0O("XXPermissions", "never " + all);
                                        // Keying by the permission string matches the literal keys
                                        // of the two special cases, so all three branches share
                                        // one key space.
                                        if (MMKVUtils.getBoolean2(permission, false)) {
                                            XXPermissions.O000O0O00OOO0O0OO0O(context, permission);
                                        }
                                        MMKVUtils.putValue(permission, all);
                                    }

                                    @Override
                                    public void O000O0O00OO0O0OOOO0(List<String> permissions, boolean never) {

                                    }
                                });
                        break;
                }
            });

        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_permission_tips;
        }

    }

}
