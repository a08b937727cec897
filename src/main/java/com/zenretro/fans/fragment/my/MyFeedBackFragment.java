/*
 * Shows a help page in an AgentWeb view, together with a button that opens a WeChat customer
 * service chat. onCreate loads the cached global config JSON from MMKV into config, and initViews
 * reads lastPage from the arguments. initPage needs both lastPage and the titleBar captured by
 * initTitleBar. It picks the tutorial page when lastPage is empty (hiding the service button and
 * retitling the bar) and the question page otherwise. onLazyInit sets the service button's
 * handler, which builds the WeChat request from config.
 */
package com.zenretro.fans.fragment.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.just.agentweb.core.AgentWeb;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.databinding.FragmentFeedbackBinding;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.RandomUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 帮助与反馈
 **/
@Page(anim = CoreAnim.slide, name = "帮助与反馈")
public class MyFeedBackFragment extends SupportFragment<FragmentFeedbackBinding> {

    /**
     * An empty string selects the tutorial page. Any non-empty value selects the question page.
     */
    private String lastPage;
    private Configure config;
    private TitleBar titleBar;
    private AgentWeb agentWeb;


    @Override
    protected void initViews() {
        super.initViews();

        // A missing Bundle or key is mapped to "" so the equals check in initPage has a string to
        // work with.
        if (getArguments() != null) {
            lastPage = getArguments().getString("lastPage", "");
        } else {
            lastPage = "";
        }

    }

    @Override
    protected void onLazyInit() {
        binding.sbService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // config stays null when onCreate found no cached JSON, and then the tap only
                // shows a toast.
                if (config == null) {
                    XToastUtils.toast("未获取到配置信息");
                    return;
                }
                IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), config.getWxConfig().getAppId());
                XLogger.O000O0O00OOO0OOO0O0("IWXAPI " + msgApi);
                // The chat request is sent only when the installed WeChat reports an API support
                // level at or above this threshold. Below it, the tap only logs.
                if (msgApi.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    // 企业ID，必填
                    req.corpId = config.getWxConfig().getCropId();
                    // 客服URL，随机选取一个，必填
                    int index = RandomUtils.randomInt(config.getWxConfig().getCustomerService().size());
                    // The URL comes from the index drawn for the list's size, so each tap may open
                    // a different configured service URL.
                    req.url = config.getWxConfig().getCustomerService().get(index);
                    msgApi.sendReq(req);
                    XLogger.O000O0O00OOO0OOO0O0("IWXAPI 2" + msgApi);
                }
                XLogger.O000O0O00OOO0OOO0O0("IWXAPI 3" + msgApi);
            }
        });

    }


    @Override
    protected void initPage() {

        FrameLayout containerLayout = binding.flContainer;
        String uri = "";
        if (lastPage.equals("")) {
            uri = "/html/course.htm";
            binding.sbService.setVisibility(View.GONE);
            titleBar.setTitle("使用教程");
        } else {
            uri = "/html/question.htm";
        }
        // The web view fills the container and loads the API base URL plus the chosen page path.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(containerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.colorAccent), 1)
                .createAgentWeb()
                .ready()
                .go(SccuApp.getApiBaseUrl() + uri);

    }

    @Override
    protected TitleBar initTitleBar() {
        // The bar is kept so initPage can change its title to "使用教程" for the tutorial page.
        titleBar = super.initTitleBar();
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentFeedbackBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFeedbackBinding.inflate(inflater, container, false);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "globl_config_info" key is missing, the null default leaves config null.
        String jsonConfig = MMKVUtils.getString("globl_config_info", null);
        if (jsonConfig != null) {
            config = new Gson().fromJson(jsonConfig, Configure.class);
        }
    }

}
