/* Stand-in for XPage's XPageFragment: a page fragment with init hooks, its content view, name/title from @Page, and popping. */
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;

public abstract class XPageFragment extends Fragment {
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        O000O0O0O00OO0OOO0O();
    }

    /** Hook: read the page arguments. */
    protected void O000O0O0O00OO0OOO0O() {
    }

    /** Builds the page's content view. */
    protected abstract View O000O0O00OOOO0O0OO0(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = O000O0O00OOOO0O0OO0(inflater, container);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        O000O0O0O00OOO0O0OO();
    }

    /** Hook: set the page up once its view exists. */
    protected void O000O0O0O00OOO0O0OO() {
        O000O0O0O00OOO0OOO0();
        O000O0O0O00OO0OOOO0();
    }

    /** Hook: init views. */
    protected void O000O0O0O00OOO0OOO0() {
    }

    /** Hook: init listeners. */
    protected void O000O0O0O00OO0OOOO0() {
    }

    /** Hook: hide the soft keyboard; runs when the page is popped. */
    protected void O000O0O00OOOO0O0O0O() {
    }

    public View O000O0O00OOO0OO0OO0() {
        return contentView;
    }

    public View getContentView() {
        return O000O0O00OOO0OO0OO0();
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** Page name: the @Page name, else the simple class name. */
    public String O000O0O00OOO0O0OO0O() {
        String title = O000O0O00OOO0O0OOO0();
        return title.isEmpty() ? getClass().getSimpleName() : title;
    }

    /** Page title: the @Page name. */
    public String O000O0O00OOO0O0OOO0() {
        Page page = getClass().getAnnotation(Page.class);
        return page == null ? "" : page.name();
    }

    public String getPageTitle() {
        return O000O0O00OOO0O0OOO0();
    }

    /** Pops this page; its activity closes when it was the only page. */
    public void O000O0O0O0O0OOOO00O() {
        O000O0O00OOOO0O0O0O();
        FragmentActivity activity = getActivity();
        if (activity instanceof XPageActivity) {
            ((XPageActivity) activity).popPage(this);
        } else if (activity != null) {
            activity.finish();
        }
    }

    public void popToBack() {
        O000O0O0O0O0OOOO00O();
    }

    public void popBack() {
        O000O0O0O0O0OOOO00O();
    }

    /** Opens that page in a new activity with one String argument. */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> clazz, String key, String value) {
        return new PageOption(clazz).O000O0O0O00OOO0OO0O(true).O000O0O0O00OO0OOOO0(key, value).O000O0O00OOO0O0OO0O(this);
    }
}
