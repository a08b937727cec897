/*
 * Login screen that starts a WeChat authorization only after the user has ticked the agreement
 * image. onCreate reads a stored global configuration JSON from MMKV into config. The login
 * button, handled in onClick, checks agreeChecked and then calls sendWechatAuth, which sends a
 * SendAuth request using the configured WeChat app id. The two protocol texts open web pages, and
 * the close icon pops the page. Whenever the page resumes and a token exists, login is treated as
 * done and the host activity is finished.
 */
package com.zenretro.fans.fragment.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretro.fans.R;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentLoginBinding;
import com.zenretro.fans.dialog.PrivacyDialog;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.slide)
public class LoginFragment extends SupportFragment<FragmentLoginBinding> implements View.OnClickListener {
    /**
     * 0 means the agreements are not ticked and 1 means ticked; it starts at 0, so login stays
     * blocked until the first tap on the check image.
     */
    private int agreeChecked;
    /**
     * Stays null when no configuration JSON was stored, which makes sendWechatAuth refuse to run.
     */
    private Configure config;
    private String tag = LoginFragment.class.getSimpleName();
    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }
    @Override
    protected void onLazyInit() {
        // The login button and both protocol texts share the onClick below.
        binding.btnLogin.setOnClickListener(this);
        binding.tvUserProtocol.setOnClickListener(this);
        binding.tvPrivacyProtocol.setOnClickListener(this);
    }
    @Override
    protected void initListeners(){
        // cbProtocol is an image, so the ticked state lives in agreeChecked and the drawable is
        // swapped to match it, e.g. the first tap turns 0 into 1 and shows the checked icon.
        binding.cbProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agreeChecked==0) {
                    agreeChecked=1;
                    binding.cbProtocol.setImageDrawable(getContext().getDrawable(R.mipmap.iv_login_check));
                }
                else{
                    agreeChecked=0;
                    binding.cbProtocol.setImageDrawable(getContext().getDrawable(R.mipmap.iv_login_uncheck));
                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popToBack();
            }
        });
    }
    @NonNull
    @Override
    protected FragmentLoginBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginBinding.inflate(inflater, container, false);
    }
    @SingleClick()
    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids other than these three do nothing.
        int id = view.getId();
        if(id==R.id.btn_login){
            if(agreeChecked==1){
                sendWechatAuth();
            }else{
                XToastUtils.showLongToast("请勾选用户协议跟隐私政策");
            }
        }else if(id==R.id.tv_user_protocol){
            // The cast assumes the host activity is an XPageActivity.
            XPageWebViewFragment.openWebPage((XPageActivity) getActivity(), PrivacyDialog.userUrl);
        }else if(id==R.id.tv_privacy_protocol){
            XPageWebViewFragment.openWebPage((XPageActivity) getActivity(), PrivacyDialog.privacyUrl);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null default lets the check below tell that no configuration was stored under this
        // key.
        String json = MMKVUtils.getString("globl_config_info", null);
        if(json!=null){
            config = new Gson().fromJson(json, Configure.class);
        }
    }
    private void sendWechatAuth(){
        // Without configuration there is no app id, so only a toast is shown.
        if(config==null){
            XToastUtils.toast("未获取到配置信息");
            return;
        }
        String appid = config.getWxConfig().getAppId();
        // The last argument asks the SDK to check the app signature; the app is then registered
        // under the same id before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appid, true);
        api.registerApp(appid);
        final SendAuth.Req req = new SendAuth.Req();
        // Requests user-info scope; the state string is returned unchanged with the authorization
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        XLogger.O000O0O00OOOO0O0O0O(tag,"onResume");
        // After authorization returns to this page, a stored token means login succeeded, so the
        // whole activity is closed rather than just this page.
        if(TokenUtils.hasToken()){
            getActivity().finish();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLogger.O000O0O00OOOO0O0O0O(tag,"isVisibleToUser "+ isVisibleToUser);
    }
}
