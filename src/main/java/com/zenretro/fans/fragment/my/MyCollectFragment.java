/*
 * Lets the user enter and save an Alipay name and account on their profile. onAttach reads the
 * stored profile and, when it holds a non-empty phone, marks the phone as bound and the account as
 * saved; initViews fills both fields from that profile. A save click checks both fields, then
 * routes by the two flags: an unbound user goes through the bind dialog, a saved one through the
 * verify dialog for the profile phone, and otherwise the account is sent directly.
 * submitAlipayAccount posts the two values and, on success, replaces the in-memory profile and
 * stores the reply under user_profile.
 */
package com.zenretro.fans.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenretro.fans.R;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.FragmentMycollectBinding;
import com.zenretro.fans.dialog.PhoneDialog;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "设置收款账户", anim = CoreAnim.slide)
public class MyCollectFragment extends SupportFragment<FragmentMycollectBinding> {

    private CustomRequest request = XHttp.custom();
    private UserProfile profile;
    /**
     * True once a phone is known, either from the stored profile or from a confirmed bind dialog.
     */
    private boolean isBound = false;
    /**
     * True once the account counts as saved, inferred from a profile phone or set after a
     * successful submit; it decides whether a save needs the verify dialog.
     */
    private boolean isSaved = false;

    @NonNull
    @Override
    protected FragmentMycollectBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentMycollectBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // With no stored profile, both flags stay false and initViews leaves the fields empty, so
        // the first save opens the bind dialog.
        profile = UserUtils.getUserProfile();
        if (profile == null) {
            return;
        }

        if (profile.getPhone() != null && !profile.getPhone().equals("")) {
            isBound = true;
            isSaved = true;
        }
        
    }

    @Override
    protected void initArgs() {
        super.initArgs();
    }

    @Override
    protected void initViews() {
        if (profile != null) {
            binding.etAccount.setText(profile.getAlipayAccount());
            binding.etName.setText(profile.getAlipayName());
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }


    @SingleClick
    @OnClick({
            R.id.sb_save,
    })
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.sb_save:
                // An empty field stops the save with a toast before any dialog opens; text made
                // only of spaces still passes.
                if (binding.etName.getText().toString().equals("")) {
                    XToastUtils.showLongToast("请输入支付宝姓名");
                    return;
                }

                if (binding.etAccount.getText().toString().equals("")) {
                    XToastUtils.showLongToast("请输入支付宝账号");
                    return;
                }

                // The bind dialog checks the new phone's code, so a confirmed bind submits at once;
                // the answer carries the phone that later saves verify.
                if (!isBound) {
                    PhoneDialog.showBindDialog(getContext(), "绑定");
                    PhoneDialog.getCurrentView().setListener(new PhoneDialog.CustomView.ConfirmItemClickListener() {
                        @Override
                        public void onResult(Boolean isSelected) {
                            if (isSelected) {
                                isBound = true;
                                submitAlipayAccount();
                            }

                        }
                    });
                    // Returns so that saving waits for the dialog answer; a declined bind leaves
                    // isBound false and sends nothing.
                    return;
                }

                // Once saved, submission goes through the verify dialog. A phone bound here whose
                // first submission failed is submitted again straight away.
                if (isSaved) {
                    // The phone comes from profile, which after a successful submit holds whatever
                    // the server reply contained.
                    PhoneDialog.showVerifyDialog(getContext(), "验证", profile.getPhone());
                    PhoneDialog.getCurrentView().setListener(new PhoneDialog.CustomView.ConfirmItemClickListener() {
                        @Override
                        public void onResult(Boolean isSelected) {
                            if (isSelected) {
                                submitAlipayAccount();
                            }

                        }
                    });
                } else {
                    submitAlipayAccount();
                }


        }
    }

    @SuppressLint("CheckResult")
    public void submitAlipayAccount() {
        JsonObject keyParam = new JsonObject();
        // Only these two values are sent, read from the inputs at submit time rather than from
        // profile.
        keyParam.addProperty("alipayAccount", binding.etAccount.getText().toString());
        keyParam.addProperty("alipayName", binding.etName.getText().toString());

        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).updateProfile(keyParam))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure leaves isSaved and the cached profile unchanged and only shows
                        // the server message.
                        XToastUtils.showLongToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        String userProfileStr = new Gson().toJson(o);
                        // The untyped reply is re-serialised and parsed into UserProfile,
                        // replacing the profile that later verify dialogs read.
                        profile = new Gson().fromJson(userProfileStr, UserProfile.class);

                        // The same reply JSON is also stored under user_profile.
                        MMKVUtils.putValue("user_profile", new Gson().toJson(o));
                        isSaved = true;
                        XToastUtils.showLongToast("设置成功");
                    }
                });
    }
}
