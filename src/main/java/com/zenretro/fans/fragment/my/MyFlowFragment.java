/*
 * Shows two detail feeds, coin and cash, as tabs of a ViewPager2 joined to a TabLayout with bold
 * titles. Both pages are FlowFeedFragement instances that differ only in their "tag" argument.
 * initPage builds the pages and the adapter, attaches the TabLayoutMediator and sets viewCreated.
 * setUserVisibleHint re-reads the user profile only after viewCreated is set. Earlier visibility
 * changes return without doing anything.
 */
package com.zenretro.fans.fragment.my;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenretro.fans.R;
import com.zenretro.fans.adapter.base.viewpager.FragmentViewPager2Adapter;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.databinding.FragmentMyflowBinding;
import com.zenretro.fans.fragment.other.FlowFeedFragement;
import com.zenretro.fans.utils.UserUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 我的明细
 */
@Page(anim = CoreAnim.slide, name = "我的明细")
public class MyFlowFragment extends SupportFragment<FragmentMyflowBinding> {

    private Context context;
    private UserProfile userProfile;
    private CustomRequest request = XHttp.custom();

    /**
     * 判断视图是否加载完毕
     */
    private boolean viewCreated = false;
    /**
     * The class's simple name is used as the log tag when the page resumes.
     */
    private String logTag = MyFlowFragment.class.getSimpleName();


    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private FragmentViewPager2Adapter pagerAdapter;

    // 标题加粗
    private SpannableString createBoldTitle(String title) {
        SpannableString spannableString = new SpannableString(title);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The bold span covers the whole string. For "粉币明细" it runs from 0 to 4, and the exclusive
        // flags keep text inserted at either edge unbolded.
        spannableString.setSpan(boldSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        // Each tab's text is the adapter's title at the same position, so tab order follows the
        // order of the addFragment calls.
        tab.setText(createBoldTitle(pagerAdapter.getPageTitle(position).toString()));
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void initPage() {

        viewCreated = true;
        userProfile = UserUtils.getUserProfile();

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager2) findViewById(R.id.view_pager);
        pagerAdapter = new FragmentViewPager2Adapter(this);
        Fragment coinFragment = new FlowFeedFragement();
        Fragment cashFragment = new FlowFeedFragement();

        Bundle coinArgs = new Bundle();
        // Both pages use the same fragment class. Only this argument tells them apart: 1 for the
        // coin page and 2 for the cash page.
        coinArgs.putInt("tag", 1);
        Bundle cashArgs = new Bundle();
        cashArgs.putInt("tag", 2);

        coinFragment.setArguments(coinArgs);
        cashFragment.setArguments(cashArgs);

        // Order matters here: the coin page goes to position 0 and the cash page to position 1.
        pagerAdapter.addFragment(coinFragment, "粉币明细");
        pagerAdapter.addFragment(cashFragment, "现金明细");

        // 预加载
        viewPager.setOffscreenPageLimit(1);
        // The adapter has to be set before the mediator is attached, because
        // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_AUTO);
        // 标题通过Span加粗
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> bindTabTitle(tab, position)).attach();

    }


    @Override
    public void onPageResume() {
        XLogger.O000O0O00OOOO0O0O0O(logTag, "我回来了");

        super.onPageResume();
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @NonNull
    @Override
    protected FragmentMyflowBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyflowBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is taken from getContext() after super.onAttach has run.
        this.context = getContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLogger.O000O0O00OOO0OOO0O0("HomeFragment isVisibleToUser " + isVisibleToUser);
        // Visibility changes that arrive before initPage has run are ignored, so the profile is
        // not re-read before the views exist.
        if (!viewCreated) {
            return;
        }
        this.userProfile = UserUtils.getUserProfile();

    }


}
