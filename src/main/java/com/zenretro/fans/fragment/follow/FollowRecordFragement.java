/*
 * Shows the user's task records of one type in a paged pull-to-refresh list, with a detail page
 * opened on tap. initViews reads type from the arguments; getTaskRecord receives it together with
 * page, and bindData uses it to hide row fields. Refresh and load-more set page and then call
 * loadRecords with mode 0 or 1, which replaces or appends rows and ends the matching state. A page
 * under ten items ends paging, as in FollowFeedFragement.
 */
package com.zenretro.fans.fragment.follow;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenretro.fans.R;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.adapter.entity.FollowInfo;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.FragmentFollowuserBinding;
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
import java.util.List;

@Page(name = "我的任务",anim = CoreAnim.slide)
public class FollowRecordFragement extends SupportFragment<FragmentFollowuserBinding> {

    private String tag = FollowRecordFragement.class.getSimpleName();
    /**
     * Shared by every loadRecords call, both to create ITask and to take the built call.
     */
    private CustomRequest request = XHttp.custom();
    /**
     * Zero-based; onRefresh resets it and onLoadMore advances it before each request, and a failed
     * load-more steps it back.
     */
    private int page = 0;
    /**
     * Record type sent with each request and checked in bindData; it stays 1 only when there are
     * no arguments.
     */
    private int type = 1;
    private SimpleDelegateAdapter<FollowInfo> adapter;

    /**
     * Mode 0 replaces the rows and mode 1 appends them; the current page and type are read when
     * the call is built.
     */
    @SuppressLint("CheckResult")
    private void loadRecords(final int mode) {


        // Unlike the feed, the request takes type and then page, with no extra arguments.
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.ITask.class)
                .getTaskRecord(type, page))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request ends what it started; a failed load-more asks for the
                        // same page again next time.
                        if(mode == 0){
                            binding.refreshLayout.finishRefresh();
                        }
                        if(mode == 1){
                            page -= 1;
                            binding.refreshLayout.finishLoadMore();
                        }
                        XLogger.O000O0O00OOOO0O0O0O(tag, "getTaskFollow onError " + e.getCode() + " " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {

                        // The Object response is written back to JSON and parsed through a
                        // TypeToken, so the list keeps its FollowInfo element type.
                        Type listType = new TypeToken<List<FollowInfo>>(){}.getType();
                        // 将响应转换为 List<FollowInfo>
                        List<FollowInfo> infos = new Gson().fromJson(new Gson().toJson(response), listType);
                        if(mode == 0){
                            XLogger.O000O0O00OOOO0O0O0O(tag, "getTaskFusers onSuccess " + new Gson().toJson(response));
                            adapter.setData(infos);
                            binding.refreshLayout.resetNoMoreData();
                            binding.refreshLayout.finishRefresh();
                        }

                        if(mode == 1){
                            adapter.addData(infos);
                            binding.refreshLayout.finishLoadMore();
                        }

                        // Load-more is switched on only after a full first page, for example 10
                        // records at page 0.
                        if(page == 0 && infos.size() == 10){
                            binding.refreshLayout.setEnableLoadMore(true);
                        }

                        // Fewer than 10 records, for example 7 on page 1, stop load-more until the
                        // next refresh resets it.
                        if(infos.size()<10){
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                });

    }


    private void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        loadRecords(0);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request; onError undoes it, so a retry asks for the same page.
        page = page + 1;
        loadRecords(1);
    }

    @Override
    protected void initViews() {
        if(getArguments() != null){
            // Bundle.getInt returns 0 when the "type" key is absent, so arguments without it set
            // type to 0, and neither variant in bindData then applies.
            type = getArguments().getInt("type");
        }


    }

    @Override
    protected void onLazyInit() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initWidgets() {
        WidgetUtils.initRecyclerView(binding.rlFollow, 0);

        // Each row opens FollowDetailFragement with the item as JSON under "fllowInfo", both from
        // the row and from its verify-sign area.
        adapter = new SimpleDelegateAdapter<FollowInfo>(R.layout.adapter_follow_record, new LinearLayoutHelper()) {

            private void onFollowClick(FollowInfo followInfo, View view) {
                openPageWithArg(FollowDetailFragement.class,"fllowInfo",new Gson().toJson(followInfo));
            }

            private void onVerifySignClick(FollowInfo followInfo, View view) {
                openPageWithArg(FollowDetailFragement.class,"fllowInfo", new Gson().toJson(followInfo));
            }


            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, FollowInfo followInfo) {
                holder.text(R.id.tv_title, followInfo.getTitle());
                holder.text(R.id.tv_bonusTotal, followInfo.getBonusTotal()+"");
                holder.text(R.id.tv_bonusAmount, followInfo.getBonusAmount()+"");
                holder.text(R.id.tv_verifyState, followInfo.getStateTitle());
                holder.text(R.id.tv_publishTime,followInfo.getPublishTime());
                holder.text(R.id.tv_endTime,followInfo.getEndTime());
                holder.text(R.id.tv_signupTime,followInfo.getSignupTime());
                holder.text(R.id.tv_total,"已关注："+followInfo.getCompleteTotal());
                // Status 0, 1 and 2 map to three fixed labels; any other value leaves tv_state as
                // it was.
                if(followInfo.getStatus() == 0){
                    holder.text(R.id.tv_state, "报名中");
                }
                if(followInfo.getStatus() == 1){
                    holder.text(R.id.tv_state, "报名截止");
                }
                if(followInfo.getStatus() == 2){
                    holder.text(R.id.tv_state, "任务结束");
                }

                LinearLayout ll_bonusAmount = holder.findViewById(R.id.ll_bonusAmount);
                // Type 1 hides the verify state and signup time and right-aligns the bonus amount.
                // Nothing here shows those views again, which holds because type does not change
                // after initViews.
                if(type == 1){
                    holder.findViewById(R.id.tv_verifyState).setVisibility(View.GONE);
                    holder.findViewById(R.id.ll_signupTime).setVisibility(View.GONE);
                    ll_bonusAmount.setGravity(Gravity.END);
                }
                // Type 2 left-aligns the bonus amount and hides the bonus total, verify-sign and
                // time groups.
                if(type == 2){
                    ll_bonusAmount.setGravity(Gravity.LEFT);
                    holder.findViewById(R.id.ll_bonusTotal).setVisibility(View.GONE);
                    holder.findViewById(R.id.ll_verifySign).setVisibility(View.GONE);
                    holder.findViewById(R.id.ll_time).setVisibility(View.GONE);

                }
                // Set on each bind so the handlers capture this row's current item.
                holder.click(R.id.ll_follow, view ->  onFollowClick(followInfo, view));
                holder.click(R.id.ll_verifySign, view ->  onVerifySignClick(followInfo, view));

            }
        };
        binding.rlFollow.setAdapter(adapter);

        // Asks for page 0 once the adapter is attached.
        loadRecords(0);

    }

    @Override
    protected TitleBar initTitleBar() {
        // Keeps the base class's title bar, unlike FollowFeedFragement, which returns null.
        return super.initTitleBar();
    }

    @NonNull
    @Override
    protected FragmentFollowuserBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // false leaves attaching the view to the container to the fragment framework.
        return FragmentFollowuserBinding.inflate(inflater, container, false);
    }
}
