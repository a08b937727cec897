/*
 * Abstract base for list pages on XPageContainerListFragment. It builds a title bar and turns each
 * string of O000O0O00OOO0O0O0OO into a title/subtitle map for SimpleListAdapter. Item clicks are
 * forwarded by row position to O000O0O0O0OO0OO0O0O through a @SingleClick-annotated method. It
 * pairs MobclickAgent page start and end with resume and pause.
 */
package com.zenretro.fans.core;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.base.XPageContainerListFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseContainerFragment extends XPageContainerListFragment {

    @Override
    protected void O000O0O0O00OOO0O0OO() {
        createTitleBar();
        O000O0O0O00OOO0OOO0();
        O000O0O0O00OO0OOOO0();
    }

    protected TitleBar createTitleBar() {
        return TitleUtils.O000O0O00OO0O0OOO0O((ViewGroup) O000O0O00OOO0OO0OO0(), O000O0O00OOO0O0OOO0(), this::onTitleBarClick);
    }

    private void onTitleBarClick(View v) {
        O000O0O0O0O0OOOO00O();
    }

    @Override
    protected void O000O0O0O0OO0O0O0OO() {
        // The array is replaced before use, and rows are added in its order, so a row's position
        // equals its array index, which onItemClick relies on.
        O000O0O00OOO0O0O0OO = O000O0O0O0OO0O0OOO0(O000O0O00OOO0O0O0OO);
        List<Map<String, String>> mDatas = new ArrayList<>();
        for (String data : O000O0O00OOO0O0O0OO) {
            Map<String , String> map = new HashMap<>();
            // 以换行符分隔标题与副标题
            int i  = data.indexOf("\n");
            // i > 0 excludes a leading newline. "Title\nSub" gives title "Title" and subtitle
            // "Sub". "\nSub" (i == 0) and "Title" (i == -1) keep the whole string as the title,
            // with an empty subtitle.
            if (i > 0) {
                map.put("key_title", String.valueOf(data.subSequence(0,i)));
                // Only the first newline splits, so "A\nB\nC" yields the subtitle "B\nC".
                String subTitle = String.valueOf(data.subSequence(i+1 , data.length()));
                map.put("key_sub_title", subTitle);
            } else {
                map.put("key_title", data);
                map.put("key_sub_title", "");
            }
            mDatas.add(map);
        }
        // The key_title and key_sub_title keys must match the ones SimpleListAdapter reads, or
        // rows show blank text.
        SimpleListAdapter adapter = new SimpleListAdapter(getContext(), mDatas);
        getListView().setAdapter(adapter);
        O000O0O0O0OO0OO00OO();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup parent = (ViewGroup) O000O0O00OOO0OO0OO0();
        // The first child is removed and a bar rebuilt only when that child is a TitleBar, so the
        // bar is recreated for the new configuration without a second one stacking up.
        View child = parent.getChildAt(0);
        if (child instanceof TitleBar) {
            parent.removeViewAt(0);
            createTitleBar();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Drops the AdapterView and id and passes only the row position on.
        onItemClick(view, position);
    }

    @Override
    public void onResume() {
        super.onResume(); // 友盟统计
        // The name passed to onPageStart must match the one passed to onPageEnd in onPause, or the
        // page's session is not closed.
        MobclickAgent.onPageStart(O000O0O00OOO0O0OO0O());
    }

    @Override
    public void onPause() {
        super.onPause(); // 友盟统计
        MobclickAgent.onPageEnd(O000O0O00OOO0O0OO0O());
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before super tears the view down, so the list no longer refers
        // to this fragment once its view is gone.
        getListView().setOnItemClickListener(null);
        super.onDestroyView();
    }

    @SingleClick
    private void onItemClick(View view, int position) {
        O000O0O0O0OO0OO0O0O(position);
    }
}
