/*
 * Builds the home screen from two pages in a view pager, switched by a bottom navigation bar.
 * onCreate reads any cached global configuration, creates the pages, runs the startup tasks
 * (profile fetch and update check) and then wires the bar, in that order. navMenuIds is the shared
 * ordering: the position of a menu id in it is used both as the pager page index and as the menu
 * item index, which is how getTabIndex turns a tapped item into a page. The back key is handed to
 * ClickUtils with this activity as its exit listener.
 */
package com.zenretro.fans.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.zenretro.fans.R;
import com.zenretro.fans.core.SupportActivity;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.ActivityMainBinding;
import com.zenretro.fans.fragment.MyFragment;
import com.zenretro.fans.fragment.ToolsFragment;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.zenretro.fans.utils.sdkinit.XUpdateInit;
import com.xuexiang.rxutil2.lifecycle.RxLifecycle;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** 首页面 */
public class MainActivity extends SupportActivity<ActivityMainBinding>
        implements View.OnClickListener,
                BottomNavigationView.OnNavigationItemSelectedListener,
                ClickUtils.OnClick2ExitListener {

    /**
     * Parsed from the JSON that SplashActivity caches under "globl_config_info"; stays null when
     * nothing is cached.
     */
    private Configure configure;

    /**
     * Pager pages, filled by setupViewPager in the same order as navMenuIds.
     */
    private List<SupportFragment> fragments = new ArrayList<>();
    /**
     * Tab order: index i here is pager page i and menu item i, so changing this list changes the
     * pages and the tab lookup together.
     */
    private List<Integer> navMenuIds = new ArrayList<>(Arrays.asList(R.id.nav_tool, R.id.nav_profile));
    private FragmentAdapter<SupportFragment> fragmentAdapter;
    private HashMap<Integer, Integer> tabIndexMap = new HashMap<>();

    /**
     * One request builder shared by this activity's API calls.
     */
    private CustomRequest httpRequest = XHttp.custom();
    /**
     * Menu item most recently checked by onNavigationItemSelected.
     */
    private MenuItem selectedMenuItem;

    /**
     * Linear scan returning the position of itemId in navMenuIds, or -1 if it is absent. The loop
     * does not stop at a match, so a repeated id would give its last position; for example,
     * R.id.nav_profile gives 1.
     */
    private int getTabIndex(int itemId) {
        int foundIndex = -1;
        for (int i = 0; i < navMenuIds.size(); i++) {
            if (navMenuIds.get(i) == itemId) {
                foundIndex = i;
            }
        }
        return foundIndex;
    }

    @SuppressLint("CheckResult")
    private void loadUserProfile() {
        // Without a saved token no request is made, and the cached "user_profile" value is left as
        // it was.
        if (!TokenUtils.hasToken()) return;
        httpRequest
                .O000O0O0O0O0OO0OOO0(httpRequest.create(ApiService.IUsers.class).getProfile())
                .subscribeWith(
                        new NoTipRequestSubscriber<Object>() {

                            @Override
                            public void onError(ApiException e) {
                                XLogger.O000O0O00OOO0OOO0O0(
                                        "getUserProfile onError " + e.getCode() + " " + e.getDetailMessage());
                                super.onError(e);
                            }

                            // The profile is serialized back to JSON and cached under
                            // "user_profile"; on failure, onError only logs the code and detail
                            // message before the base subscriber handles it.
                            @Override
                            public void onSuccess(Object userProfile) {
                                String resp = new Gson().toJson(userProfile);
                                XLogger.O000O0O00OOO0OOO0O0("getUserProfile mycoin data " + resp);
                                MMKVUtils.putValue("user_profile", resp);
                            }
                        });
    }

    /**
     * Runs after the pager exists. The false argument is passed to XUpdateInit.checkUpdate
     * unchanged.
     */
    private void initStartupTasks() {
        loadUserProfile();

        // 自动检查更新
        XUpdateInit.checkUpdate(MainActivity.this, false);
    }

    @SuppressLint("RestrictedApi")
    private void setupViewPager() {
        XLogger.O000O0O00OOOO0O0O0O("MainActivity", " configure2 ");
        WidgetUtils.O000O0O00OO0O0OOO0O(this);
        // One fragment is added for each id that is nav_tool or nav_profile, so fragments follows
        // navMenuIds order; any other id would add nothing and shift the later pages against the
        // menu.
        for (int i = 0; i < navMenuIds.size(); i++) {
            if (navMenuIds.get(i) == R.id.nav_tool) {
                fragments.add(new ToolsFragment());
            }
            if (navMenuIds.get(i) == R.id.nav_profile) {
                fragments.add(new MyFragment());
            }
        }
        fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        binding.mainContent.viewPager.setAdapter(fragmentAdapter);

        // 设置要预加载的页面数
        binding.mainContent.viewPager.setOffscreenPageLimit(navMenuIds.size() - 1);

        binding.mainContent.viewPager.setNoScroll(false);
    }

    @Override
    public void O000O0O00OO0OO0O0OO() {
        XUtil.O000O0O00OO0OO0O0OO();
    }

    /**
     * The message asks the user to press back once more to quit the app.
     */
    @Override
    public void O000O0O00OOO0O0OO0O() {
        XToastUtils.showLongToast("再按一次退出程序");
    }

    /**
     * Registers this activity as the selection listener and gives both tab views long-click
     * handlers that return true, which consumes long presses. The tab views are found by menu id
     * inside the bar's first child.
     */
    protected void setupBottomNavigation() {
        binding.mainContent.bottomNavigation.setOnNavigationItemSelectedListener(this);
        binding
                .mainContent
                .bottomNavigation
                .getChildAt(0)
                .findViewById(R.id.nav_tool)
                .setOnLongClickListener(
                        new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                return true;
                            }
                        });
        binding
                .mainContent
                .bottomNavigation
                .getChildAt(0)
                .findViewById(R.id.nav_profile)
                .setOnLongClickListener(
                        new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                return true;
                            }
                        });
    }

    @Override
    protected ActivityMainBinding createBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * RxLifecycle is bound before any request starts. setupViewPager must run before
     * setupBottomNavigation, because a tab selection moves the pager and needs its adapter in
     * place.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RxLifecycle.O000O0O00OO0O0OOO0O(this);

        // SplashActivity writes this key only after a successful configuration fetch, so null
        // means the configuration was never cached.
        String globlConfigInfo = MMKVUtils.getString("globl_config_info", null);
        if (globlConfigInfo != null) {
            configure = new Gson().fromJson(globlConfigInfo, Configure.class);
        }
        setupViewPager();
        initStartupTasks();
        setupBottomNavigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is always consumed here and never finishes the activity directly: it goes to
        // ClickUtils with 2000L and this listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ClickUtils.O000O0O00OO0O0OOOO0(2000L, this);
            return true;
        }
        // Other keys (volume, media...) get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // For example, nav_profile maps to 1: menu item 1 is checked and pager page 1 is shown
        // without animation (false). Returning false for an unknown id tells the bar not to select
        // that item.
        int newPosition = getTabIndex(menuItem.getItemId());
        XLogger.O000O0O00OOO0OOO0O0("onNavigationItemSelected " + newPosition);
        if (newPosition > -1) {
            selectedMenuItem = binding.mainContent.bottomNavigation.getMenu().getItem(newPosition);
            selectedMenuItem.setChecked(true);
            binding.mainContent.viewPager.setCurrentItem(newPosition, false);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        XLogger.O000O0O00OOO0OOO0O0("MainActity onResume ");
        super.onResume();
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }
}
