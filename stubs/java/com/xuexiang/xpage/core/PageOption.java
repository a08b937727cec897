/* Stand-in for XPage's PageOption: collects a page's arguments and opens it, in the caller's page stack or a new page activity. */
package com.xuexiang.xpage.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;

import java.io.Serializable;

public class PageOption {
    private final Class<? extends XPageFragment> pageClass;
    private final Bundle bundle = new Bundle();
    private boolean newActivity;

    public PageOption(Class<? extends XPageFragment> pageClass) {
        this.pageClass = pageClass;
    }

    /** Whether the page opens in a new activity. */
    public PageOption O000O0O0O00OOO0OO0O(boolean newActivity) {
        this.newActivity = newActivity;
        return this;
    }

    public PageOption O000O0O00OOO0OOO0O0(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public PageOption O000O0O00OOO0OO0OO0(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public PageOption O000O0O0O00OO0OOOO0(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public PageOption O000O0O00OOO0O0OOO0(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public PageOption O000O0O00OOOO0O0O0O(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public PageOption O000O0O00OOO0OO0O0O(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public PageOption O000O0O00OOOO0O0OO0(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public PageOption O000O0O0O00OO0OOO0O(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /** Opens the page from that fragment; returns it when it opens in the same activity, else null. */
    public Fragment O000O0O00OOO0O0OO0O(XPageFragment from) {
        FragmentActivity host = from.requireActivity();
        if (!newActivity && host instanceof XPageActivity) {
            return ((XPageActivity) host).openPage(pageClass, bundle);
        }
        host.startActivity(new Intent(host, XPageActivity.class)
                .putExtra("SwitchBean", new CoreSwitchBean(pageClass.getName(), bundle)));
        return null;
    }
}
