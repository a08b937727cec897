/*
 * Settings page with rows for a notice switch, logout, version, cache clearing and account
 * deletion. initListeners routes every row's click to onClick, fills in the version and current
 * cache size, and binds the switch to the MMKV flag "settingNoticeStatus". Cache clearing runs on
 * a worker thread (clearCache) and reports back through cacheHandler with message 0, so the
 * handler and loadingPopup must both exist before that thread starts. Logout clears the token and
 * stored user data, then restarts the app at SplashActivity.
 */
package com.zenretro.fans.fragment.other;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zenretro.fans.R;
import com.zenretro.fans.activity.SplashActivity;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.databinding.FragmentSettingsBinding;
import com.zenretro.fans.fragment.my.MyLogoutFragment;
import com.zenretro.fans.utils.CacheDataManager;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.utils.sdkinit.XUpdateInit;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;

@Page(name = "设置")
public class SettingsFragment extends SupportFragment<FragmentSettingsBinding> implements SuperTextView.OnSuperTextViewClickListener {
    /**
     * Created again on each clear tap on the main thread, so its handleMessage runs there and may
     * touch views; the worker thread only posts to it.
     */
    private Handler cacheHandler;
    /**
     * Shown while clearing runs and dismissed when message 0 arrives.
     */
    private BasePopupView loadingPopup;

    @Override
    protected void initListeners() {
        binding.menuCommon.setOnSuperTextViewClickListener(this);
        binding.menuLogout.setOnSuperTextViewClickListener(this);
        binding.menuVersion.setOnSuperTextViewClickListener(this);
        binding.menuClear.setOnSuperTextViewClickListener(this);
        binding.menuDestroy.setOnSuperTextViewClickListener(this);

        // Shows "v " followed by the version name, e.g. "v 1.2.0".
        binding.menuVersion.setRightString("v "+ UpdateUtils.getVersionName(getContext()));

        // Measuring the cache can throw; the row then keeps its layout text.
        try {
            binding.menuClear.setRightString(CacheDataManager.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        SuperTextView stv_common = binding.menuCommon;
        // Defaults to true, so notices count as on until the switch is first turned off.
        stv_common.setSwitchIsChecked(MMKVUtils.getBoolean("settingNoticeStatus",true));
        stv_common.setOnSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                XLogger.O000O0O00OOOO0O0O0O("SettingsFragment", " onCheckedChanged:" + isChecked);
                // Each toggle is stored at once, with no confirmation step.
                MMKVUtils.putValue("settingNoticeStatus", isChecked);
            }
        });

    }

    @NonNull
    @Override
    protected FragmentSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSettingsBinding.inflate(inflater, container, false);
    }


    @SingleClick()
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(SuperTextView superTextView) {
        // Ids are compared in a switch statement, which the lint suppression above allows.
        switch (superTextView.getId()) {

            case R.id.menu_clear:
                // A no-argument Handler binds to the current thread's looper, here the main
                // thread; it is assigned before the thread starts so clearCache never finds it
                // unset.
                cacheHandler =new  Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 0: the cache has been cleared
                        if(msg.what== 0){
                            // The loading popup closes before the result toast appears.
                            loadingPopup.dismiss();
                            new XPopup.Builder(getContext())
                                    .O000O0O00OO0OO0OOO0();
                            XToastUtils.showLongToast("清理完成");
                            try {
                                // The size is measured again after clearing, so the row shows what
                                // remains.
                                binding.menuClear.setRightString(CacheDataManager.getTotalCacheSize(getContext()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                loadingPopup = new XPopup.Builder(getContext())
                        .asLoading("清理中...")
                        .show();
                // Clearing runs off the main thread so the loading popup can display while files
                // are deleted.
                new Thread(new clearCache()).start();

                break;
            case R.id.menu_logout:
                // Nothing below runs unless the user confirms; the dialog title is empty.
                new XPopup.Builder(getContext()).O000O0O00OOO0O0OO0O(Boolean.FALSE)
                        .asConfirm("", "确定退出账号？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        XUtil.O000O0O00OO0OO0OO0O().O000O0O00OO0O0OOOO0();
                                        // Once the token is gone, LoginFragment's onResume no
                                        // longer closes the login page.
                                        TokenUtils.clearToken();
                                        // Stored address and profile are overwritten with empty
                                        // strings rather than removed.
                                        MMKVUtils.putValue("selected_address_info", "");
                                        MMKVUtils.putValue("user_profile", "");
                                        XToastUtils.showLongToast("登出成功！");
                                        // Finishing this activity before starting SplashActivity
                                        // makes the app start again from the splash screen.
                                        getActivity().finish();
                                        ActivityUtils.startActivity(SplashActivity.class);
                                    }
                                }).show();
                break;
            case R.id.menu_version:
                XUpdateInit.checkUpdate(getContext(), true);
                break;
            case R.id.menu_destory:
                XLogger.O000O0O00OOO0OOO0O0("menu_destory");
                // Account deletion opens MyLogoutFragment as a new page.
                openPage(MyLogoutFragment.class);
                break;
        }

    }

    /**
     * Clears the cache, waits, then sends message 0 so the page closes the popup and shows the size
     * measured again.
     */
    class clearCache implements Runnable{
        @Override
        public void run() {
            // The 3000 ms sleep keeps the popup up for about three seconds even when clearing is
            // quick; any exception is swallowed and message 0 is still sent, so the popup is still
            // closed.
            try {
                CacheDataManager.clearCache(getContext());
                Thread.sleep(3000);
            } catch (Exception e) {
            }
            cacheHandler.sendEmptyMessage(0);
        }
    };
}
