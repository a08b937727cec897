/*
 * Sets up the core libraries in one fixed sequence. First come the utility and UI layers and the
 * stored token. Next comes HTTP against SccuApp's API base URL, with request and response
 * interceptors. The router follows, with JSON serialization. Last, every page the app opens by
 * class is registered with XPage.
 */
package com.zenretro.fans.utils.sdkinit;

import android.app.Application;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.http.interceptor.CustomRequestInterceptor;
import com.zenretro.fans.core.http.interceptor.CustomResponseInterceptor;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.fragment.HomeFragment;
import com.zenretro.fans.fragment.MyFragment;
import com.zenretro.fans.fragment.ToolsFragment;
import com.zenretro.fans.fragment.follow.FollowAddFragement;
import com.zenretro.fans.fragment.follow.FollowDetailFragement;
import com.zenretro.fans.fragment.follow.FollowEachOtherFeedFragement;
import com.zenretro.fans.fragment.follow.FollowFeedFragement;
import com.zenretro.fans.fragment.follow.FollowRecordFragement;
import com.zenretro.fans.fragment.follow.FollowUserFragement;
import com.zenretro.fans.fragment.my.MyCollectFragment;
import com.zenretro.fans.fragment.my.MyDyAccountFragment;
import com.zenretro.fans.fragment.my.MyFeedBackFragment;
import com.zenretro.fans.fragment.my.MyFlowFragment;
import com.zenretro.fans.fragment.my.MyLogoutFragment;
import com.zenretro.fans.fragment.my.MyProfileFragment;
import com.zenretro.fans.fragment.my.MyVipCenterFragment;
import com.zenretro.fans.fragment.my.MyWalletFragment;
import com.zenretro.fans.fragment.my.MyWithDrawFragment;
import com.zenretro.fans.fragment.other.AboutFragment;
import com.zenretro.fans.fragment.other.FlowFeedFragement;
import com.zenretro.fans.fragment.other.LoginFragment;
import com.zenretro.fans.fragment.other.SettingsFragment;
import com.zenretro.fans.fragment.tools.ExtractMd5Fragment;
import com.zenretro.fans.fragment.tools.ExtractPhotoFragment;
import com.zenretro.fans.fragment.tools.ExtractSensitiveFragment;
import com.zenretro.fans.fragment.tools.ExtractUnWaterFragment;
import com.zenretro.fans.fragment.tools.ExtractVideoFragment;
import com.zenretro.fans.fragment.tools.ExtractVioceFragment;
import com.zenretro.fans.fragment.tools.TeleprompterBoardFragment;
import com.zenretro.fans.fragment.tools.TeleprompterFragment;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.service.JsonSerializationService;

/**
 * The libraries every start needs, before privacy consent: storage and token, HTTP with the
 * app's interceptors, pages, router and UI.
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
    }

    public static void init(Application application) {
        // XUtil and XUI receive the application before anything else here uses them.
        XUtil.init(application);
        XUI.init(application);
        // TokenUtils is set up before the HTTP client, ahead of any request it could be part of.
        TokenUtils.init(application);

        XHttpSDK.init(application);
        // Every relative request path, and the update URL in XUpdateInit, is resolved against this
        // base URL.
        XHttpSDK.setBaseUrl(SccuApp.getApiBaseUrl());
        // The request interceptor is added before the response one.
        XHttpSDK.addInterceptor(new CustomRequestInterceptor());
        XHttpSDK.addInterceptor(new CustomResponseInterceptor());

        XRouter.init(application);
        // Maps the router's SerializationService to JsonSerializationService.
        XRouter.registerService(SerializationService.class, JsonSerializationService.class);

        // Each page opened by class, such as XPageWebViewFragment through openUrl and openWebPage,
        // is listed here. A new page fragment is added to this list.
        PageConfig.getInstance().registerPages(
                ToolsFragment.class, MyFragment.class, HomeFragment.class, XPageWebViewFragment.class,
                ExtractVideoFragment.class, ExtractPhotoFragment.class, ExtractVioceFragment.class,
                ExtractSensitiveFragment.class, ExtractMd5Fragment.class, ExtractUnWaterFragment.class,
                TeleprompterFragment.class, TeleprompterBoardFragment.class,
                LoginFragment.class, SettingsFragment.class, AboutFragment.class, FlowFeedFragement.class,
                MyProfileFragment.class, MyDyAccountFragment.class, MyVipCenterFragment.class,
                MyWalletFragment.class, MyWithDrawFragment.class, MyCollectFragment.class,
                MyFlowFragment.class, MyFeedBackFragment.class, MyLogoutFragment.class,
                FollowFeedFragement.class, FollowEachOtherFeedFragement.class, FollowAddFragement.class,
                FollowDetailFragement.class, FollowRecordFragement.class, FollowUserFragement.class);
    }
}
