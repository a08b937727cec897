/* Stand-in for XPage's XPageActivity: hosts a stack of page fragments in a container (or shows the subclass's own content view). */
package com.xuexiang.xpage.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.CoreSwitchBean;

import java.util.ArrayList;
import java.util.List;

public class XPageActivity extends AppCompatActivity {
    private static final String KEY_CONTAINER_ID = "xpage_container_id";
    /** Id of the page container; 0 when the subclass supplies its own content view. */
    private int containerId;

    /** The activity's own content view, or null to get a page container. */
    protected View O000O0O0O00OOO0OOO0() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = O000O0O0O00OOO0OOO0();
        if (content != null) {
            setContentView(content);
            return;
        }
        containerId = savedInstanceState != null ? savedInstanceState.getInt(KEY_CONTAINER_ID) : 0;
        if (containerId == 0) {
            containerId = View.generateViewId();
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        setContentView(container);
        CoreSwitchBean bean = getIntent().getParcelableExtra("SwitchBean");
        if (savedInstanceState == null && bean != null) {
            try {
                openPage(Class.forName(bean.getPageName()).asSubclass(XPageFragment.class), bean.O000O0O00OO0OO0OO0O());
            } catch (ClassNotFoundException e) {
                Log.e("XPageActivity", "page not found: " + bean.getPageName(), e);
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    /** Opens the page on top of this activity's stack (or in a new page activity when it has no container). */
    public <T extends XPageFragment> Fragment openPage(Class<T> clazz, Bundle bundle) {
        if (containerId == 0) {
            startActivity(new Intent(this, XPageActivity.class)
                    .putExtra("SwitchBean", new CoreSwitchBean(clazz.getName(), bundle)));
            return null;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment page = fm.getFragmentFactory().instantiate(getClassLoader(), clazz.getName());
        page.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> pages = pages();
        if (!pages.isEmpty()) {
            Fragment top = pages.get(pages.size() - 1);
            ft.hide(top).setMaxLifecycle(top, Lifecycle.State.STARTED);
        }
        ft.add(containerId, page).commitAllowingStateLoss();
        return page;
    }

    /** Opens the page registered under that @Page name; null when there is none. */
    public Fragment O000O0O0O0O0OOO0O0O(String pageName, Bundle bundle) {
        Class<? extends XPageFragment> clazz = PageConfig.getInstance().getPage(pageName);
        return clazz == null ? null : openPage(clazz, bundle);
    }

    /** Back action: pops the top page, or closes the activity when it holds none. */
    public void O000O0O00OO0O0OOO0O() {
        List<Fragment> pages = pages();
        if (pages.isEmpty()) {
            super.onBackPressed();
        } else {
            ((XPageFragment) pages.get(pages.size() - 1)).O000O0O0O0O0OOOO00O();
        }
    }

    @Override
    public void onBackPressed() {
        O000O0O00OO0O0OOO0O();
    }

    /** Removes that page; the one below comes back. The last page (or one outside the stack) closes the activity. */
    void popPage(XPageFragment page) {
        List<Fragment> pages = pages();
        int index = pages.indexOf(page);
        if (index < 0 || pages.size() == 1) {
            finish();
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().remove(page);
        if (index == pages.size() - 1) {
            Fragment below = pages.get(index - 1);
            ft.show(below).setMaxLifecycle(below, Lifecycle.State.RESUMED);
        }
        ft.commitAllowingStateLoss();
    }

    private List<Fragment> pages() {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (containerId != 0 && f.getId() == containerId && f instanceof XPageFragment && !f.isRemoving()) {
                pages.add(f);
            }
        }
        return pages;
    }

    /** Hook run as the activity is destroyed. */
    protected void O000O0O0O0O0OOO00OO() {
    }

    @Override
    protected void onDestroy() {
        O000O0O0O0O0OOO00OO();
        super.onDestroy();
    }
}
