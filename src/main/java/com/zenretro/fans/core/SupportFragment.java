/*
 * Base page fragment: a subclass supplies a ViewBinding, whose root becomes the page view and the
 * ButterKnife target, and then overrides whichever empty init hooks it needs. The base-class
 * callbacks chain in a fixed order: O000O0O0O00OOO0O0OO builds the title bar, then calls
 * O000O0O0O00OOO0OOO0 for the view hooks and O000O0O0O00OO0OOOO0 for listeners and data. onResume
 * reports the page start to the analytics agent, runs onLazyInit once per view lifetime, and calls
 * onPageResume every time. onDestroyView resets the lazy flag, so a recreated view runs lazy init
 * again. The openPage helpers build a PageOption and attach one argument according to its runtime
 * type.
 */
package com.zenretro.fans.core;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.zenretro.fans.R;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.io.Serializable;

public abstract class SupportFragment<Binding extends ViewBinding> extends XPageFragment {

    /**
     * Set when the view is created and nulled in onDestroyView, so it is only valid between those
     * two points.
     */
    protected Binding binding;
    private IProgressLoader progressLoader;

    /**
     * Must not return null: the returned binding's root is used both as the page view and as the
     * ButterKnife target.
     */
    @NonNull
    protected abstract Binding createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Holds the ButterKnife binding made against the binding root; it is released in
     * onDestroyView.
     */
    protected Unbinder unbinder;

    @Override
    protected void O000O0O00OOOO0O0O0O() {
        FragmentActivity activity = this.getActivity();
        // getActivity() is null while the fragment is detached, so the call is skipped rather than
        // reading focus from a missing activity.
        if (activity == null) {
            return;
        }
        Utils.O000O0O00OOO0O0OO0O(activity.getCurrentFocus());
    }

