/*
 * Shows one follow task, passed in as JSON under the "fllowInfo" argument, with its bonus,
 * requirements, progress and enrollment lists, and lets the user enroll one of their Douyin
 * accounts. onAttach starts fetching the user's Douyin accounts and reads the stored profile.
 * initViews then parses the task, fills the header through bindFollowInfo (which also builds both
 * adapters), and requests enrollment data. The enrollInfo and viewReady fields let the adapters
 * and the enrollment response meet in either order. The enroll button checks the deadline and the
 * agreement toggle, then opens a picker of account nicknames that either starts authorizing a new
 * account or submits the chosen account's dyId.
 */
package com.zenretro.fans.fragment.follow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.adapter.entity.FollowInfo;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.DyUserProfile;
import com.zenretro.fans.core.http.entity.EnrollInfo;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentFollowdetailBinding;
import com.zenretro.fans.dialog.CustomConfirmDialog;
import com.zenretro.fans.dialog.DouyinGrantDialog;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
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
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情
 */
@Page(name = "任务详情", anim = CoreAnim.slide)
public class FollowDetailFragement extends SupportFragment<FragmentFollowdetailBinding> {
    /**
     * Cached in onAttach and used for dialogs, the picker, the layout manager and opening
     * profiles.
     */
    private Context context;
    private String TAG = FollowDetailFragement.class.getSimpleName();
    /**
     * One request object is shared by all three network calls in this class.
     */
    private CustomRequest request = XHttp.custom();

    /**
     * Parsed from the arguments in initViews and null before that; submitEnroll also bumps its
     * completed count locally.
     */
    private FollowInfo followInfo;
    /**
     * Set only by the loadEnrollInfo response, so it is null until the first response arrives,
     * which initAdapters checks.
     */
    private EnrollInfo enrollInfo;
    private UserProfile userProfile;
    private SimpleDelegateAdapter<EnrollInfo.OtherInfoDTO> avatarAdapter;
    private SimpleDelegateAdapter<EnrollInfo.MyInfoDTO> myInfoAdapter;

    /**
     * Flipped by the ll_argee row; enrollment is refused while this is false, and it starts false
     * on every new instance.
     */
    private boolean agreed = false;
    /**
     * Replaced as a whole each time loadDouyinUsers succeeds; while still empty, the picker offers
     * only the authorize entry. Its indexes match the first entries of the picker's names list.
     */
    private List<DyUserProfile> douyinAccounts = new ArrayList<>();
    /**
     * Douyin id of the account last chosen in the picker; submitEnroll sends it.
     */
    private int dyId;
    /**
     * Becomes true at the end of initAdapters; loadEnrollInfo touches adapters and layouts only
     * after that.
     */
    private boolean viewReady = false;

