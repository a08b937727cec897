/*
 * Lists the user's linked Douyin accounts and lets the user mark one as default, remove one, or
 * add one through a grant dialog. fetchDyUsers loads the list, converts the untyped response into
 * DyUserProfile objects, stores them in profiles and passes them to the adapter. initPage builds
 * the adapter and then makes the first fetch, and a successful grant fetches again. Row taps
 * change local state first and then call updateDyUser, which posts a JSON body holding dyid and
 * one flag. The server's reply is only logged, so the list is not reloaded after an update.
 */
package com.zenretro.fans.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenretro.fans.R;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.DyUserProfile;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.databinding.FragmentDyaccountBinding;
import com.zenretro.fans.dialog.DouyinGrantDialog;
import com.zenretro.fans.dialog.NormalConfirmDialog;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 抖音账号管理
 **/
@Page(anim = CoreAnim.slide, name = "我的抖音账号")
public class MyDyAccountFragment extends SupportFragment<FragmentDyaccountBinding> {

    private UserProfile userProfile;

    /**
     * One request builder, created with the fragment, is reused for the list fetch and for every
     * update call.
     */
    private CustomRequest request = XHttp.custom();


    private SimpleDelegateAdapter adapter;

    /**
     * Holds the list parsed by the last fetch. Each fetch replaces it, and the default toggle
     * changes its entries in place.
     */
    private List<DyUserProfile> profiles;


    private boolean viewCreated = false;

    private boolean loaded = false;


    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initPage() {
        WidgetUtils.O000O0O00OO0OOO0OO0(binding.rlFollow, 0);
        // A LinearLayoutHelper stacks the rows vertically, and each row is built from
        // adapter_my_dyaccount.
        adapter = new SimpleDelegateAdapter<DyUserProfile>(R.layout.adapter_my_dyaccount, new LinearLayoutHelper()) {

            // Leaves the tapped account as the only local default. Every entry in profiles is
            // reset to 0, the item is set to 1, and the server is sent flag 1.
            // notifyDataSetChanged then redraws all rows, so the previous default loses its check
            // icon.
            private void onDefaultClick(int position, DyUserProfile item, View view) {

                for (int i = 0; i < profiles.size(); i++) {
                    profiles.get(i).setIsDefault(0);
                }
                item.setIsDefault(1);

                updateDyUser(item.getDyid(), 1);
                notifyDataSetChanged();
            }

            // Shows the warning dialog and sets both of its buttons through the dialog's current
            // view. Confirm sends flag 2 for the account, removes the row from the adapter and
            // closes the dialog. Cancel only closes the dialog.
            private void onDeleteClick(DyUserProfile item, int position, View view) {

                NormalConfirmDialog.show(getContext(), "重要提醒", "移除后您授权的一切相关任务都将被终止，冻结的粉币也将发放给接单者，请谨慎选择");
                NormalConfirmDialog.getCurrentView().setConfirmListener(new NormalConfirmDialog.CustomView.ConfirmItemClickListener() {
                    @Override
                    public void onResult(Boolean flag) {
                        updateDyUser(item.getDyid(), 2);
                        adapter.remove(position);
                        NormalConfirmDialog.getCurrentView().dismiss();
                    }
                });
                NormalConfirmDialog.getCurrentView().setCancelListener(new NormalConfirmDialog.CustomView.CancelItemClickListener() {
                    @Override
                    public void onResult(Boolean flag) {
                        NormalConfirmDialog.getCurrentView().dismiss();
                    }
                });

            }

            @Override
            protected void convert(@NonNull RecyclerViewHolder holder, int position, DyUserProfile item) {

                holder.O000O0O00OO0OOO0OO0(R.id.tv_nickname, item.getNickname());
                holder.O000O0O00OO0OOO0O0O(R.id.iv_avatar, item.getAvatar());
                holder.O000O0O00OO0OOO0OO0(R.id.tv_dyuuid, "抖音号：" + item.getDyUniqueId());
                // The number is joined to "" to make it a string, so a surplus day count of 30
                // becomes "30".
                holder.O000O0O00OO0OOO0OO0(R.id.tv_day, "" + item.getSurplusDay());
                ImageView iv_default = holder.O000O0O00OO0OO0OOO0(R.id.iv_default);

                if (item.getIsDefault() == 1) {
                    iv_default.setImageResource(R.mipmap.ic_checked);
                    holder.O000O0O00OO0OOO0OO0(R.id.tv_default, "已设为默认");
                } else {
                    iv_default.setImageResource(R.mipmap.ic_pay_unselected);
                    holder.O000O0O00OO0OOO0OO0(R.id.tv_default, "设为默认");
                }


                XLogger.O000O0O00OOO0OOO0O0("iv_default checked " + position + " " + item.getIsDefault());
                // Click handlers are set again on every bind, so each one captures the row's item;
                // the delete reads the row's position when tapped, as rows above may be gone.
                holder.O000O0O00OO0O0OOO0O(R.id.iv_default, e -> onDefaultClick(position, item, e));

                holder.O000O0O00OO0O0OOO0O(R.id.bt_del, e -> onDeleteClick(item, holder.getAdapterPosition(), e));
            }


        };
        binding.rlFollow.setAdapter(adapter);
        fetchDyUsers();
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @SuppressLint("CheckResult")
    public void fetchDyUsers() {
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).getDouyin()).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onSuccess(Object response) {

                new Gson().toJson(response);
                // The response arrives as an untyped Object. It is serialized back to JSON and
                // parsed with a TypeToken to get a typed List<DyUserProfile>. For example, a
                // response holding two account maps becomes a list of two DyUserProfile objects.
                Type listType = new TypeToken<List<DyUserProfile>>() {
                }.getType();
                profiles = new Gson().fromJson(new Gson().toJson(response), listType);
                adapter.setData(profiles);
            }
        });
    }


    @SuppressLint("CheckResult")
    public void updateDyUser(int dyid, int flag) {
        JsonObject body = new JsonObject();
        body.addProperty("dyid", dyid);
        if (flag == 1)
            body.addProperty("is_default", 1);
        if (flag == 2)
            body.addProperty("is_del", 1);
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).updateDouyinProfile(body)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onSuccess(Object response) {
                XLogger.O000O0O00OOO0OOO0O0("putDyUserInfo " + new Gson().toJson(response));
            }
        });


    }

    /**
     * The generated view binding attaches this to iv_add. It opens the grant dialog, and only when
     * the dialog's confirm callback reports true does it show a toast and reload the list.
     */
    @OnClick({R.id.iv_add})
    @SingleClick
    @SuppressLint("NonConstantResourceId")
    public void onViewCliked(View v) {

        switch (v.getId()) {
            case R.id.iv_add:
                DouyinGrantDialog.show(getActivity(), getContext());
                DouyinGrantDialog.getCurrentView().setConfirmListener(new DouyinGrantDialog.CustomView.ConfirmItemClickListener() {
                    @Override
                    public void onResult(boolean flag) {
                        if (flag) {
                            XToastUtils.showLongToast("授权成功");
                            fetchDyUsers();
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    @NonNull
    @Override
    protected FragmentDyaccountBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDyaccountBinding.inflate(inflater, container, false);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The profile is read from UserUtils once, when the fragment attaches.
        this.userProfile = UserUtils.getUserProfile();
    }


}
