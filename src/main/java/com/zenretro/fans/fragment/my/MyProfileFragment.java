/*
 * Shows and refreshes the user's profile page: phone, avatar, nickname, invite code and the number
 * of authorized Douyin accounts. The page first fills its labels from UserUtils.getUserProfile().
 * Each resume and each visibility-hint change refetches the profile from the server, updates the
 * phone and Douyin labels, and stores the raw response under "user_profile". The click handler
 * runs the phone bind or verify-then-bind dialogs, copies the invite code, or opens the Douyin
 * account page.
 */
package com.zenretro.fans.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenretro.fans.R;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.FragmentProfileBinding;
import com.zenretro.fans.dialog.PhoneDialog;
import com.zenretro.fans.utils.BaseUtils;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;

@Page(name = "资料设置", anim = CoreAnim.slide)
public class MyProfileFragment extends SupportFragment<FragmentProfileBinding> {

    private Context context;

    /**
     * Null until a profile is loaded. Every successful fetch replaces it, which is what the click
     * handler reads.
     */
    private UserProfile userProfile;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initContent() {
        userProfile = UserUtils.getUserProfile();
        // With no profile, every label is left as the layout defines it.
        if (userProfile != null) {
            if (userProfile.getPhone() == null || userProfile.getPhone().equals("")) {
                binding.proPhone.O000O0O0O0OOO0O0OO0("去绑定");
            } else {
                binding.proPhone.O000O0O0O0OOO0O0OO0(userProfile.getPhone());
            }
            ImageLoader.get().O000O0O00OO0OO0O0OO(binding.rivHeadPic, userProfile.getAvatar());
            binding.proNickname.O000O0O0O0OOO0O0OO0(userProfile.getNickname());
            binding.proIvniteCode.O000O0O0O0OOO0O0OO0(userProfile.getInviteCode());
            // A count of 0 shows the authorize prompt. A count of 3 appends 3 and shows "已经授权3个".
            if (userProfile.getDyUserTotal() == 0) {
                binding.proDouyin.O000O0O0O0OOO0O0OO0("点击授权");
            } else {
                binding.proDouyin.O000O0O0O0OOO0O0OO0("已经授权" + userProfile.getDyUserTotal() + "个");
            }
        }
    }

    @SuppressLint("CheckResult")
    public void fetchProfile() {
        // Each call builds its own request, so overlapping fetches do not share state.
        CustomRequest request = XHttp.custom();
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).getProfile())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The response arrives as a generic object. It is turned back into JSON
                        // and parsed so its fields can be read as a UserProfile.
                        String json = new Gson().toJson(data);
                        UserProfile profile = new Gson().fromJson(json, UserProfile.class);
                        userProfile = profile;
                        // A null or empty phone leaves the current label in place rather than
                        // clearing it.
                        if (profile.getPhone() != null && !profile.getPhone().equals("")) {
                            binding.proPhone.O000O0O0O0OOO0O0OO0(profile.getPhone());
                        }
                        if (profile.getDyUserTotal() == 0) {
                            binding.proDouyin.O000O0O0O0OOO0O0OO0("点击授权");
                        } else {
                            binding.proDouyin.O000O0O0O0OOO0O0OO0("已经授权" + profile.getDyUserTotal() + "个");
                        }
                        // The same JSON is written back under the key the logout page reads.
                        MMKVUtils.putValue("user_profile", new Gson().toJson(data));
                    }
                });
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @NonNull
    @Override
    protected FragmentProfileBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentProfileBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Loaded here so that taps made before the first fetch finishes already have a profile to
        // act on.
        userProfile = UserUtils.getUserProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        XLogger.O000O0O00OOO0OOO0O0("MyProfileFragment isVisibleToUser ");
        // Refetching on every resume picks up changes made elsewhere, such as on the Douyin
        // account page.
        fetchProfile();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.pro_phone, R.id.pro_ivniteCode, R.id.pro_douyin})
    @SingleClick
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.pro_phone:
                // Without a phone, the bind dialog opens directly. With one, the current number
                // must be verified before the bind dialog opens. The profile is refetched only
                // after a successful bind. Before any profile has arrived the tap does nothing.
                if (userProfile == null) {
                    break;
                }
                if (userProfile.getPhone() == null || userProfile.getPhone().equals("")) {
                    PhoneDialog.showBindDialog(context, "绑定");
                    // The listener is set on PhoneDialog.getCurrentView() after the show call. The
                    // code relies on this order to reach the dialog just opened.
                    PhoneDialog.getCurrentView().setListener(bound -> {
                        if (bound) {
                            fetchProfile();
                        }
                    });
                } else {
                    PhoneDialog.showVerifyDialog(context, "验证", userProfile.getPhone());
                    PhoneDialog.getCurrentView().setListener(verified -> {
                        if (verified) {
                            // The bind dialog opens only after a positive verification. A false
                            // result ends the flow with nothing changed.
                            PhoneDialog.showBindDialog(context, "绑定");
                            PhoneDialog.getCurrentView().setListener(bound -> {
                                if (bound) {
                                    fetchProfile();
                                }
                            });
                        }
                    });

                }
                break;
            case R.id.pro_ivniteCode:
                // Without a profile there is no invite code to copy, so the tap is ignored.
                if (userProfile == null) {
                    break;
                }
                BaseUtils.copyToClipboard(getContext(), userProfile.getInviteCode());
                XToastUtils.showLongToast("复制成功");
                break;
            case R.id.pro_douyin:
                // This page opens whether or not a profile has loaded.
                openPage(MyDyAccountFragment.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLogger.O000O0O00OOO0OOO0O0("HomeFragment isVisibleToUser " + isVisibleToUser);
        // Fetches whether the hint is true or false, so each hint change sends a request on top of
        // the one made in onResume.
        fetchProfile();
    }

}
