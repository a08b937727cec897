/*
 * Shows a paged list of the followers of one task, fetched from the server with the task id taken
 * from the fragment arguments. initArgs parses the FollowInfo from a JSON argument, initViews
 * builds the row adapter and loads the first page, and initListeners connects pull-to-refresh and
 * load-more to refreshData and loadMore. Both gestures set the shared page counter before calling
 * loadFollowUsers, whose type argument decides whether results replace or extend the adapter and
 * which refresh-layout calls follow. The size of each result compared with 10 decides which
 * further refresh-layout calls are made.
 */
package com.zenretro.fans.fragment.follow;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenretro.fans.R;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.adapter.entity.FollowInfo;
import com.zenretro.fans.adapter.entity.FollowPlayerInfo;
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

@Page(name = "接单人列表", anim = CoreAnim.slide)
public class FollowUserFragement extends SupportFragment<FragmentFollowuserBinding> {

    /**
     * Log tag passed with each XLogger call in loadFollowUsers.
     */
    private String tag = FollowUserFragement.class.getSimpleName();
    /**
     * One request builder, reused for every page load.
     */
    private CustomRequest request = XHttp.custom();
    private SimpleDelegateAdapter<FollowPlayerInfo> adapter;
    /**
     * Set only in initArgs; every request reads its task id, so it has to be parsed before the
     * first load.
     */
    private FollowInfo followInfo;

    /**
     * Zero-based page index sent with every request. Refresh resets it to 0 and load-more
     * increments it before the request is made; a failed load-more takes it back.
     */
    private int page = 0;

    /**
     * 加载接单人列表
     *
     * @param type 0 为刷新，1 为加载更多
     */
    @SuppressLint("CheckResult")
    private void loadFollowUsers(int type) {

        // The current page value is read here when the request is built, so callers set page
        // first; the result arrives later in the subscriber.
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.ITask.class).getTaskFollowers(followInfo.getTid(), page))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request ends what it started; a failed load-more asks for the
                        // same page again next time.
                        if (type == 0) {
                            binding.refreshLayout.O000O0O0O0O0OOOO00O();
                        }
                        if (type == 1) {
                            page -= 1;
                            binding.refreshLayout.O000O0O00OOOO0O0O0O();
                        }
                        XLogger.O000O0O00OOOO0O0O0O(tag, "getTaskFollow onError " + e.getCode() + " " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {
                        Type listType = new TypeToken<List<FollowPlayerInfo>>() {
                        }.getType();
                        List<FollowPlayerInfo> playerInfoList;
                        // The response comes back untyped, so it is serialised to JSON and parsed
                        // again with the TypeToken to get a typed List<FollowPlayerInfo>.
                        playerInfoList = new Gson().fromJson(new Gson().toJson(response), listType);
                        if (type == 0) {
                            XLogger.O000O0O00OOOO0O0O0O(tag, "getTaskFusers onSuccess " + new Gson().toJson(response));
                            // Refresh replaces the whole list, whereas load-more below appends to
                            // it.
                            adapter.refresh(playerInfoList);
                            binding.refreshLayout.O000O0O0O00OOO0O0OO();
                            binding.refreshLayout.O000O0O0O0O0OOOO00O();
                        }

                        if (type == 1) {
                            adapter.loadMore(playerInfoList);
                            binding.refreshLayout.O000O0O00OOOO0O0O0O();
                        }

                        // a full page of 10 items means more may follow
                        if (page == 0 && playerInfoList.size() == 10) {
                            // Example: a refresh that returns 10 rows has page 0, so this call is
                            // made with true; a later page of 10 skips it because page is then at
                            // least 1.
                            binding.refreshLayout.O000O0O0O0OO00OOO0O(true);
                        }

                        if (playerInfoList.size() < 10) {
                            // Fewer than 10 rows, an empty list included, counts as the last page,
                            // for refresh and load-more alike: page 2 returning 4 rows makes this
                            // call.
                            binding.refreshLayout.O000O0O0O00OO0OOOO0();
                        }

                    }
                });

    }

    /**
     * 刷新
     *
     */
    private void refreshData(RefreshLayout refreshLayout) {
        // Reset before the request so the refresh fetches the first page again, whatever page
        // load-more had reached.
        page = 0;
        loadFollowUsers(0);
    }

    /**
     * 加载更多
     *
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; a failed load-more undoes this in onError, so the same page
        // is asked for next time.
        page++;
        loadFollowUsers(1);
    }

    @NonNull
    @Override
    protected FragmentFollowuserBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentFollowuserBinding.inflate(inflater, parent, false);
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @Override
    protected void initArgs() {

        if (getArguments() != null) {
            // The key is read exactly as spelt here. With no arguments, followInfo stays null.
            String info = getArguments().getString("fllowInfo");
            followInfo = new Gson().fromJson(info, FollowInfo.class);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initViews() {

        WidgetUtils.O000O0O00OO0OOO0OO0(binding.rlFollow, 0);

        // Each row inflates adapter_follow_user inside a single-column linear layout, and convert
        // binds one FollowPlayerInfo per position.
        adapter = new SimpleDelegateAdapter<FollowPlayerInfo>(R.layout.adapter_follow_user, new LinearLayoutHelper()) {
            @Override
            protected void convert(@NonNull RecyclerViewHolder holder, int position, FollowPlayerInfo item) {
                // Binds one follower row. The status text is set for every state.
                holder.O000O0O00OO0OOO0O0O(R.id.iv_userAvatar, item.getAvatar());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_userNickname, item.getNickname());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_followTime, item.getFollowTime());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_stateTitle, "状态：" + item.getStateTitle());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_timer, item.getTimer());
                // State 0 shows "待关注" in grey. Other states get back the layout's text and colour,
                // which a recycled row may have lost.
                if (item.getState() == 0) {
                    holder.O000O0O00OO0OOO0OO0(R.id.tv_state, "待关注");
                    ((TextView) holder.O000O0O00OO0OO0OOO0(R.id.tv_state)).setTextColor(getResources().getColor(R.color.font_grey_color));;
                } else {
                    holder.O000O0O00OO0OOO0OO0(R.id.tv_state, "已关注");
                    ((TextView) holder.O000O0O00OO0OO0OOO0(R.id.tv_state)).setTextColor(getResources().getColor(R.color.font_green_color));
                }



            }
        };
        binding.rlFollow.setAdapter(adapter);

        // The first load is made here rather than through the refresh listener, using type 0 with
        // page still at its initial 0.
        loadFollowUsers(0);
    }

    @Override
    protected void initListeners() {

        // Both gestures go through methods that set page before loading.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

    }
}
