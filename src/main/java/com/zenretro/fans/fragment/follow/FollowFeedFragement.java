/*
 * Shows follow tasks as a paged pull-to-refresh list and opens a detail page for the tapped task.
 * initWidgets builds the row adapter, starts the refresh header and requests page 0. onLazyInit
 * wires the refresh and load-more listeners, which set page and then call loadFollows with mode 0
 * or 1. loadFollows turns the response into a List<FollowInfo>, then replaces or appends the
 * adapter data and ends the matching refresh or load-more state. A page of fewer than ten items is
 * taken as the last one.
 */
package com.zenretro.fans.fragment.follow;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenretro.fans.R;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.adapter.entity.FollowInfo;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.FragmentFollowfeedBinding;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Page(anim = CoreAnim.none)
public class FollowFeedFragement extends SupportFragment<FragmentFollowfeedBinding> {

    /**
     * Class simple name, put in front of the messages built in onError, onSuccess and bindData.
     */
    private String tag = FollowFeedFragement.class.getSimpleName();
    /**
     * Set from binding.refreshLayout in initWidgets and null before that, so onLazyInit and the
     * response callbacks depend on initWidgets having run first.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * One CustomRequest is shared by every loadFollows call; it both creates the ITask service and
     * takes the call built from it.
     */
    private CustomRequest request = XHttp.custom();
    /**
     * Built in initWidgets; refresh responses replace its data and load-more responses append to
     * it.
     */
    private SimpleDelegateAdapter<FollowInfo> adapter;

    /**
     * Holds only the latest successful response, not everything shown, because onSuccess assigns
     * each new page to it.
     */
    public List<FollowInfo> followInfos = new ArrayList<>();
    /**
     * Zero-based page index. Refresh resets it and load-more advances it, both before the request
     * is sent; a failed load-more takes it back.
     */
    private int page = 0;


