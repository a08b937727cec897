/*
 * Hosts the login screen: on creation it opens LoginFragment, handing it the extras of the intent
 * that started this activity, and it turns off slide-back for this screen.
 */
package com.zenretro.fans.activity;

import android.os.Bundle;

import com.zenretro.fans.core.SupportActivity;
import com.zenretro.fans.fragment.other.LoginFragment;

/**
 * 登录页面
 */
public class LoginActivity extends SupportActivity {

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(LoginFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }
}
