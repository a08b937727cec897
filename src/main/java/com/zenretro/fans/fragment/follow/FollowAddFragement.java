/*
 * Builds and posts a follow task. The user picks one of their linked Douyin accounts, a title and
 * an end time, sets a per-follow bonus and a follow count, and can set minimum fan and video
 * counts. onAttach reads the user profile, where a VIP gets a 0.06 fee rate instead of 0.1, and
 * starts loading the linked accounts; onResume reloads them along with the coin balance. Text
 * watchers and the plus and minus buttons keep bonusAmount, fansTotal and the shown payTotal in
 * step through updatePayTotal. A tap on vip_pay runs its checks in order and compares payTotal
 * with the balance. After a confirm dialog, and a top-up dialog when coins are short, it calls
 * postTask, which opens the detail page with the server's reply and leaves this one.
 */
package com.zenretro.fans.fragment.follow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.adapter.entity.FollowInfo;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.entity.DyUserProfile;
import com.zenretro.fans.core.http.entity.PurseInfo;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentFollowaddBinding;
import com.zenretro.fans.dialog.CustomConfirmDialog;
import com.zenretro.fans.dialog.DouyinGrantDialog;
import com.zenretro.fans.dialog.EditTextDialog;
import com.zenretro.fans.dialog.PayBottomSingleDialog;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import com.xuexiang.xui.widget.popupwindow.ViewTooltip;
import com.xuexiang.xutil.data.DateUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Page(anim = CoreAnim.slide, name = "发布关注任务")
public class FollowAddFragement extends SupportFragment<FragmentFollowaddBinding> {
    /**
     * Log tag used by the success log in postTask.
     */
    private String tag = FollowAddFragement.class.getSimpleName();

    /**
     * One request object is shared by loadDyUsers, loadPurseInfo and postTask.
     */
    private CustomRequest request = XHttp.custom();

    private FollowInfo followInfo;


    /**
     * Set in onAttach; every dialog and picker opened from onViewCliked is built with it.
     */
    private Context context;



    /**
     * Toggled by the ll_argee row; vip_pay goes no further while this is false.
     */
    private boolean agreeProtocol = false;
    /**
     * Replaced as a whole on each successful loadDyUsers. The tv_dyUser picker lists the nicknames
     * in this order, so a picker index is also an index here.
     */
    private List<DyUserProfile> dyUserProfiles = new ArrayList<>();

    /**
     * Only updatePayTotal writes this. It stays at 100 until the first recompute. vip_pay treats 0
     * as missing input.
     */
    private Integer payTotal = 100;
    private Double bonusAmount = 1.0;        //赏金
    private Integer fansTotal = 100;         //报名人数

    /**
     * 0.1 by default, lowered to 0.06 in onAttach for a VIP. It feeds updatePayTotal and the
     * minimum check in vip_pay, and is passed to EditTextDialog.
     */
    private Double serviceFeeRate = 0.1;

    /**
     * Set to 0 or 100 by the fixed tabs, or to any confirmed value from the custom dialog. vip_pay
     * counts it only in whole thousands.
     */
    private Integer fansMinTotal = 0;        //0 无要求
    private Integer videoMinTotal = 0;
    /**
     * 0 means no account has been chosen yet; vip_pay refuses while it is 0.
     */
    private Integer dyId = 0;
    /**
     * Empty until a title is picked; vip_pay refuses while it is empty.
     */
    private String taskTitle = "";
    /**
     * Empty until a date is picked. When set, it holds the same formatted text that the endTime
     * view shows.
     */
    private String endTime = "";

    /**
     * Null until the first successful loadPurseInfo. vip_pay refuses while it is null.
     */
    private PurseInfo purseInfo;
    /**
     * Read in onAttach. initAgreementAndVipFee only changes the fee labels when this is already
     * set.
     */
    private UserProfile userProfile;

