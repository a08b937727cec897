/* Stand-in for XPage's XPageSimpleListFragment: a page whose content is a ListView. */
package com.xuexiang.xpage.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

public abstract class XPageSimpleListFragment extends XPageFragment {
    private ListView listView;

    @Override
    protected View O000O0O00OOOO0O0OO0(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(inflater.getContext());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    public ListView getListView() {
        return listView;
    }
}
