/*
 * Lets the user withdraw cash. It fetches the purse balance and shows it as the amount hint,
 * checks the typed amount against that balance, asks for phone verification and then posts the
 * withdrawal. The balance reaches maxCash through loadPurseInfo. initData calls loadPurseInfo, and
 * postFlowCash calls it again after a successful post so the limit follows the new balance. The
 * user profile, read in onAttach, fills the account row and supplies the phone number for
 * verification. Clicks on all four bound views go to onViewCliked, which switches on the view id.
 */
package com.zenretro.fans.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.zenretro.fans.core.http.entity.PurseInfo;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.FragmentMywithdrawBinding;
import com.zenretro.fans.dialog.PhoneDialog;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 提现页面
 */
@SuppressLint("NonConstantResourceId")
@Page(name = "提现" , anim = CoreAnim.slide)
public class MyWithDrawFragment extends SupportFragment<FragmentMywithdrawBinding> {

    /**
     * Set only from a successful purse response, and null until then.
     */
    private PurseInfo purseInfo;

    private UserProfile userProfile;

    /**
     * One request helper shared by the purse load and the withdrawal post.
     */
    private CustomRequest customRequest = XHttp.custom();

    /**
     * Upper bound for a withdrawal, 0.0 until the purse loads. Because the submit check rejects
     * any amount above it, every positive amount is refused before then; for example 10 > 0.0
     * fails.
     */
    private Double maxCash = 0.0;

    @SuppressLint("CheckResult")
    private void loadPurseInfo() {

        customRequest
                .O000O0O0O0O0OO0OOO0(customRequest.create(ApiService.IUsers.class).getPurse())
                .subscribeWith(
                        new NoTipRequestSubscriber<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                XLogger.O000O0O00OOO0OOO0O0("getPurseInfo onError " + e.getCode() + " " + e.getMessage());
                                super.onError(e);
                            }

                            @Override
                            public void onSuccess(Object s) {
                                XLogger.O000O0O00OOO0OOO0O0("getPurseInfo onSuccess  " + new Gson().toJson(s));
                                // The response arrives as a plain Object, so it is turned back
                                // into JSON and parsed as PurseInfo to get typed fields.
                                String jsonObj = new Gson().toJson(s);
                                purseInfo = new Gson().fromJson(jsonObj, PurseInfo.class);
                                maxCash = purseInfo.getCashTotal();

                                // Replaces the hint set in initData with the loaded balance. For
                                // example, a cashTotal of 88.5 shows 可转出88.5元.
                                binding.etAmount.setHint("可转出" + purseInfo.getCashTotal() + "元");
                            }
                        });

    }

    /**
     * 提交提现申请
     */
    @SuppressLint("CheckResult")
    private void postFlowCash() {
        JsonObject params = new JsonObject();
        // The field text is sent as typed, not the amount parsed in onViewCliked, so input such as
        // 050 goes out as that string.
        params.addProperty("cashTotal", binding.etAmount.getText().toString());

        customRequest
                .O000O0O0O0O0OO0OOO0(customRequest.create(ApiService.IFlow.class).submitCashFlow(params))
                .subscribeWith(
                        new NoTipRequestSubscriber<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                // Unlike the handler in loadPurseInfo, this one does not pass the
                                // error to super. It only logs and shows the server message.
                                XLogger.O000O0O00OOO0OOO0O0( "postFlowCash onError " + e.getCode() + " " + e.getMessage());
                                XToastUtils.showLongToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object s) {
                                XLogger.O000O0O00OOO0OOO0O0("postFlowCash onSuccess  " + new Gson().toJson(s));
                                XToastUtils.showLongToast("提现成功");
                                // Clearing the field fires afterTextChanged, which hides the clear
                                // icon and restores the small text size. The reload then refreshes
                                // maxCash and the hint.
                                binding.etAmount.setText("");
                                loadPurseInfo();
                            }
                        });
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {

        loadPurseInfo();

        // Shows maxCash as it stands when initData runs, which is 0.0 unless a response has
        // already arrived. A successful purse response overwrites this hint.
        binding.etAmount.setHint("可转出"+maxCash+"元");

        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                XLogger.O000O0O00OOOO0O0O0O("MyWithDrawFragment",""+s.toString());

                // A non-empty field gets the larger 26 size and the clear icon. An empty field
                // shows the hint at size 14 with the icon hidden.
                if(s.toString().length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                    binding.etAmount.setTextSize(26f);

                } else {
                    binding.ivClear.setVisibility(View.GONE);
                    binding.etAmount.setTextSize(14f);
                }
            }
        });

        // With no stored profile, the account row keeps the text from its layout.
        if(userProfile != null) {
            binding.stAccount.setRightString(userProfile.getAlipayName() + " " + userProfile.getAlipayAccount());
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @SingleClick
    @OnClick({R.id.iv_clear, R.id.tv_setTotal, R.id.sb_cash, R.id.st_account})
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                binding.etAmount.setText("");
                binding.ivClear.setVisibility(View.GONE);
                binding.etAmount.setTextSize(14f);
                break;
            case R.id.tv_setTotal:
                binding.etAmount.setTextSize(26f);
                // Fills in the whole balance as text, e.g. 88.5 becomes "88.5". That text then
                // passes the submit check, since an amount equal to maxCash is allowed.
                binding.etAmount.setText("" + maxCash);
                break;

            case R.id.sb_cash:
                // Empty text, text that is not a number, an amount of zero or less and an amount
                // above maxCash all get the same message. An amount equal to maxCash passes.
                if (binding.etAmount.getText().toString().equals("")) {
                    XToastUtils.showLongToast("请输入正确的提现金额");
                    return;
                }
                double amount;
                try {
                    amount = Double.parseDouble(binding.etAmount.getText().toString());
                } catch (NumberFormatException e) {
                    XToastUtils.showLongToast("请输入正确的提现金额");
                    return;
                }
                if(amount <= 0 || amount > maxCash) {
                    XToastUtils.showLongToast("请输入正确的提现金额");
                    return;
                }

                // The withdrawal is posted only when the phone verification reports true. A false
                // result sends nothing, and without a stored profile there is no phone to verify.
                if (userProfile == null) {
                    return;
                }
                PhoneDialog.showVerifyDialog(getContext() ,"验证" ,userProfile.getPhone());
                PhoneDialog.getCurrentView().setListener(new PhoneDialog.CustomView.ConfirmItemClickListener() {
                    @Override
                    public void onResult(Boolean success) {
                        if(success) {
                            postFlowCash();
                        }

                    }
                });
                break;

            case R.id.st_account:
                openPage(MyCollectFragment.class);
                break;
        }
    }

    @NonNull
    @Override
    protected FragmentMywithdrawBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return FragmentMywithdrawBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read each time the fragment attaches. The account row in initData and the verification
        // step in onViewCliked both use it, and with a null profile the submit click returns
        // without sending a request.
        userProfile = UserUtils.getUserProfile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