    @Override
    protected View O000O0O00OOOO0O0OO0(LayoutInflater inflater, ViewGroup container) {
        // The binding must exist before ButterKnife.bind runs, because binding targets are looked
        // up under its root view.
        binding = createBinding(inflater, container);
        unbinder = ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    @Override
    protected void O000O0O0O00OO0OOO0O() {
        // The base-class step runs first, so initArgs sees whatever state it sets up.
        super.O000O0O0O00OO0OOO0O();
        initArgs();
    }

    @Override
    protected void O000O0O0O00OOO0O0OO() {
        // The title bar is added before any view hook runs, so hooks can rely on it being present.
        initTitleBar();
        O000O0O0O00OOO0OOO0();
        O000O0O0O00OO0OOOO0();
    }

    @Override
    protected void O000O0O0O00OOO0OOO0() {
        initViews();
        initView();
        initWidgets();
        initContent();
        initPage();
    }

    @Override
    protected void O000O0O0O00OO0OOOO0() {
        initListeners();
        initData();
    }

    /**
     * Page hooks, in call order: initArgs when the page is created; initViews, initView,
     * initWidgets, initContent, initPage, initListeners and initData once its view exists;
     * onLazyInit at its first resume; onPageResume at every resume.
     */
    protected void initArgs() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initWidgets() {
    }

    protected void initContent() {
    }

    protected void initPage() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void onLazyInit() {
    }

    public void onPageResume() {
    }

    /**
     * False until the first onResume after the view is created; onDestroyView sets it back to
     * false.
     */
    private boolean lazyInitDone;

    /**
     * 初始化标题栏
     *
     * @return TitleBar
     */
    protected TitleBar initTitleBar() {
        // Builds a TitleBar from the content view, the value of O000O0O00OOO0O0OOO0() and a
        // back-click handler. It then applies fixed styling: the DensityUtils results for 16 and
        // 45, a white background, the back drawable and black. onConfigurationChanged calls this
        // again to rebuild the bar.
        TitleBar titleBar = TitleUtils.O000O0O00OO0O0OOO0O(
                (ViewGroup) O000O0O00OOO0OO0OO0(),
                O000O0O00OOO0O0OOO0(),
                this::onTitleBarBackClick
        );
        titleBar.O000O0O00OOOO0O0O0O(DensityUtils.O000O0O00OO0OOOO0O0(16.0F));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.O000O0O00OO0OOOO0O0(DensityUtils.O000O0O00OO0O0OOO0O(45.0F));
        titleBar.O000O0O00OOO0O0OOO0(R.drawable.ic_action_back);
        titleBar.O000O0O00OOO0OOO0O0(Color.BLACK);
        return titleBar;
    }

    /**
     * The clicked view is ignored; every back click goes to O000O0O0O0O0OOOO00O.
     */
    private void onTitleBarBackClick(View view) {
        O000O0O0O0O0OOOO00O();
    }

    /**
     * 打开新的页面
     *
     * @param clazz 跳转的页面
     * @param <T>   跳转的XPage
     * @return Fragment
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> clazz) {
        // Opens the page with no argument, passing true to the option and opening it from this
        // fragment.
        return new PageOption(clazz)
                .O000O0O0O00OOO0OO0O(true)
                .O000O0O00OOO0O0OO0O(this);
    }

    public <T extends XPageFragment> Fragment openPageWithArg(Class<T> clazz, String pageName, Object pageArg) {
        return openPageWithOption(new PageOption(clazz).O000O0O0O00OOO0OO0O(true), pageName, pageArg);
    }

    public Fragment openPageWithOption(PageOption option, String pageName, Object pageArg) {
        // Order matters. The boxed types are Serializable too, so they must be tested before the
        // Serializable branch, and Parcelable is tested before Serializable so a type implementing
        // both takes the Parcelable route. For example, 5 goes to the Integer setter, an ArrayList
        // to the Serializable setter, and a plain object with neither interface to the else
        // branch.
        if (pageArg instanceof Integer) {
            option.O000O0O00OOO0OOO0O0(pageName, (Integer) pageArg);
        } else if (pageArg instanceof Float) {
            option.O000O0O00OOO0OO0OO0(pageName, (Float) pageArg);
        } else if (pageArg instanceof String) {
            option.O000O0O0O00OO0OOOO0(pageName, (String) pageArg);
        } else if (pageArg instanceof Boolean) {
            option.O000O0O00OOO0O0OOO0(pageName, (Boolean) pageArg);
        } else if (pageArg instanceof Long) {
            option.O000O0O00OOOO0O0O0O(pageName, (Long) pageArg);
        } else if (pageArg instanceof Double) {
            option.O000O0O00OOO0OO0O0O(pageName, (Double) pageArg);
        } else if (pageArg instanceof Parcelable) {
            option.O000O0O00OOOO0O0OO0(pageName, (Parcelable) pageArg);
        } else if (pageArg instanceof Serializable) {
            option.O000O0O0O00OO0OOO0O(pageName, (Serializable) pageArg);
        } else {
            // Any other value, null included, is turned into a string by serializeArg and stored
            // with the same setter as the String case.
            option.O000O0O0O00OO0OOOO0(pageName, serializeArg(pageArg));
        }
        return option.O000O0O00OOO0O0OO0O(this);
    }

    public String serializeArg(Object para) {
        // Looks up the router's SerializationService and converts para to a string with it.
        return XRouter.O000O0O00OO0OO0OO0O().O000O0O00OO0OOOO0O0(SerializationService.class).O000O0O00OO0OOO0O0O(para);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Casts the content view to ViewGroup; the check below only inspects its first child.
        ViewGroup contentView = (ViewGroup) O000O0O00OOO0OO0OO0();
        // The bar is rebuilt only when a TitleBar is the first child; it is removed first so the
        // new one does not stack on top of the old.
        if (contentView.getChildAt(0) instanceof TitleBar) {
            contentView.removeViewAt(0);
            initTitleBar();
        }
    }

    @Override
    public void onDestroyView() {
        // Reset here so the next view created for this fragment triggers onLazyInit again.
        lazyInitDone = false;
        if (this.progressLoader != null) {
            this.progressLoader.O000O0O00OO0O0OOOO0();
        }
        if (unbinder != null) {
            // ButterKnife is unbound before super.onDestroyView, and the binding is cleared only
            // afterwards.
            unbinder.unbind();
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page started in onResume under the same page name.
        MobclickAgent.onPageEnd(O000O0O00OOO0O0OO0O());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(O000O0O00OOO0O0OO0O());
        // Runs onLazyInit once per view lifetime, before onPageResume, so onPageResume can use
        // what it set up.
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInit();
        }
        onPageResume();
    }

}
