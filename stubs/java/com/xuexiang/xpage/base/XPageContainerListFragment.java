/* Stand-in for XPage's XPageContainerListFragment: a ListView page whose rows name other pages; a tap opens that page. */
package com.xuexiang.xpage.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.PageOption;

import java.util.ArrayList;
import java.util.List;

public abstract class XPageContainerListFragment extends XPageFragment implements AdapterView.OnItemClickListener {
    /** Row entries: a page name, optionally followed by "\n" and a subtitle. */
    protected List<String> O000O0O00OOO0O0O0OO = new ArrayList<>();
    private ListView listView;

    /** Fills the row entries. */
    protected abstract List<String> O000O0O0O0OO0O0OOO0(List<String> entries);

    /** Builds the rows and sets the list adapter. */
    protected abstract void O000O0O0O0OO0O0O0OO();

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

    @Override
    protected void O000O0O0O00OOO0OOO0() {
        O000O0O0O0OO0O0O0OO();
    }

    /** Called once the adapter is set: rows become clickable. */
    protected void O000O0O0O0OO0OO00OO() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        O000O0O0O0OO0OO0O0O(position);
    }

    /** Opens the page named by that row's title. */
    protected void O000O0O0O0OO0OO0O0O(int position) {
        String entry = O000O0O00OOO0O0O0OO.get(position);
        int i = entry.indexOf('\n');
        Class<? extends XPageFragment> page = PageConfig.getInstance().getPage(i > 0 ? entry.substring(0, i) : entry);
        if (page != null) {
            new PageOption(page).O000O0O00OOO0O0OO0O(this);
        }
    }
}
