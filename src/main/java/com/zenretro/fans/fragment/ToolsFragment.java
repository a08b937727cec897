/*
 * Shows the tools screen: a banner built from a configuration cached as JSON, and a grid of tool
 * entries that each open a tool page once the user has a token. onAttach parses the stored
 * configuration into config, and initData then uses it to build the banner before requesting the
 * user's usage record. The record is fetched again on every resume and kept in useRecord; each
 * click hands it, serialized to JSON under "useRecord", to the chosen tool page. Users without a
 * token are sent to LoginFragment from both the banner and the tool entries.
 */
package com.zenretro.fans.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenretro.fans.R;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.UseRecord;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentToolsBinding;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.fragment.my.MyWalletFragment;
import com.zenretro.fans.fragment.other.LoginFragment;
import com.zenretro.fans.fragment.tools.ExtractMd5Fragment;
import com.zenretro.fans.fragment.tools.ExtractPhotoFragment;
import com.zenretro.fans.fragment.tools.ExtractSensitiveFragment;
import com.zenretro.fans.fragment.tools.ExtractUnWaterFragment;
import com.zenretro.fans.fragment.tools.ExtractVideoFragment;
import com.zenretro.fans.fragment.tools.ExtractVioceFragment;
import com.zenretro.fans.fragment.tools.TeleprompterFragment;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.widget.RadiusImageBanner;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 工具模块
 */
@Page( name = "工具", anim = CoreAnim.none)
public class ToolsFragment extends SupportFragment<FragmentToolsBinding> {
    /**
     * Log tag for the request callbacks below.
     */
    private String tag = ToolsFragment.class.getSimpleName();
    /**
     * Stays null when the "globl_config_info" entry is absent; both initBanner and its click
     * listener read it.
     */
    private Configure config;

    @Override
    /**
     * 初始化标题栏
     */
    protected TitleBar initTitleBar() {
        // Returning null supplies no TitleBar for this page.
        return null;
    }

    RadiusImageBanner toolBanner;

    ArrayList<BannerItem> bannerItems = new ArrayList<>();

    /**
     * Created once with the fragment and reused for every usage-record request.
     */
    private CustomRequest customRequest = XHttp.custom();
    /**
     * Null until the first successful response; each later success replaces it.
     */
    private UseRecord useRecord;
    @SuppressLint("CheckResult")
    private void requestEventUserRecord() { //获取用户使用类型统计信息
        // Without a token no request is sent and useRecord keeps its previous value, possibly
        // null.
        if (!TokenUtils.hasToken()) return;
        customRequest.O000O0O0O0O0OO0OOO0(customRequest.create(ApiService.IEvent.class)
                        .getUseRecord())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                XLogger.O000O0O00OOOO0O0O0O(tag, "getEventUserRecord onError " + e.getCode() + " " + e.getMessage());
            }
            @Override
            public void onSuccess(Object o) {
                XLogger.O000O0O00OOOO0O0O0O(tag, "getEventUserRecord onSuccess " + new Gson().toJson(o));
                // The response arrives typed only as Object, so it is written back to JSON and
                // parsed again into a UseRecord.
                Type type = new TypeToken<UseRecord>() {
                }.getType();
                useRecord = new Gson().fromJson(new Gson().toJson(o), type);
            }
        });
    }



    private void initBanner(){
        // Without a stored config or with an empty home banner list nothing is added, and
        // toolBanner is never looked up.
        if (config != null && config.getBanner().getHome().size()>0){
            // Items are added in the same order as the configured home list, so a banner position
            // indexes that list directly.
            for (int i = 0; i < config.getBanner().getHome().size(); i++) {
                BannerItem item = new BannerItem();
                item.imgUrl = config.getBanner().getHome().get(i).getImageUrl();
                item.title = "";
                bannerItems.add(item);
            }
            toolBanner = (RadiusImageBanner) findViewById(R.id.sib_tool_banner);
            toolBanner.setSource(bannerItems).setOnItemClickListener(new BaseBanner.OnItemClickListener<BannerItem>() {
                @Override
                public void onItemClick(View view, BannerItem item, int position) {
                    //判断登录
                    if (!TokenUtils.hasToken()) {
                        openPage(LoginFragment.class);
                        return;
                    }
                    String type = config.getBanner().getHome().get(position).getType();
                    String to = config.getBanner().getHome().get(position).getTo();

                    // Only the "vipCenter" and "wallet" targets are handled; any other native
                    // target does nothing.
                    if (type.equals("native")) { //打开内部页面
                        if (to.equals("vipCenter")) {
                            openPage(MyVipCenterFragment.class);
                        } else if (to.equals("wallet")) {
                            openPage(MyWalletFragment.class);
                        }
                    }
                    // A type other than "native" or "h5" opens nothing.
                    if (type.equals("h5")) { //打开H5页面
                        XPageWebViewFragment.openUrl(ToolsFragment.this, to);
                    }
                }
            }).startScroll();
        }


    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ToolsFragment() {

    }

    @Override
    protected void initData() {
        // Depends on config having been loaded in onAttach beforehand.
        initBanner();
        requestEventUserRecord(); //加载使用记录
    }


    @Override
    @NonNull
    protected FragmentToolsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentToolsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);


        // A missing key yields null and leaves config unset; text that is not valid JSON makes
        // Gson throw.
        String json = MMKVUtils.getString2("globl_config_info", null);
        if (json != null) {
            config = new Gson().fromJson(json, Configure.class);
        }
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so tool pages opened afterwards get the latest counts.
        requestEventUserRecord();
        XLogger.O000O0O00OOO0OOO0O0("ToolsFragment onResume");
    }

    @SingleClick
    @OnClick({
            R.id.ll_float, R.id.ll_video, R.id.ll_photo, R.id.ll_voice, R.id.ll_sensitive,
            R.id.ll_md5,R.id.ll_unwater
    })
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View v) { //处理按钮点击
        //判断登录
        if (!TokenUtils.hasToken()) {
            openPage(LoginFragment.class);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_float:
                // If no record has arrived yet, Gson serializes null as the string "null", and
                // that string is what the page receives.
                openPageWithArg(TeleprompterFragment.class, "useRecord", new Gson().toJson(useRecord)); //跳转提词器
                break;
            case R.id.ll_video: //视频解析
                openPageWithArg(ExtractVideoFragment.class, "useRecord", new Gson().toJson(useRecord));
                break;
            case R.id.ll_photo: //图片解析
                openPageWithArg(ExtractPhotoFragment.class, "useRecord", new Gson().toJson(useRecord));
                break;
            case R.id.ll_voice: //音频提取
                openPageWithArg(ExtractVioceFragment.class, "useRecord", new Gson().toJson(useRecord));
                break;
            case R.id.ll_sensitive: //封禁词检测
                openPageWithArg(ExtractSensitiveFragment.class, "useRecord", new Gson().toJson(useRecord));
                break;
            case R.id.ll_md5: //md5检测
                openPageWithArg(ExtractMd5Fragment.class, "useRecord", new Gson().toJson(useRecord));
                break;
            case R.id.ll_unwater: //提取去水印工具
                // This entry is the only one opened without the usage record.
                openPage(ExtractUnWaterFragment.class);
                break;
        }
    }
}
