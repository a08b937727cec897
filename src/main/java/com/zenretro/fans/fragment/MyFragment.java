/*
 * Fills the header of the "my" tab from the stored user profile and sends a tap on each row to
 * another page. refreshUserInfo runs when listeners are set up, on every resume, and on each
 * visibility change once the views exist. onClick maps a tapped view's id to a page; most rows
 * first check for a stored token and open the login page when there is none. The viewCreated flag
 * sets the order: setUserVisibleHint may arrive before the binding exists, so it refreshes only
 * after initListeners has set the flag.
 */
package com.zenretro.fans.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentMyBinding;
import com.zenretro.fans.fragment.follow.FollowRecordFragement;
import com.zenretro.fans.fragment.my.MyFeedBackFragment;
import com.zenretro.fans.fragment.my.MyProfileFragment;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.fragment.my.MyWalletFragment;
import com.zenretro.fans.fragment.other.AboutFragment;
import com.zenretro.fans.fragment.other.LoginFragment;
import com.zenretro.fans.fragment.other.SettingsFragment;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.UserUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;

/**
 * 我的
 */

@Page(anim = CoreAnim.none, name = "MyFragment")
public class MyFragment extends SupportFragment<FragmentMyBinding> implements View.OnClickListener {

    /**
     * Becomes true in initListeners and nothing here resets it; it keeps setUserVisibleHint from
     * touching binding before the views are inflated.
     */
    private boolean viewCreated=false;
    private CustomRequest customRequest;

    /**
     * Holds the latest result of UserUtils.getUserProfile; each refresh overwrites it, and it may
     * be null.
     */
    private UserProfile userProfile;

    public MyFragment() {
        customRequest = XHttp.custom();
    }

    /**
     * Reloads the stored profile into the header. With no profile, the views keep what they
     * showed. vipType 1 shows the expiry time and 2 the permanent text and banner. Any other value
     * shows the ordinary label, text and banner.
     */
    private void refreshUserInfo(){
        userProfile = UserUtils.getUserProfile();
        if (userProfile != null) {
            ImageLoader.get().loadImage(binding.userIcon, userProfile.getAvatar());
            binding.userName.setText(userProfile.getNickname());
            if (userProfile.getVipType() == 1){
                ((FragmentMyBinding) binding).userId.setText("超级会员用户");
                ((FragmentMyBinding) binding).tvVipMark.setText("您的权益将于"+ userProfile.getVipExpirationTime() + "过期");
                ((FragmentMyBinding) binding).ivVipBanner.setImageResource(R.mipmap.ic_revip_banner);
            }else if(userProfile.getVipType() == 2){
                ((FragmentMyBinding) binding).userId.setText("超级会员用户");
                ((FragmentMyBinding) binding).tvVipMark.setText("您正在享受永久VIP权益");
                ((FragmentMyBinding) binding).ivVipBanner.setImageResource(R.mipmap.ic_isvip_banner);
            }else{
                ((FragmentMyBinding) binding).userId.setText("普通用户");
                ((FragmentMyBinding) binding).tvVipMark.setText("开通会员，享受更多特权");
                ((FragmentMyBinding) binding).ivVipBanner.setImageResource(R.mipmap.ic_revip_banner);
            }
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        // The flag is set before the first refresh, so every later visibility change also
        // refreshes; layout_userinfo also gets this fragment as its listener here, alongside the
        // generated binding.
        viewCreated=true;
        binding.layoutUserinfo.setOnClickListener(this);
        refreshUserInfo();
    }

    @NonNull
    @Override
    protected FragmentMyBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the root to container to the caller, while the root still
        // takes its layout params from container.
        return FragmentMyBinding.inflate(inflater, container, false);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.layout_userinfo,R.id.ll_vip_banner, R.id.ll_about,R.id.ll_help,R.id.ll_service,R.id.ll_publish,R.id.ll_have, R.id.ll_my_wallet, R.id.ll_setting, R.id.ll_profile,R.id.user_profile, R.id.ll_vipCenter})
    @SingleClick
    @Override
    public void onClick(View view) {
        // Each case opens at most one page; rows that need a session call TokenUtils.hasToken
        // first and open LoginFragment when it is false, so tapping ll_my_wallet with no token
        // opens LoginFragment instead of MyWalletFragment. ll_have, ll_publish and ll_about open
        // their pages without that check.
        switch (view.getId()) {
            // These four ids fall through to the same branch, so each of them leads to login or to
            // the profile page.
            case R.id.layout_userinfo:
            case R.id.ll_info:
            case R.id.ll_profile:
            case R.id.user_profile:
                if (!TokenUtils.hasToken()) {
                    openPage(LoginFragment.class);
                } else {
                    openPage(MyProfileFragment.class);
                }
                break;
            case R.id.ll_have:
                // ll_have and ll_publish open the same FollowRecordFragement and differ only in
                // the "type" argument: 2 here, 1 for ll_publish.
                openPageWithArg(FollowRecordFragement.class, "type", 2);
                break;
            case R.id.ll_my_wallet:
                if (!TokenUtils.hasToken()) {
                    openPage(LoginFragment.class);
                } else {
                    openPage(MyWalletFragment.class);
                }
                break;
            case R.id.ll_publish:
                openPageWithArg(FollowRecordFragement.class, "type", 1);
                break;
            case R.id.ll_setting:
                if (!TokenUtils.hasToken()) {
                    openPage(LoginFragment.class);
                } else {
                    openPage(SettingsFragment.class);
                }
                break;
            case R.id.ll_about:
                openPage(AboutFragment.class);
                break;
            case R.id.ll_vipCenter:
                if (!TokenUtils.hasToken()) {
                    openPage(LoginFragment.class);
                } else {
                    openPage(MyVipCenterFragment.class);
                }
                break;
            // The banner and the vip-center row share a destination, so both lead to
            // MyVipCenterFragment once a token exists.
            case R.id.ll_vip_banner:
                if (!TokenUtils.hasToken()) {
                    openPage(LoginFragment.class);
                } else {
                    openPage(MyVipCenterFragment.class);
                }
                break;
            case R.id.ll_help:
                if (!TokenUtils.hasToken()) {
                    openPage(LoginFragment.class);
                } else {
                    // The URL appends a fixed path to SccuApp.apiBaseUrl at tap time, so it
                    // follows whatever base URL the app holds then.
                    XPageWebViewFragment.openUrl(this, SccuApp.apiBaseUrl + "/html/course.htm");
                }
                break;
            case R.id.ll_service:
                if (!TokenUtils.hasToken()) {
                    openPage(LoginFragment.class);
                }else{
                    // The "lastPage" argument with value "help" tells the feedback page which
                    // entry opened it.
                    openPageWithArg(MyFeedBackFragment.class,"lastPage","help");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Refreshing before super.onResume updates the header after returning from a page opened
        // here, for example after the profile was edited.
        refreshUserInfo();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLogger.O000O0O00OOO0OOO0O0("HomeFragment isVisibleToUser " + isVisibleToUser);
        //当view间接的被隐藏、显示时，会调用此方法
        if(!viewCreated)
            return ;
        // isVisibleToUser is only logged, never checked, so the header reloads on hiding as well
        // as on showing.
        refreshUserInfo();
    }

}
