/*
 * Abstract base for simple list pages on XPageSimpleListFragment. It builds a title bar, rebuilds
 * it on configuration change and reports page start and end to MobclickAgent on resume and pause.
 * Unlike BaseContainerFragment, it neither builds list rows nor handles item clicks.
 */
package com.zenretro.fans.core;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xpage.base.XPageSimpleListFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

public abstract class BaseSimpleListFragment extends XPageSimpleListFragment {

    @Override
    protected void O000O0O0O00OOO0O0OO() {
        createTitleBar();
        O000O0O0O00OOO0OOO0();
        O000O0O0O00OO0OOOO0();
    }

    protected TitleBar createTitleBar() {
        return TitleUtils.O000O0O00OO0O0OOO0O((ViewGroup) O000O0O00OOO0OO0OO0(), O000O0O00OOO0O0OOO0(), this::onTitleBarClick);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new bar replaces the old one only when the first child is a TitleBar, so a
        // configuration change never leaves two bars.
        ViewGroup parent = (ViewGroup) O000O0O00OOO0OO0OO0();
        View child = parent.getChildAt(0);
        if (child instanceof TitleBar) {
            parent.removeViewAt(0);
            createTitleBar();
        }
    }

    private void onTitleBarClick(View v) {
        O000O0O0O0O0OOOO00O();
    }

    @Override
    public void onResume() {
        super.onResume(); // 友盟统计
        // onPageStart here and onPageEnd in onPause use the same name, so each visible period is
        // reported as one page session.
        MobclickAgent.onPageStart(O000O0O00OOO0O0OO0O());
    }

    @Override
    public void onPause() {
        super.onPause(); // 友盟统计
        MobclickAgent.onPageEnd(O000O0O00OOO0O0OO0O());
    }
}