    @NonNull
    @Override
    protected FragmentFollowdetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFollowdetailBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The account fetch starts here, before any view exists, so the list is usually loaded by
        // the time the picker opens; its callback stores data and touches no view.
        this.context = getContext();
        loadDouyinUsers();
        this.userProfile = UserUtils.getUserProfile();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick
    @SingleClick
    public void onViewCliked(View view) {
        switch (view.getId()) {
            case R.id.ll_argee: {
                // The icon and the flag always change together, so the icon keeps matching agreed.
                if (agreed) {
                    binding.argeeIcon.setImageResource(R.mipmap.ic_pay_unselected);
                    agreed = false;
                } else {
                    binding.argeeIcon.setImageResource(R.mipmap.ic_checked);
                    agreed = true;
                }
                break;
            }
            case R.id.ll_helpVideo: {
                XToastUtils.showLongToast("帮助视频");
                break;
            }
            case R.id.ll_more: {
                // Sends the whole task, re-serialized to JSON, under the same "fllowInfo" key that
                // initViews reads.
                openPageWithArg(FollowUserFragement.class, "fllowInfo", new Gson().toJson(followInfo));
                break;
            }
            case R.id.tv_dyUser: {
                UserUtils.openUserProfile(context, followInfo.getDyUuid());
                break;
            }
            case R.id.tv_more: {
                CustomConfirmDialog.show(context, "重要提醒", getResources().getString(R.string.task_tips), "确认");
                // Whatever the confirmed flag says, the handler only dismisses the dialog.
                CustomConfirmDialog.getCustomView().setOnConfirmItemClickListener(new CustomConfirmDialog.CustomView.ConfirmItemClickListener() {
                    @Override
                    public void onConfirm(Boolean confirmed) {
                        CustomConfirmDialog.getCustomView().dismiss();
                    }
                });
                break;
            }
            case R.id.vip_pay: {
                //判断是否已经报名截止
                if (followInfo.getStatus() == 1) {
                    XToastUtils.showLongToast("报名已截止");
                    return;
                }
                if (!agreed) {
                    XToastUtils.showLongToast("请先阅读并同意报名协议");
                    return;
                }
                // Nicknames come in account order, with the fixed authorize entry last, so with N
                // accounts index N is that entry. For example, two accounts give [a, b, 授权抖音账号],
                // and picking index 2 opens the grant dialog.
                List<String> names = new ArrayList<>();
                for (int i = 0; i < douyinAccounts.size(); i++) {
                    names.add(douyinAccounts.get(i).getNickname());
                }
                names.add("授权抖音账号");
                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                        // The authorize entry is recognised by its text, not by its index.
                        if (names.get(options1).equals("授权抖音账号")) {
                            DouyinGrantDialog.show(getActivity(), context);
                            // On any grant result, true or false, the account list is reloaded.
                            // The picker does not reopen, so the user taps the button again to see
                            // the new account.
                            DouyinGrantDialog.getCurrentView().setConfirmListener(new DouyinGrantDialog.CustomView.ConfirmItemClickListener() {
                                @Override
                                public void onResult(boolean result) {
                                    // 重新加载数据
                                    loadDouyinUsers();
                                }
                            });
                        } else {
                            binding.dyUser.O000O0O0O0OOO0O0OO0(names.get(options1));
                            // Here options1 is below douyinAccounts.size(), since the only extra
                            // entry is handled above. dyId is stored before the requirement
                            // checks, so it changes even when the account is then rejected.
                            dyId = douyinAccounts.get(options1).getDyid();
                            // Fans are checked before videos, and enrollment needs followerCount ≥
                            // fansTotal and awemeCount ≥ videoTotal. With fansTotal 1000, an
                            // account with 999 followers is rejected on fans whatever its video
                            // count.
                            if (douyinAccounts.get(options1).getFollowerCount() < followInfo.getFansTotal()) {
                                XToastUtils.showLongToast("当前账号粉丝数不达标，换个试试吧");
                            } else if (douyinAccounts.get(options1).getAwemeCount() < followInfo.getVideoTotal()) {
                                XToastUtils.showLongToast("当前账号作品数不达标，换个试试吧");
                            } else {
                                submitEnroll();
                            }
                        }
                        return false;
                    }
                })
                        .O000O0O00OO0OO0OOO0("选择抖音号")//标题
                        .O000O0O00OO0OO0OO0O(14)
                        .O000O0O00OO0O0OOOO0(14)
                        .O000O0O00OO0OO0O0OO(0)
                        .O000O0O00OO0O0OOO0O();
                pvOptions.O000O0O0O0O0OOO00OO(names);
                pvOptions.O000O0O0O0O0O0OOO0O();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Span for the agreement title: red text without an underline, and a tap opens the signup page
     * in the in-app web view.
     */
    private class textClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);//去掉默认的超链接下划线
            ds.setColor(Color.parseColor("#FD3F2B"));
        }

        @Override
        public void onClick(@NonNull View widget) {
            XLogger.O000O0O00OOO0OOO0O0("textClick onClick");
            // The URL is built from the current API base URL on every tap.
            XPageWebViewFragment.openUrl(FollowDetailFragement.this, SccuApp.getApiBaseUrl() + "/html/signup.htm");
        }
    }

    @SuppressLint("SetTextI18n")
    protected void bindFollowInfo() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("我已经阅读并同意《报名协议》");
        // Range 8–14 covers "《报名协议》": the eight characters before it start at 0, and the six title
        // characters end at 14, the full text length. If the text changes, both spans need new
        // indexes.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FD3F2B")), 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置部分文字选中

        ssb.setSpan(new textClick(), 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        binding.content.setText(ssb);

        binding.bonusTotal.setText("总赏金" + followInfo.getBonusTotal() + "元,已发出");
        // Appending "" passes text to setText; if the getter returns an int, setText(int) would
        // look it up as a string resource id.
        binding.giveTotal.setText(followInfo.getGiveTotal() + "");
        binding.fansTotal.setText("可参加" + followInfo.getHeadTotal() + "人,已报名");
        binding.completeTotal.setText(followInfo.getCompleteTotal() + "");
        ImageLoader.O000O0O00OO0OO0OO0O().O000O0O00OO0OO0O0OO(binding.avatar, followInfo.getDyAvatar());
        binding.dyNickname.setText(followInfo.getDyNickname());
        binding.bonusAmount.O000O0O0O0OOO0O0OO0(followInfo.getBonusAmount() + "元");
        binding.require.O000O0O0O0OOO0O0OO0("粉丝数:≥" + followInfo.getFansTotal() + " | 作品数:≥" + followInfo.getVideoTotal());
        binding.publishTime.O000O0O0O0OOO0O0OO0(followInfo.getPublishTime());
        binding.endTime.O000O0O0O0OOO0O0OO0(followInfo.getEndTime());
        // Shows completed over allowed heads, e.g. "(3/10)"; submitEnroll rewrites this same text.
        binding.progress.setText("(" + followInfo.getCompleteTotal() + "/" + followInfo.getHeadTotal() + ")");
        // Both seek bars get the same completion rate.
        binding.seekBar1.setProgress(followInfo.getCompleteRate());
        binding.seekBar2.setProgress(followInfo.getCompleteRate());
        // A closed task dims and relabels the button and hides the agreement row. Otherwise,
        // signupState 1 only relabels the button to the same text that submitEnroll sets after
        // success. A closed task takes precedence.
        if (followInfo.getStatus() == 1) {
            binding.vipPay.setAlpha(0.5f);
            binding.vipPay.setText("报名截止");
            binding.vipPay.setBackground(getResources().getDrawable(R.drawable.btn_fill_grey));
            binding.vipPay.setTextColor(getResources().getColor(R.color.black));
            binding.argeeLayout.setVisibility(View.GONE);
        } else if (followInfo.getSignupState() == 1) {
            binding.vipPay.setText("换号赚钱");
        }
        // The adapters are built last, which is what sets viewReady.
        initAdapters();
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    /**
     * 加载抖音用户
     */
    @SuppressLint("CheckResult")
    public void loadDouyinUsers() {
        // The subscriber is typed Object, so the response is turned back into JSON and parsed as
        // List<DyUserProfile>. Only success assigns the list, so a failed request leaves the
        // previous list in place.
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).getDouyin())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        Type listType = new TypeToken<List<DyUserProfile>>() {
                        }.getType();
                        douyinAccounts = new Gson().fromJson(new Gson().toJson(response), listType);
                    }
                });
    }

    private void initAdapters() {
        // Horizontal row with reverseLayout and stackFromEnd both set, so position 0 sits at the
        // reversed end.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        manager.setStackFromEnd(true);
        binding.avatarList.setLayoutManager(manager);
        avatarAdapter = new SimpleDelegateAdapter<EnrollInfo.OtherInfoDTO>(R.layout.adapter_follow_detail_avatar_item, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(@NonNull RecyclerViewHolder holder, int position, EnrollInfo.OtherInfoDTO model) {
                XLogger.O000O0O00OOO0OOO0O0("bindData " + position);
                // Only position 0 has its margins cleared; the other items keep the margins from
                // their layout.
                if (position == 0) {
                    setViewMargins(holder.itemView, 0, 0, 0, 0);
                }
                holder.O000O0O00OO0OOO0O0O(R.id.header, model.getAvatar());
            }
        };
        binding.avatarList.setAdapter(avatarAdapter);
        WidgetUtils.O000O0O00OO0OOO0OO0(binding.myInfoList, 0);
        myInfoAdapter = new SimpleDelegateAdapter<EnrollInfo.MyInfoDTO>(R.layout.adapter_follow_myinfo, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(@NonNull RecyclerViewHolder holder, int position, EnrollInfo.MyInfoDTO model) {
                holder.O000O0O00OO0OOO0O0O(R.id.iv_myAvatar, model.getAvatar());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_myNickname, model.getNickname());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_state, model.getStateTitle());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_timer, model.getTimer());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_bonus, model.getCommission() + "粉币");
                // State 0 means signed up but not yet verified: the bonus and timer rows are
                // hidden. Any other state hides the signup tips and the verify row instead. Each
                // branch shows the other's views again, as a recycled row may have hidden them.
                if (model.getState() == 0) {
                    holder.O000O0O00OO0OO0OOO0(R.id.ll_bonus).setVisibility(View.GONE);
                    holder.O000O0O00OO0OO0OOO0(R.id.ll_timer).setVisibility(View.GONE);
                    holder.O000O0O00OO0OO0OOO0(R.id.tv_signupTips).setVisibility(View.VISIBLE);
                    holder.O000O0O00OO0OO0OOO0(R.id.ll_verifySign).setVisibility(View.VISIBLE);
                } else {
                    holder.O000O0O00OO0OO0OOO0(R.id.tv_signupTips).setVisibility(View.GONE);
                    holder.O000O0O00OO0OO0OOO0(R.id.ll_verifySign).setVisibility(View.GONE);
                    holder.O000O0O00OO0OO0OOO0(R.id.ll_bonus).setVisibility(View.VISIBLE);
                    holder.O000O0O00OO0OO0OOO0(R.id.ll_timer).setVisibility(View.VISIBLE);
                }
            }
        };
        binding.myInfoList.setAdapter(myInfoAdapter);
        // Set only after both adapters exist, so loadEnrollInfo never refreshes an adapter that is
        // still null.
        viewReady = true;
        // Covers enrollment data that arrived before the adapters. Only the lists are filled here;
        // the section visibility changes happen only in the loadEnrollInfo callback.
        if (enrollInfo != null) {
            avatarAdapter.refresh(enrollInfo.getOtherInfo());
            myInfoAdapter.refresh(enrollInfo.getMyInfo());
        }
    }

    @Override
    protected void initViews() {
        // Without arguments nothing is bound or requested, and followInfo stays null.
        if (getArguments() != null) {
            String info = getArguments().getString("fllowInfo");
            followInfo = new Gson().fromJson(info, FollowInfo.class);
            // Binding runs before the request so that viewReady is normally true when the response
            // arrives.
            bindFollowInfo();
            loadEnrollInfo();
        }
    }

    /**
     * 加载报名信息
     */
    @SuppressLint("CheckResult")
    public void loadEnrollInfo() {
        // Fetches the enrollments for this task's tid.
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.ITask.class).getTaskEnrolls(followInfo.getTid(), 0))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        enrollInfo = new Gson().fromJson(new Gson().toJson(response), EnrollInfo.class);
                        if (viewReady) {
                            avatarAdapter.refresh(enrollInfo.getOtherInfo());
                            myInfoAdapter.refresh(enrollInfo.getMyInfo());
                            // The personal and progress sections are shown once the user has at
                            // least one enrollment; this code never hides them again.
                            if (enrollInfo.getMyInfo().size() > 0) {
                                binding.myInfoLayout.setVisibility(View.VISIBLE);
                                binding.progressLayout.setVisibility(View.VISIBLE);
                            }
                            // The "more" section appears only when the logged-in user owns the
                            // task and someone else has enrolled. The null check on userProfile
                            // comes first so getUid is not called on null.
                            if (userProfile != null && userProfile.getUid().equals(followInfo.getUid()) && enrollInfo.getOtherInfo().size() > 0) {
                                binding.moreLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Errors are ignored here, and any earlier enrollInfo and list contents stay
                    // as they were.
                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * 提交报名
     */
    @SuppressLint("CheckResult")
    public void submitEnroll() {
        // The body carries the chosen dyId and the task id under the keys "dyId" and "tId".
        JsonObject object = new JsonObject();
        object.addProperty("dyId", dyId);
        object.addProperty("tId", followInfo.getTid());
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.ITask.class).enrollTask(object))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // Shows the server's error message as a toast.
                        XToastUtils.showLongToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {
                        loadEnrollInfo();//重新加载以更新列表
                        // After the reload request starts, the completed count is raised locally
                        // so the progress text updates without fetching the task again, e.g.
                        // "(3/10)" becomes "(4/10)".
                        followInfo.setCompleteTotal(followInfo.getCompleteTotal() + 1);
                        binding.progress.setText("(" + followInfo.getCompleteTotal() + "/" + followInfo.getHeadTotal() + ")");
                        binding.vipPay.setText("换号赚钱");
                        XToastUtils.showLongToast("报名成功");
                    }
                });
    }

    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Views whose params are not MarginLayoutParams are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // Changing the params in place does not trigger a layout pass, so the new margins
            // apply only after this request.
            view.requestLayout();
        }
    }

}
