/*
 * Shows the paged list of follow tasks, with pull-to-refresh, load-more and two sort toggles. The
 * refresh and load-more callbacks adjust the shared page field and then call loadFollowList. That
 * method sends page, timeSortType and bonusSortType to getFollowTask, then replaces or appends the
 * adapter's data. Clicking the time or bonus toggle changes the sort state, repaints the buttons
 * through updateSortButtons and calls the refresh layout again. The list is built in initData and
 * listeners are attached in onLazyInit; each row opens the task detail page with the task
 * serialised to JSON.
 */
package com.zenretro.fans.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenretro.fans.R;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.adapter.entity.FollowInfo;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.FragmentHomeBinding;
import com.zenretro.fans.fragment.follow.FollowAddFragement;
import com.zenretro.fans.fragment.follow.FollowDetailFragement;
import com.zenretro.fans.fragment.other.LoginFragment;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.UserUtils;
import com.xuexiang.xaop.annotation.SingleClick;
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

@Page(anim = CoreAnim.none, name = "任务")
public class HomeFragment extends SupportFragment<FragmentHomeBinding> {
    private Context context;
    private String logTag = HomeFragment.class.getSimpleName();
    private CustomRequest customRequest = XHttp.O000O0O00OO0OO0O0OO();
    private UserProfile userProfile;
    private boolean initialized = false;
    //跟随任务列表
    public List<FollowInfo> followList = new ArrayList<>();
    private SimpleDelegateAdapter<FollowInfo> followAdapter;
    /**
     * Page index sent to getFollowTask. Refresh resets it to 0 and load-more increments it before
     * the request (and takes it back when the request fails).
     */
    private int page = 0;
    /**
     * Exactly one of timeSortType and bonusSortType is non-zero at any time, since turning one on
     * resets the other to 0; the starting state is time descending.
     */
    private int timeSortType = 2;   //0-无 1-正序 2-倒序
    private int bonusSortType = 0;  //0-无 1-正序 2-倒序

    //重置防止快速点两次
    private boolean publishing = false;

