/*
 * Opens a URL inside the app as a page with its own toolbar and an AgentWeb view. The static
 * openers pass the URL under KEY_URL, either through a PageOption chain or through an activity's
 * openPage. initViews reads it back from the fragment arguments.
 */
package com.zenretro.fans.core.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.just.agentweb.core.AgentWeb;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.zenretro.fans.R;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.databinding.FragmentAgentwebBinding;

/**
 * In-app web page: a toolbar that closes the page and a web view loading the given URL.
 */
@Page(name = "网页")
public class XPageWebViewFragment extends SupportFragment<FragmentAgentwebBinding> {

    /**
     * The same key is read by AgentWebActivity, so both screens accept the URL from the same
     * extra.
     */
    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";

    /** Opens url in a new web page on top of fragment's page. */
    public static Fragment openUrl(XPageFragment fragment, String url) {
        // Builds a PageOption for this class, passes true, puts url under KEY_URL, and completes
        // with the calling fragment. The Fragment that the last call yields is returned.
        return new PageOption(XPageWebViewFragment.class)
                .O000O0O0O00OOO0OO0O(true)
                .O000O0O0O00OO0OOOO0(KEY_URL, url)
                .O000O0O00OOO0O0OO0O(fragment);
    }

    /**
     * Same as openUrl.
     */
    public static Fragment start(XPageFragment fragment, String url) {
        return openUrl(fragment, url);
    }

    /**
     * Same as openUrl.
     */
    public static Fragment O000O0O0OO0O00OO0OO(XPageFragment fragment, String url) {
        return openUrl(fragment, url);
    }

    /** Opens url as a page in activity's own page stack. */
    public static Fragment openWebPage(XPageActivity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        // Here the URL goes in a Bundle under KEY_URL, which initViews reads through
        // requireArguments.
        return activity.openPage(XPageWebViewFragment.class, bundle);
    }

    @Override
    protected TitleBar initTitleBar() {
        // Returns null because the layout supplies its own toolbar in includeTitle, which
        // initViews fills in.
        return null;
    }

    @NonNull
    @Override
    protected FragmentAgentwebBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false; the fragment's returned root view is attached by the framework.
        return FragmentAgentwebBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        binding.includeTitle.toolbarTitle.setText(getPageTitle());
        // Back and finish both close this page; neither steps back through the web history.
        binding.includeTitle.ivBack.setOnClickListener(v -> popToBack());
        binding.includeTitle.ivFinish.setOnClickListener(v -> popToBack());
        // The more button is hidden, so only back, finish and the title remain on the toolbar.
        binding.includeTitle.ivMore.setVisibility(View.GONE);
        // The web view fills the binding's root with match-parent parameters and uses the accent
        // colour for its indicator. requireArguments throws IllegalStateException if the page was
        // opened without arguments.
        AgentWeb.with(this)
                .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.colorAccent), 1)
                .createAgentWeb()
                .ready()
                .go(requireArguments().getString(KEY_URL));
    }
}
