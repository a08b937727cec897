/*
 * Shows one paged list of CoinFlowInfo records picked by the "tag" argument: tag 1 pages through
 * getCoinFlow and tag 2 through getCashFlow. initViews reads tag, initView builds the adapter and
 * loads the first page, and onLazyInit hooks pull-to-refresh and load-more to refreshData and
 * loadMore. Those set the shared page index and call loadTaskFollow or loadCashFlow with type 0,
 * which replaces the rows, or type 1, which appends them. Each response becomes typed records
 * through Gson, and the refresh layout is told how the request ended.
 */
package com.zenretro.fans.fragment.other;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenretro.fans.R;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.adapter.entity.CoinFlowInfo;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.FragmentFlowfeedBinding;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as an XPage page with no transition animation.
 */
@Page(anim = CoreAnim.none)
public class FlowFeedFragement extends SupportFragment<FragmentFlowfeedBinding> {

    /**
     * Simple class name, used as the tag of the log lines here.
     */
    private String logTag;
    private CustomRequest request;
    /**
     * Holds only the most recent page received, not the whole list; the adapter keeps the rows
     * shown.
     */
    public List<CoinFlowInfo> flowList;
    // 1: task follow records, 2: cash flow records
    private Integer tag;
    /**
     * Taken from the binding in initView; every load callback calls it, so it must be set before
     * any load starts.
     */
    private SmartRefreshLayout refreshLayout;
    private SimpleDelegateAdapter<CoinFlowInfo> adapter;
    /**
     * Zero-based page index sent with each request: reset to 0 on refresh and increased by one
     * before each load-more (and decreased again when that load-more fails).
     */
    private int page;

    public FlowFeedFragement() {
        this.logTag = FlowFeedFragement.class.getSimpleName();
        this.request = XHttp.custom();
        this.flowList = new ArrayList<>();
        this.page = 0;
    }