    /**
     * 加载任务列表
     * @param loadType 0-刷新  1-加载更多
     */
    @SuppressLint("CheckResult")
    private void loadFollowList(int loadType) {
        // Page and both sort fields are read when the request is built, so callers set page first.
        // loadType only decides how the result is merged and which refresh-layout calls end the
        // request.
        customRequest.O000O0O0O0O0OO0OOO0(customRequest.create(ApiService.ITask.class).getFollowTask(page, timeSortType, bonusSortType)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                // Ends what the request started; a failed load-more takes its page back, so the
                // next one asks for the same page.
                if (loadType == 0) {
                    binding.refreshLayout.O000O0O0O0O0OOOO00O();
                }
                if (loadType == 1) {
                    binding.refreshLayout.O000O0O00OOOO0O0O0O();
                    page -= 1;
                }
                XLogger.O000O0O00OOOO0O0O0O(logTag, "getTaskFollow onError " + e.getCode() + " " + e.getMessage());
            }
            @Override
            public void onSuccess(Object response) {
                // The response arrives as a plain Object, so it is written back to JSON and parsed
                // again with a List<FollowInfo> type token to get typed items.
                Type type = new TypeToken<List<FollowInfo>>() {}.getType();
                List<FollowInfo> list = new Gson().fromJson(new Gson().toJson(response), type);
                XLogger.O000O0O00OOOO0O0O0O(logTag, "getTaskFollow onSuccess " + list.size());
                followList = list;

                // A refresh replaces the adapter data, while a load-more appends to it.
                if (loadType == 0) {
                    //加入adapter
                    followAdapter.setData(list);
                    binding.refreshLayout.O000O0O0O00OOO0O0OO();
                    binding.refreshLayout.O000O0O0O0O0OOOO00O();
                }
                if (loadType == 1) {
                    //加入adapter
                    followAdapter.addData(list);
                    binding.refreshLayout.O000O0O00OOOO0O0O0O();
                }

                //第一页先打开底部加载更多
                if (page == 0 && list.size() == 10) {
                    binding.refreshLayout.O000O0O0O0OO00OOO0O(true);
                }
                // 不足一页时没有更多数据
                if (list.size() < 10) {
                    binding.refreshLayout.O000O0O0O00OO0OOOO0();
                }
            }
        });
    }

    //刷新
    private void refresh(RefreshLayout refreshLayout) {
        // Resetting to 0 before the call makes the refresh fetch the first page, whatever page
        // load-more had reached.
        page = 0;
        loadFollowList(0);
    }

    //加载更多
    private void loadMore(RefreshLayout refreshLayout) {
        // Incremented first because the request reads page. If the load fails, onError takes it
        // back: after pages 0 and 1 have loaded, a failing load-more leaves page at 1 again.
        page += 1;
        loadFollowList(1);
    }

    /**
     * 初始化排序
     */
    private void updateSortButtons() {
        // Each toggle is drawn as selected when its sort type is above 0, with the up arrow lit
        // for 1 and the down arrow for 2; type 0 greys the button and clears both arrows.
        if (timeSortType > 0) {
            binding.llTime.setBackground(getResources().getDrawable(R.drawable.btn_fill_nomal_selected));
            binding.tvTime.setTextColor(Color.WHITE);
            if (timeSortType == 1) {
                binding.ivTimeUp.setImageResource(R.drawable.ic_sort_up_w_selected);
                binding.ivTimeDown.setImageResource(R.drawable.ic_sort_down_w_unselected);
            }
            if (timeSortType == 2) {
                binding.ivTimeUp.setImageResource(R.drawable.ic_sort_up_w_unselected);
                binding.ivTimeDown.setImageResource(R.drawable.ic_sort_down_w_selected);
            }
        } else {
            binding.tvTime.setTextColor(getResources().getColor(R.color.font_grey_color));
            binding.llTime.setBackground(getResources().getDrawable(R.drawable.btn_fill_nomal));
            binding.ivTimeUp.setImageResource(R.drawable.ic_sort_up_w_unselected);
            binding.ivTimeDown.setImageResource(R.drawable.ic_sort_down_w_unselected);
        }
        if (bonusSortType > 0) {
            binding.llBonus.setBackground(getResources().getDrawable(R.drawable.btn_fill_nomal_selected));
            binding.tvBonus.setTextColor(Color.WHITE);
            if (bonusSortType == 1) {
                binding.ivBonusUp.setImageResource(R.drawable.ic_sort_up_w_selected);
                binding.ivBonusDown.setImageResource(R.drawable.ic_sort_down_w_unselected);
            }
            if (bonusSortType == 2) {
                binding.ivBonusUp.setImageResource(R.drawable.ic_sort_up_w_unselected);
                binding.ivBonusDown.setImageResource(R.drawable.ic_sort_down_w_selected);
            }
        } else {
            binding.tvBonus.setTextColor(getResources().getColor(R.color.font_grey_color));
            binding.llBonus.setBackground(getResources().getDrawable(R.drawable.btn_fill_nomal));
            binding.ivBonusUp.setImageResource(R.drawable.ic_sort_up_w_unselected);
            binding.ivBonusDown.setImageResource(R.drawable.ic_sort_down_w_unselected);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onLazyInit() {
        // 下拉刷新与上拉加载监听
        binding.refreshLayout.O000O0O0O0OO0OO0O0O(refreshLayout -> refresh(refreshLayout));
        binding.refreshLayout.O000O0O0O0OO0OO00OO(refreshLayout -> loadMore(refreshLayout));
    }

    @Override
    protected void initData() {
        // Set first so that setUserVisibleHint may reload the profile from now on.
        initialized = true;

        userProfile = UserUtils.getUserProfile();

        //初始化升降序
        updateSortButtons();

        //初始化followList
        WidgetUtils.O000O0O00OO0OOO0OO0(binding.rlFollow, 0);
        followAdapter = new SimpleDelegateAdapter<FollowInfo>(R.layout.adapter_follow_feed, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(@NonNull RecyclerViewHolder holder, int position, FollowInfo followInfo) {

                holder.O000O0O00OO0OOO0OO0(R.id.tv_title, followInfo.getTitle());
                ProgressBar progressBar = holder.O000O0O00OO0OO0OOO0(R.id.pb_seek);
                progressBar.setProgress(followInfo.getCompleteRate());

                XLogger.O000O0O00OOOO0O0O0O(logTag, "bindData " + followInfo.getTid());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_surplus, "" + followInfo.getIncomplete());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_nickname, followInfo.getNickname());
                holder.O000O0O00OO0OOO0O0O(R.id.iv_avatar, followInfo.getAvatar());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_price, "" + followInfo.getBonusAmount());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_endTime, followInfo.getEndTime());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_grant, "已发放" + followInfo.getGiveTotal() + "元");

                TextView signUpButton = holder.O000O0O00OO0OO0OOO0(R.id.iv_signUp);
                // Only signup state 1 shows the grey "已报名" look; every other value shows the red
                // "报名" button.
                if (followInfo.getSignupState() == 1) {
                    signUpButton.setBackground(getResources().getDrawable(R.drawable.btn_fill_grey));
                    signUpButton.setTextColor(Color.BLACK);
                    signUpButton.setText("已报名");
                } else {
                    signUpButton.setBackground(getResources().getDrawable(R.drawable.btn_fill_r));
                    signUpButton.setTextColor(Color.WHITE);
                    signUpButton.setText("报名");
                }
                // The sign-up button and the whole row both open the detail page, with the task as
                // JSON under the key "fllowInfo" exactly as spelled.
                holder.O000O0O00OO0O0OOO0O(R.id.iv_signUp, v -> onSignUpClick(followInfo, v));
                holder.O000O0O00OO0O0OOO0O(R.id.ll_follow, v -> onItemClick(followInfo, v));
            }

            private void onSignUpClick(FollowInfo followInfo, View view) {
                openPageWithArg(FollowDetailFragement.class, "fllowInfo", new Gson().toJson(followInfo));
            }

            private void onItemClick(FollowInfo followInfo, View view) {
                openPageWithArg(FollowDetailFragement.class, "fllowInfo", new Gson().toJson(followInfo));
            }
        };
        // The adapter is attached before the first load below, which runs with page at its
        // starting 0 and replaces the adapter data once the response arrives.
        binding.rlFollow.setAdapter(followAdapter);

        //任务列表
        loadFollowList(0);
    }

    @Override
    public void initPage() {
        super.initPage();
    }

    @NonNull
    @Override
    protected FragmentHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    //Fragment在被附加到上下文中回调
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the context returned by getContext rather than the argument.
        this.context = getContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Coming back to this page, for example from FollowAddFragement, re-reads the profile and
        // clears publishing so the publish button works again.
        userProfile = UserUtils.getUserProfile();
        binding.refreshLayout.O000O0O00OOO0OO0OO0();
        publishing = false;
        super.onResume();
    }

    @SingleClick
    @OnClick({R.id.iv_publish, R.id.ll_time, R.id.ll_bonus})
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.iv_publish:
                // Without a token the login page opens and publishing stays false, so a later tap
                // after logging in still gets through.
                if(!TokenUtils.hasToken()) {
                    openPage(LoginFragment.class);
                    return;
                }
                //重置防止快速点两次
                if (publishing) return;
                // Set before opening FollowAddFragement, so a second tap is ignored until onResume
                // clears the flag.
                publishing = true;
                openPage(FollowAddFragement.class);
                break;
            case R.id.ll_time:
                // With time already on, a click flips it between 1 and 2; from off, it turns time
                // on descending and bonus off. For example, time 2 and bonus 0 become time 1; a
                // bonus click then gives bonus 2 and time 0.
                if (timeSortType > 0) {
                    if (timeSortType == 1) {
                        timeSortType = 2;
                    } else if (timeSortType == 2) {
                        timeSortType = 1;
                    }
                } else {
                    timeSortType = 2;
                    bonusSortType = 0;
                }
                updateSortButtons();
                binding.refreshLayout.O000O0O00OOO0OO0OO0();
                break;
            case R.id.ll_bonus:
                if (bonusSortType > 0) {
                    if (bonusSortType == 1) {
                        bonusSortType = 2;
                    } else if (bonusSortType == 2) {
                        bonusSortType = 1;
                    }
                } else {
                    bonusSortType = 2;
                    timeSortType = 0;
                }
                updateSortButtons();
                binding.refreshLayout.O000O0O00OOO0OO0OO0();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        XLogger.O000O0O00OOO0OOO0O0("HomeFragment isVisibleToUser " + isVisibleToUser);
        // Visibility changes can arrive before initData has run; until then only the log line
        // runs.
        if (!initialized) return;

        userProfile = UserUtils.getUserProfile();
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }
}