    /**
     * Parses the "fllowInfo" argument, which is the same key postTask uses to open the detail
     * page, then sets up the agreement text and the VIP fee labels.
     */
    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            followInfo = new Gson().fromJson(bundle.getString("fllowInfo"), FollowInfo.class);
        }
        initAgreementAndVipFee();
    }

    /**
     * Both watchers also fire when the buttons or vip_pay call setText on these fields. Each field
     * value is therefore re-read from the text, and payTotal is recomputed, after every change.
     */
    @Override
    protected void onLazyInit() {

        // Because of this watcher, bonusAmount ends as the parsed field text after each setText.
        // For example, plus on "0.2" computes 0.30000000000000004, writes "0.3", and the watcher
        // stores 0.3.
        binding.bonusAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text counts as zero, and so does a part of a number such as ".", which
                // parseDouble refuses. The total then drops to 0.
                if (editable.toString().equals("")){
                    bonusAmount = 0.0;
                }else{
                    bonusAmount = numberIn(editable);
                }
                FollowAddFragement.this.updatePayTotal();
            }
        });

        // An empty field makes fansTotal 0, which then makes payTotal 0 until a number is entered.
        binding.fansTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")){
                    fansTotal = 0;
                }else{
                    fansTotal = Integer.parseInt(editable.toString());
                }
                FollowAddFragement.this.updatePayTotal();
            }
        });


    }

    /**
     * The agreement text is colored and made clickable from offset 8 to 16, the last eight
     * characters, which form the bracketed title. A change to the sentence needs both offsets
     * changed.
     */
    @SuppressLint("SetTextI18n")
    protected void initAgreementAndVipFee() {
        SpannableStringBuilder style=new SpannableStringBuilder("我已经阅读并同意《关注任务协议》");
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FD3F2B")),8,16,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new textClick(),8,16,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would get no taps.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        binding.content.setText(style);

        // Here updatePayTotal recomputes with the 0.06 rate that onAttach already set, so the
        // total and the 6% labels agree.
        if(userProfile!=null){
            XLogger.O000O0O00OOO0OOO0O0("userProfile vip: "+userProfile.getIsVip());
            if(userProfile.getIsVip()==1){
                updatePayTotal();
                binding.serviceRate.setText("包含6%的服务费，有人关注后收取");
                binding.serviceTips.setText("您正在享受会员6折服务费");
            }
        }


    }

    /**
     * Opens the task agreement page under the API base URL. updateDrawState drops the default link
     * underline and uses the same red as the foreground span.
     */
    private class textClick extends ClickableSpan{
        @Override
        public void onClick( @NonNull View widget) {
            XLogger.O000O0O00OOO0OOO0O0("textClick onClick");
            XPageWebViewFragment.openUrl(FollowAddFragement.this, SccuApp.getApiBaseUrl()+ "/html/follow.htm");
        }

        @Override
        public void updateDrawState( @NonNull TextPaint ds) {
            //去除下划线
            ds.setUnderlineText(false);
            //设置颜色
            ds.setColor(Color.parseColor("#FD3F2B"));
        }
    }



    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    /**
     * Gson first writes the untyped reply back to JSON, then reads it as a List<DyUserProfile>
     * through a TypeToken. This method has no onError, so a failed call leaves the earlier list in
     * place. It runs from onAttach, from onResume and after the grant dialog returns.
     */
    @SuppressLint("CheckResult")
    public void loadDyUsers(){

        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).getDouyin())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        Type type = new TypeToken<List<DyUserProfile>>() {}.getType();
                        dyUserProfiles = new Gson().fromJson(new Gson().toJson(data), type);

                    }
                });
    }

    /**
     * Sends every form field as one JSON body. It runs only from the confirm flow in vip_pay,
     * after the checks there have passed.
     */
    @SuppressLint("CheckResult")
    public void postTask(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("taskTitle",taskTitle);
        jsonObject.addProperty("dyId",dyId);
        jsonObject.addProperty("bonusAmount",bonusAmount);
        jsonObject.addProperty("fansTotal",fansTotal);
        jsonObject.addProperty("fansMinTotal",fansMinTotal);
        jsonObject.addProperty("videoMinTotal",videoMinTotal);
        jsonObject.addProperty("payTotal",payTotal);
        jsonObject.addProperty("endTime",endTime);


        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.ITask.class)
                .followTask(jsonObject))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {

                    @Override
                    public void onError(ApiException error) {
                        XToastUtils.toast(error.getMessage());

                    }

                    @Override
                    public void onSuccess(Object response) {

                        XLogger.O000O0O00OOOO0O0O0O(tag,"postTaskFollow "+new Gson().toJson(response));

                        // The reply goes to the detail page under the key that initViews reads.
                        // popToBack then removes this form, so Back does not return to a form that
                        // has already been posted.
                        FollowAddFragement.this.openNewPage(FollowDetailFragement.class,
                                "fllowInfo",new Gson().toJson(response));

                        FollowAddFragement.this.popToBack();

                    }
                });
    }

    @Override
    @NonNull
    protected FragmentFollowaddBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false; the inflated root is returned for the framework to attach.
        return FragmentFollowaddBinding.inflate(inflater,parent,false);
    }

    /**
     * Runs before the view exists, so here only data is fetched and the fee rate set. The labels
     * follow later in initAgreementAndVipFee.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = this.getContext();
        loadDyUsers();
        userProfile = UserUtils.getUserProfile();
        // A VIP is getIsVip() == 1. Any other value keeps the 0.1 rate.
        if(userProfile!=null && userProfile.getIsVip()==1){
            serviceFeeRate = 0.06;
        }




    }

    /**
     * Called only from onResume, so the balance is fetched again each time the page is shown. On
     * error it logs and defers to the parent handler, and purseInfo keeps its earlier value.
     */
    @SuppressLint("CheckResult")
    private void loadPurseInfo() {
        request.O000O0O0O0O0OO0OOO0(request.create(ApiService.IUsers.class).getPurse())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {


                    @Override
                    public void onError(ApiException error) {
                        XLogger.O000O0O00OOO0OOO0O0("getPurseInfo onError " + error.getCode() + " " + error.getMessage());
                        super.onError(error);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        XLogger.O000O0O00OOO0OOO0O0("getPurseInfo onSuccess  " + new Gson().toJson(response));
                        purseInfo = new Gson().fromJson(new Gson().toJson(response), PurseInfo.class);

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDyUsers();
        loadPurseInfo();
    }



    /**
     * A single handler keyed on the view id. Each tab case selects a tab and sets its requirement
     * field; each plus or minus case edits the field text and recomputes the total.
     */
    @OnClick()
    @SingleClick()
    @SuppressLint({"NonConstantResourceId","UseCompatLoadingForDrawables"})
    public void onViewCliked(View view) {
        switch (view.getId()) {

            case R.id.ll_helpVideo:
                XToastUtils.toast("帮助视频");
                break;
            case R.id.iv_fansTips:
                ViewTooltip
                        .on(binding.fansTipsIcon)
                        .O000O0O00OO0OO0OOO0(Color.BLACK)
                        .O000O0O00OO0OO0OO0O(true)
                        .autoHide(false,0)
                        .position(ViewTooltip.Position.RIGHT)
                        .text("您需要增加关注的人数")
                        .show();
                break;
            case R.id.iv_priceTips:
                ViewTooltip
                        .on(binding.priceTipsIcon)
                        .O000O0O00OO0OO0OOO0(Color.BLACK)
                        .O000O0O00OO0OO0OO0O(true)
                        .autoHide(false,0)
                        .position(ViewTooltip.Position.RIGHT)
                        .text("您愿意出多少钱增加一个关注")
                        .show();
                break;
            // The tab is highlighted and fansMinTotal changes only when the dialog confirms. The
            // listener is attached to the dialog view that show has just created.
            case R.id.tv_fansCustom:
                EditTextDialog.show(context,"请输入报名者粉丝数要求",1,serviceFeeRate);
                EditTextDialog.getCurrentView().setConfirmListener(new EditTextDialog.CustomView.ConfirmItemClickListener() {
                    @Override
                    public void onResult(int minimum) {
                        binding.fansCustom.setText("≥"+minimum);
                        selectTab(R.id.tv_fansCustom);
                        fansMinTotal = minimum;
                    }
                });
                break;
            case R.id.tv_video3:
                selectTab(R.id.tv_video3);
                videoMinTotal = 3;
                break;
            // Unlike the fan custom tab, this tab is highlighted before the dialog opens.
            // videoMinTotal keeps its old value unless a number is confirmed.
            case R.id.tv_videoCustom:
                selectTab(R.id.tv_videoCustom);
                EditTextDialog.show(context,"请输入报名者作品数要求",2,serviceFeeRate);
                EditTextDialog.getCurrentView().setConfirmListener(new EditTextDialog.CustomView.ConfirmItemClickListener() {
                    @Override
                    public void onResult(int minimum) {
                        binding.videoCustom.setText("≥"+minimum);
                        selectTab(R.id.tv_videoCustom);
                        videoMinTotal = minimum;
                    }
                });
                break;
            case R.id.tv_ft0:
                selectTab(R.id.tv_ft0);
                fansMinTotal = 0;
                break;
            case R.id.tv_ft100:
                selectTab(R.id.tv_ft100);
                fansMinTotal = 100;
                break;
            case R.id.tv_video0:
                selectTab(R.id.tv_video0);
                videoMinTotal = 0;
                break;
            // The step starts from the field text, not from bonusAmount, and the result is written
            // back with one decimal. For example, "1.0" becomes "1.1".
            case R.id.iv_plusPrice:
                bonusAmount = numberIn(binding.bonusAmount.getText())+0.1;
                binding.bonusAmount.setText(new DecimalFormat("0.0").format(bonusAmount));
                updatePayTotal();
                break;
            // The cast truncates a decimal typed into the field. For example, "100" becomes 110.
            case R.id.iv_plusTotal:
                fansTotal = (int) numberIn(binding.fansTotal.getText())+10;
                binding.fansTotal.setText(""+fansTotal);
                updatePayTotal();
                break;
            // At or below 0.3, including an empty field read as 0, the price is pinned to 0.3 with
            // a toast. Otherwise it drops by 0.1; for example, 0.5 gives 0.4.
            case R.id.iv_subPrice:
                Double price = numberIn(binding.bonusAmount.getText());
                if(price<=0.3){
                    price = 0.3;
                    binding.bonusAmount.setText("0.3");
                    XToastUtils.toast("出价不能低于0.3元");
                }else{
                    price-=0.1;
                    binding.bonusAmount.setText(new DecimalFormat("0.0").format(price));
                }
                bonusAmount = price;
                updatePayTotal();
                break;
            case R.id.iv_subTotal:
                fansTotal = (int) numberIn(binding.fansTotal.getText());
                // Steps are in tens with a floor of 10. For example, 25 goes to 15, and 10 stays
                // at 10 with a toast, as an emptied field (0) does.
                if(fansTotal<=10){
                    binding.fansTotal.setText(""+10);
                    XToastUtils.toast("涨关注人数不能低于10人");
                }else{
                    fansTotal-=10;
                    binding.fansTotal.setText(""+fansTotal);
                }
                // This runs a second time after the watcher's own recompute and ends with the same
                // total.
                updatePayTotal();


                break;
            case R.id.tv_followTitle:
                // The picker reports an index into this array, which is used for both the shown
                // text and taskTitle.
                String[] titles = {"听说关注我的都发财了","点个关注，交个朋友","动动手指就有赏金哦！"};
                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public boolean O000O0O00OO0O0OOO0O(View v, int options1, int option2, int options3) {

                        binding.followTitle.O000O0O0O0OOO0O0OO0(titles[options1]);
                        taskTitle = titles[options1];
                        return false;


                    }
                }).O000O0O00OO0OO0OOO0("选择任务标题")
                        .O000O0O00OO0OO0OO0O(14)
                        .O000O0O00OO0O0OOOO0(14)
                        .O000O0O00OO0OO0O0OO(0)
                        .build();



                pvOptions.O000O0O0O0O0OOO0OO0(titles);
                pvOptions.show();

                break;
            case R.id.tv_endTime:
                // selectedDate becomes tomorrow, and Calendar rolls a day past the month end into
                // the next month. startDate takes tomorrow's year, the month after, and day 31; a
                // 30-day month rolls that into the 1st of the month after it. The time of day is
                // kept from now.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 1);
                startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, 31);
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void O000O0O00OO0O0OOO0O(Date date, View v) {
                        binding.endTime.O000O0O0O0OOO0O0OO0(DateUtils.date2String(date, DateUtils.O000O0O00OO0O0OOO0O.get()));
                        endTime = DateUtils.date2String(date, DateUtils.O000O0O00OO0O0OOO0O.get());
                    }
                }).O000O0O00OO0O0OOOO0(selectedDate, startDate)
                        .O000O0O00OO0OO0O0OO("选择年月日")
                        .build()
                        .show();

                break;

            // Nicknames come first, in list order, and the grant entry is last. Any index below
            // the grant entry therefore maps straight into dyUserProfiles.
            case R.id.tv_dyUser:
                List<String> pickerItems = new ArrayList<>();
                for(int i =0;i<dyUserProfiles.size();i++){
                    pickerItems.add(dyUserProfiles.get(i).getNickname());
                }
                pickerItems.add("授权抖音账号");

                OptionsPickerView dyUserPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public boolean O000O0O00OO0O0OOO0O(View v, int options1, int option2, int options3) {
                        if(pickerItems.get(options1).equals("授权抖音账号")){
                            // After the grant dialog reports, the account list is reloaded
                            // whatever the result. The picker already shown keeps its old items,
                            // so the user opens it again to see a new account.
                            DouyinGrantDialog.show(getActivity(),context);
                            DouyinGrantDialog.getCurrentView().setConfirmListener(new DouyinGrantDialog.CustomView.ConfirmItemClickListener(){
                                @Override
                                public void onResult(boolean granted) {
                                    loadDyUsers();
                                }

                            });
                        }else{
                            binding.dyUser.O000O0O0O0OOO0O0OO0(pickerItems.get(options1));

                            dyId = dyUserProfiles.get(options1).getDyid();
                        }

                        return false;

                    }
                }).O000O0O00OO0OO0OOO0("选择抖音号")
                        .O000O0O00OO0OO0OO0O(14)
                        .O000O0O00OO0O0OOOO0(14)
                        .O000O0O00OO0OO0O0OO(0)
                        .build();



                dyUserPicker.setPicker(pickerItems);
                dyUserPicker.show();
                break;

            case R.id.ll_argee:
                if(agreeProtocol){
                    binding.argeeIcon.setImageResource(R.mipmap.ic_pay_unselected);
                    agreeProtocol = false;
                }else{
                    binding.argeeIcon.setImageResource(R.mipmap.ic_checked);
                    agreeProtocol = true;
                }
                break;
            // The checks run in this order: agreement, required fields, raising the bonus to 0.3
            // and the follow count to 10, the fan-count minimum, the balance, and then the confirm
            // dialog. Each failure shows a toast and returns.
            case R.id.vip_pay:
                if(!agreeProtocol){
                    XToastUtils.toast("请先阅读并同意报名协议");
                    return;
                }
                // payTotal is 0 when either number field is empty, so this also catches a cleared
                // bonus or follow count.
                if(dyId==0 || taskTitle.equals("")||endTime.equals("") || payTotal==0){
                    XToastUtils.toast("请先完善信息");
                    return;
                }
                if(bonusAmount<0.3){
                    bonusAmount = 0.3;
                    // setText fires the watcher, which reparses "0.3" and recomputes the total
                    // before the next check.
                    binding.bonusAmount.setText(""+bonusAmount);
                    updatePayTotal();
                }
                if(fansTotal<10){
                    fansTotal = 10;
                    binding.fansTotal.setText(""+fansTotal);
                    updatePayTotal();
                }

                // 粉丝要求每满 1000 加 50，再加服务费
                int minTotal = (int)(bonusAmount*10 + fansMinTotal/1000*50);

                // Example: bonus 1.0 with fansMinTotal 2500 gives 10 plus 2500/1000 = 2, times 50
                // (100), which is 110. Adding (int)(110 × 0.1) = 11 makes 121. With 100 follows,
                // payTotal is 110, so the tap is refused.
                minTotal = minTotal + (int)(minTotal*serviceFeeRate);
                if(payTotal<minTotal){

                    XToastUtils.toast("由于粉丝要求提高，任务总额不能小于"+minTotal);
                    return;
                }



                // purseInfo is filled by loadPurseInfo() from onResume; until its answer arrives, or
                // when it failed, the tap goes no further.
                if(purseInfo==null){
                    XToastUtils.toast("未获取到钱包信息");
                    return;
                }
                XLogger.O000O0O00OOO0OOO0O0("FollowAdd:"+payTotal+"  "+purseInfo.getBuyCoin());
                // A positive result is the number of coins to top up. For example, payTotal 110 with
                // 30 coins gives 80, and with 200 coins it gives -90, so the task can be posted at
                // once.
                int needCount = (int) (payTotal.intValue() - purseInfo.getBuyCoin());
                // The dialog text and its button differ by case, but both cases go through the
                // same confirm listener below.
                if(needCount<=0){
                    CustomConfirmDialog.show(context,"","您当前可用粉币为"+purseInfo.getBuyCoin()+"\n\n发布此任务将花费"+payTotal+"个","确认发布");
                }else{
                    CustomConfirmDialog.show(context,"","您当前可用粉币为"+purseInfo.getBuyCoin()+"\n\n发布此任务需要"+payTotal+"个\n\n需要充值"+needCount+"个粉币","现在充值");
                }

                // needCount is captured when the dialog opens. A balance reload after that does
                // not change which branch confirm takes.
                CustomConfirmDialog.getCustomView().setOnConfirmItemClickListener(new CustomConfirmDialog.CustomView.ConfirmItemClickListener(){
                    @Override
                    public void onConfirm(Boolean confirmed) {
                        XToastUtils.toast(needCount+" "+payTotal);

                        if(needCount<=0){
                            postTask();
                        }else{
                            // The top-up amount is exactly the shortfall. postTask runs from
                            // onPaid.
                            PayBottomSingleDialog.show(FollowAddFragement.this.getActivity(),
                                    FollowAddFragement.this.context,
                                    FollowAddFragement.this,
                                    needCount);

                            PayBottomSingleDialog.getDialogView().setOnItemClickListener(new PayBottomSingleDialog.CustomView.OnItemClickListener() {
                                @Override
                                public void onPaid(boolean success) {
                                    postTask();
                                }
                            });
                        }



                    }

                });

                break;
        }
    }

    /**
     * There are two groups of three tabs: fan requirement (ft0, ft100, fansCustom) and video
     * requirement (video0, video3, videoCustom). The chosen tab turns pink with the tips color,
     * and the other two in its group turn grey with black text. The other group is left unchanged,
     * and any other id does nothing.
     */
    @SuppressLint("NonConstantResourceId")
    private void selectTab(int id){
        switch (id) {
            case R.id.tv_ft0:
                binding.ft0.setBackground(getResources().getDrawable(R.drawable.btn_pink_round));
                binding.ft0.setTextColor(getResources().getColor(R.color.tips_font_color));
                binding.fansCustom.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.fansCustom.setTextColor(getResources().getColor(R.color.black));
                binding.ft100.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.ft100.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_ft100:
                binding.ft100.setBackground(getResources().getDrawable(R.drawable.btn_pink_round));
                binding.ft100.setTextColor(getResources().getColor(R.color.tips_font_color));
                binding.fansCustom.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.fansCustom.setTextColor(getResources().getColor(R.color.black));
                binding.ft0.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.ft0.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_fansCustom:
                binding.fansCustom.setBackground(getResources().getDrawable(R.drawable.btn_pink_round));
                binding.fansCustom.setTextColor(getResources().getColor(R.color.tips_font_color));
                binding.ft0.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.ft0.setTextColor(getResources().getColor(R.color.black));
                binding.ft100.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.ft100.setTextColor(getResources().getColor(R.color.black));
                break;

            case R.id.tv_video0:
                binding.video0.setBackground(getResources().getDrawable(R.drawable.btn_pink_round));
                binding.video0.setTextColor(getResources().getColor(R.color.tips_font_color));
                binding.videoCustom.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.videoCustom.setTextColor(getResources().getColor(R.color.black));
                binding.video3.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.video3.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_video3:
                binding.video3.setBackground(getResources().getDrawable(R.drawable.btn_pink_round));
                binding.video3.setTextColor(getResources().getColor(R.color.tips_font_color));
                binding.videoCustom.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.videoCustom.setTextColor(getResources().getColor(R.color.black));
                binding.video0.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.video0.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_videoCustom:
                binding.videoCustom.setBackground(getResources().getDrawable(R.drawable.btn_pink_round));
                binding.videoCustom.setTextColor(getResources().getColor(R.color.tips_font_color));
                binding.video3.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.video3.setTextColor(getResources().getColor(R.color.black));
                binding.video0.setBackground(getResources().getDrawable(R.drawable.btn_grey_round));
                binding.video0.setTextColor(getResources().getColor(R.color.black));
                break;
        }

    }

    /**
     * The number a field holds, or 0 while its text is empty or only part of a number (such as
     * "."), as the watchers count an emptied field; the minus buttons then raise it to their floor.
     */
    private static double numberIn(CharSequence text) {
        try {
            return Double.parseDouble(text.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 总额 = 赏金 × 人数 × (1 + 服务费率)
    private void updatePayTotal(){
        // intValue truncates. For example, bonus 1.0 × 100 follows gives 110 at rate 0.1 and 106
        // at 0.06. Bonus 0.3 × 15 gives 4.5 + 0.45 = 4.95, which becomes 4.
        payTotal = new Double(bonusAmount*fansTotal*serviceFeeRate+bonusAmount*fansTotal).intValue();
        binding.payTotal.setText(""+payTotal+"粉币");
    }
}