    /**
     * Requests cash flow records for the current page; type 0 is a refresh that replaces rows, and
     * type 1 is a load-more that appends them. The request is asynchronous, and the callbacks read
     * page when they run, not when the call was made.
     */
    @SuppressLint({"CheckResult"})
    private void loadCashFlow(final int type) {
        this.request.O000O0O0O0O0OO0OOO0(this.request.create(ApiService.IFlow.class).getCashFlow(this.page)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException ex) {
                // Ends what the request started; a failed load-more takes its page back.
                if (type == 0) {
                    FlowFeedFragement.this.refreshLayout.O000O0O0O0O0OOOO00O();
                }
                if (type == 1) {
                    FlowFeedFragement.this.refreshLayout.O000O0O00OOOO0O0O0O();
                    --FlowFeedFragement.this.page;
                }
                XLogger.O000O0O00OOOO0O0O0O(FlowFeedFragement.this.logTag, "getCashFlow onError " + ex.getCode() + " " + ex.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                // The data arrives untyped, so it is written back to JSON and parsed again with a
                // TypeToken to get a List<CoinFlowInfo>. A JSON array of 7 objects yields 7
                // records.
                List<CoinFlowInfo> records = new Gson().fromJson(new Gson().toJson(data), new TypeToken<List<CoinFlowInfo>>() {
                }.getType());
                XLogger.O000O0O00OOOO0O0O0O(FlowFeedFragement.this.logTag, "getCoinFlow onSuccess " + new Gson().toJson(data));
                FlowFeedFragement.this.flowList = records;
                if (type == 0) {
                    FlowFeedFragement.this.adapter.refresh(records);
                    FlowFeedFragement.this.refreshLayout.O000O0O0O00OOO0O0OO();
                    FlowFeedFragement.this.refreshLayout.O000O0O0O0O0OOOO00O();
                }
                if (type == 1) {
                    FlowFeedFragement.this.adapter.loadMore(records);
                    FlowFeedFragement.this.refreshLayout.O000O0O00OOOO0O0O0O();
                }
                // 10 rows count as a full page. Exactly 10 rows at page 0 makes the call with
                // true. Any page under 10 rows, say 7 rows on page 2, makes the other call
                // instead. 10 rows on a later page makes neither.
                if (FlowFeedFragement.this.page == 0 && records.size() == 10) {
                    FlowFeedFragement.this.refreshLayout.O000O0O0O0OO00OOO0O(true);
                }
                if (records.size() < 10) {
                    FlowFeedFragement.this.refreshLayout.O000O0O0O00OO0OOOO0();
                }
            }
        });
    }

    @SuppressLint({"CheckResult"})
    private void loadTaskFollow(final int type) {
        this.request.O000O0O0O0O0OO0OOO0(this.request.create(ApiService.IFlow.class).getCoinFlow(this.page)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException ex) {
                // Ends what the request started; a failed load-more takes its page back.
                if (type == 0) {
                    FlowFeedFragement.this.refreshLayout.O000O0O0O0O0OOOO00O();
                }
                if (type == 1) {
                    FlowFeedFragement.this.refreshLayout.O000O0O00OOOO0O0O0O();
                    --FlowFeedFragement.this.page;
                }
                XLogger.O000O0O00OOOO0O0O0O(FlowFeedFragement.this.logTag, "getTaskFollow onError " + ex.getCode() + " " + ex.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                List<CoinFlowInfo> records = new Gson().fromJson(new Gson().toJson(data), new TypeToken<List<CoinFlowInfo>>() {
                }.getType());
                XLogger.O000O0O00OOOO0O0O0O(FlowFeedFragement.this.logTag, "getCoinFlow onSuccess " + new Gson().toJson(data));
                FlowFeedFragement.this.flowList = records;
                if (type == 0) {
                    FlowFeedFragement.this.adapter.refresh(records);
                    FlowFeedFragement.this.refreshLayout.O000O0O0O00OOO0O0OO();
                    FlowFeedFragement.this.refreshLayout.O000O0O0O0O0OOOO00O();
                }
                if (type == 1) {
                    FlowFeedFragement.this.adapter.loadMore(records);
                    FlowFeedFragement.this.refreshLayout.O000O0O00OOOO0O0O0O();
                }
                if (FlowFeedFragement.this.page == 0 && records.size() == 10) {
                    FlowFeedFragement.this.refreshLayout.O000O0O0O0OO00OOO0O(true);
                }
                if (records.size() < 10) {
                    FlowFeedFragement.this.refreshLayout.O000O0O0O00OO0OOOO0();
                }
            }
        });
    }

    /**
     * Resets page to 0 before requesting, so a refresh asks for the first page again. The layout
     * argument is unused, and a tag other than 1 or 2 loads nothing.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        this.page = 0;
        if (this.tag == 1) {
            this.loadTaskFollow(0);
        }
        if (this.tag == 2) {
            this.loadCashFlow(0);
        }
    }

    /**
     * Raises page before the request, so it asks for the next one. After page 0 it requests 1; if
     * that fails, onError brings page back to 0 so a retry asks for 1 again.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        ++this.page;
        if (this.tag == 1) {
            this.loadTaskFollow(1);
        }
        if (this.tag == 2) {
            this.loadCashFlow(1);
        }
    }

    @Override
    protected void initViews() {
        // Bundle.getInt returns 0 for a missing key, which matches neither tag case. With no
        // arguments at all, tag stays null and the unboxing comparisons in initView and the
        // loaders throw NullPointerException.
        if (this.getArguments() != null) {
            XLogger.O000O0O00OOO0OOO0O0("FlowFeedFragement " + this.getArguments().getInt("tag"));
            this.tag = this.getArguments().getInt("tag");
        }
    }

    @Override
    protected void onLazyInit() {
        // Pull-to-refresh and load-more are wired here, while initView requests the first page
        // directly.
        this.refreshLayout.O000O0O0O0OO0OO0O0O(refreshLayout -> FlowFeedFragement.this.refreshData(refreshLayout));
        this.refreshLayout.O000O0O0O0OO0OO00OO(refreshLayout -> FlowFeedFragement.this.loadMore(refreshLayout));
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    @Override
    protected void initView() {
        WidgetUtils.O000O0O00OO0OOO0OO0(this.binding.rlFollow, 0);
        this.refreshLayout = this.binding.refreshLayout;
        // One row layout per record in a single linear column; convert fills the title, time and
        // amount from the record on each bind.
        this.adapter = new SimpleDelegateAdapter<CoinFlowInfo>(R.layout.adapter_flow_feed, new LinearLayoutHelper()) {
            @Override
            protected void convert(@NonNull RecyclerViewHolder holder, int position, CoinFlowInfo model) {
                holder.O000O0O00OO0OOO0OO0(R.id.tv_title, model.getTypeTitle());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_time, model.getPublishTime());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_amount, model.getAmount());
                TextView textView = holder.O000O0O00OO0OO0OOO0(R.id.tv_state);
                // Task follow records never show a state. Among cash flow records, only type 2
                // shows one: state 1 reads "提现成功", any other state reads "提现中".
                if (FlowFeedFragement.this.tag == 1) {
                    textView.setVisibility(View.GONE);
                }
                else if (model.getType() == 2) {
                    textView.setVisibility(View.VISIBLE);
                    if (model.getState() == 1) {
                        textView.setText("提现成功");
                    }
                    else {
                        textView.setText("提现中");
                    }
                }
                else {
                    textView.setVisibility(View.GONE);
                }
            }
        };
        // Attached before the initial load below, which fills it through refresh.
        this.binding.rlFollow.setAdapter(this.adapter);
        // The initial load uses type 0, replacing any rows, with page 0 from the constructor on
        // first creation.
        if (this.tag == 1) {
            this.loadTaskFollow(0);
        }
        if (this.tag == 2) {
            this.loadCashFlow(0);
        }
    }

    @NonNull
    @Override
    protected FragmentFlowfeedBinding createBinding(final LayoutInflater inflater, final ViewGroup container) {
        // Passing false inflates with the container's layout parameters without adding the view to
        // it.
        return FragmentFlowfeedBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitleBar() {
        // Returns null rather than the base class's title bar.
        return null;
    }
}