    /**
     * Mode 0 is a refresh and mode 1 a load-more; the page to fetch is whatever the caller left in
     * page.
     */
    @SuppressLint("CheckResult")
    private void loadFollows(final int mode) {


        // Builds getFollowTask for the current page with its other two arguments fixed at 0,
        // passes it through request, and subscribes; the returned value is not kept, hence the
        // CheckResult suppression.
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.ITask.class)
                .getFollowTask(page ,0 ,0))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request ends what it started; a failed load-more asks for the
                        // same page again next time.
                        if(mode == 0){
                            refreshLayout.finishRefresh();
                        }
                        if(mode == 1){
                            page -= 1;
                            refreshLayout.finishLoadMore();
                        }
                        XLogger.O000O0O00OOOO0O0O0O(tag, "getTaskFollow onError " + e.getCode() + " " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {

                        // The response comes in as a plain Object, so it is written back to JSON
                        // and re-read with a TypeToken, which keeps the List element type that a
                        // bare class literal would lose.
                        Type type = new TypeToken<List<FollowInfo>>(){}.getType();
                        // 将响应转换为 List<FollowInfo>
                        List<FollowInfo> infos = new Gson().fromJson(new Gson().toJson(response), type);
                        XLogger.O000O0O00OOOO0O0O0O(tag, "getTaskFollow onSuccess " + infos.size());

                        followInfos = infos;
                        // Refresh replaces the list and clears any earlier no-more-data state, so
                        // load-more can fire again.
                        if(mode == 0){
                            adapter.setData(infos);
                            refreshLayout.resetNoMoreData();
                            refreshLayout.finishRefresh();
                        }

                        // Load-more appends; onLoadMore has already advanced page before this
                        // request.
                        if(mode == 1){
                            adapter.addData(infos);
                            refreshLayout.finishLoadMore();
                        }

                        // A full first page means more may follow: for example, a refresh at page
                        // 0 that returns 10 items switches load-more on.
                        if(page == 0 && infos.size() == 10){
                            refreshLayout.setEnableLoadMore(true);
                        }

                        // A short page ends paging: page 2 returning 4 items shows no-more-data
                        // until a refresh calls resetNoMoreData. When the total is an exact
                        // multiple of 10, paging ends only when a later page comes back empty.
                        if(infos.size()<10){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                });

    }



    private void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        loadFollows(0);
    }

    /**
     * Moves forward before the request; if it fails, onError steps back, so page goes 2 to 3 and
     * back to 2.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page = page + 1;
        loadFollows(1);
    }

    @Override
    protected void onLazyInit() {
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initWidgets() {
        WidgetUtils.initRecyclerView(binding.rlFollow, 0);

        refreshLayout = binding.refreshLayout;

        adapter = new SimpleDelegateAdapter<FollowInfo>(R.layout.adapter_follow_feed, new LinearLayoutHelper()) {

            // Both click handlers send the whole item as JSON under the key "fllowInfo", so
            // whatever reads that argument must use this spelling.
            private void onSignUpClick(FollowInfo followInfo, View view) {
                openPageWithArg(FollowDetailFragement.class,"fllowInfo", new Gson().toJson(followInfo));
            }

            private void onFollowClick(FollowInfo followInfo, View view) {
                openPageWithArg(FollowDetailFragement.class,"fllowInfo", new Gson().toJson(followInfo));
            }


            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, FollowInfo followInfo) {
                holder.text(R.id.tv_title, followInfo.getTitle());
                ProgressBar seekBar = holder.findViewById(R.id.pb_seek);
                // intValue truncates the rate, for example 37.8 becomes 37; a null rate would
                // throw here.
                seekBar.setProgress(followInfo.getCompleteRate().intValue());
                XLogger.O000O0O00OOOO0O0O0O(tag, "bindData " + followInfo.getTid());
                holder.text(R.id.tv_surplus, followInfo.getIncomplete()+"");
                holder.text(R.id.tv_nickname, followInfo.getNickname());
                holder.image(R.id.iv_avatar, followInfo.getAvatar());
                holder.text(R.id.tv_price, followInfo.getBonusAmount()+"");
                holder.text(R.id.tv_endTime, followInfo.getEndTime());
                // Puts the given total between a fixed Chinese prefix and unit.
                holder.text(R.id.tv_grant, "已发放"+followInfo.getGiveTotal()+"元");
                TextView tv_signUp = holder.findViewById(R.id.iv_signUp);
                // A state of 1 gives the grey, black-text signed-up look, and any other value
                // gives the red, white-text sign-up button. Each branch sets background, colour
                // and text, because rows are reused and would otherwise keep the previous item's
                // look.
                if(followInfo.getSignupState().intValue() == 1){
                    tv_signUp.setBackground(
                            getResources().getDrawable(R.drawable.btn_fill_grey)
                    );
                    tv_signUp.setTextColor(Color.BLACK);
                    tv_signUp.setText("已报名");
                }else {
                    tv_signUp.setBackground(
                            getResources().getDrawable(R.drawable.btn_fill_r)
                    );
                    tv_signUp.setTextColor(Color.WHITE);
                    tv_signUp.setText("报名");
                }
                // Listeners are set again on every bind, so each one captures this row's current
                // item.
                holder.click(R.id.iv_signUp, view ->  onSignUpClick(followInfo, view));
                holder.click(R.id.ll_follow, view ->  onFollowClick(followInfo, view));

            }
        };
        binding.rlFollow.setAdapter(adapter);

        // autoRefresh shows the refresh header; the first page is requested by the direct
        // loadFollows(0) call, with page still 0.
        refreshLayout.autoRefresh();
        loadFollows(0);

    }


    @NonNull
    @Override
    protected FragmentFollowfeedBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // false leaves attaching the view to the container to the fragment framework.
        return FragmentFollowfeedBinding.inflate(inflater, container, false);
    }


    @Override
    protected TitleBar initTitleBar() {
        // Returns null instead of the base class's title bar.
        return null;
    }
}
