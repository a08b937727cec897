/* Stand-in for XPage's XPageContainerListFragment: a ListView page whose rows name other pages; a tap opens that page. */
package com.xuexiang.xpage.base;

import android.view.View;
import android.widget.AdapterView;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.PageOption;

import java.util.ArrayList;
import java.util.List;

public abstract class XPageContainerListFragment extends XPageSimpleListFragment implements AdapterView.OnItemClickListener {
    /** Row entries: a page name, optionally followed by "\n" and a subtitle. */
    protected List<String> O000O0O00OOO0O0O0OO = new ArrayList<>();

    /** Fills the row entries. */
    protected abstract List<String> O000O0O0O0OO0O0OOO0(List<String> entries);

    /** Builds the rows and sets the list adapter. */
    protected abstract void O000O0O0O0OO0O0O0OO();

    @Override
    protected void O000O0O0O00OOO0OOO0() {
        O000O0O0O0OO0O0O0OO();
    }

    /** Called once the adapter is set: rows become clickable. */
    protected void O000O0O0O0OO0OO00OO() {
        getListView().setOnItemClickListener(this);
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
