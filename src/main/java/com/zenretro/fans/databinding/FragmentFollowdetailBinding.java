/*
 * Wraps the view tree inflated from the fragment_followdetail layout and exposes its children as
 * typed, final public fields. inflate inflates the layout, optionally adds it to a parent, and
 * then calls bind. bind checks every required id in a fixed sequence and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. The root must be a
 * LinearLayout because bind casts it to one.
 */
package com.zenretro.fans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentFollowdetailBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the only view here that is not found by id, since it is rootView
   * itself.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView content;

  /**
   * Typed as the XUI RadiusImageView and looked up under the id dy_avatar, so the field name and
   * the id name do not match.
   */
  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final ImageView argeeIcon;

  @NonNull
  public final LinearLayout argeeLayout;

  @NonNull
  public final LinearLayout helpVideoLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout myInfoLayout;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Both progress bars are ProgressBar, even though the field names say seek bar, so code using
   * them gets only the ProgressBar API.
   */
  @NonNull
  public final ProgressBar seekBar1;

  @NonNull
  public final ProgressBar seekBar2;

  /**
   * The two RecyclerView fields are only located here. Adapters and layout managers must be set by
   * whoever holds the binding.
   */
  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final RecyclerView myInfoList;

  @NonNull
  public final SuperTextView bonusAmount;

  @NonNull
  public final TextView bonusTotal;

  @NonNull
  public final TextView completeTotal;

  @NonNull
  public final TextView dyNickname;

  @NonNull
  public final SuperTextView dyUser;

  @NonNull
  public final SuperTextView endTime;

  @NonNull
  public final TextView fansTotal;

  @NonNull
  public final TextView giveTotal;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView progress;

  @NonNull
  public final SuperTextView publishTime;

  @NonNull
  public final SuperTextView require;

  /**
   * Here vipPay is a plain TextView, while the binding for fragment_followadd types the same id
   * name as SuperButton, so code written against one field type does not carry over to the other.
   */
  @NonNull
  public final TextView vipPay;

  /**
   * Private, and called only from bind after all twenty-five child lookups succeed, so no field
   * can be null.
   */
  private FragmentFollowdetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView content, @NonNull RadiusImageView avatar, @NonNull ImageView argeeIcon,
      @NonNull LinearLayout argeeLayout, @NonNull LinearLayout helpVideoLayout,
      @NonNull LinearLayout moreLayout, @NonNull LinearLayout myInfoLayout,
      @NonNull LinearLayout progressLayout, @NonNull ProgressBar seekBar1,
      @NonNull ProgressBar seekBar2, @NonNull RecyclerView avatarList,
      @NonNull RecyclerView myInfoList, @NonNull SuperTextView bonusAmount,
      @NonNull TextView bonusTotal, @NonNull TextView completeTotal, @NonNull TextView dyNickname,
      @NonNull SuperTextView dyUser, @NonNull SuperTextView endTime, @NonNull TextView fansTotal,
      @NonNull TextView giveTotal, @NonNull TextView more, @NonNull TextView progress,
      @NonNull SuperTextView publishTime, @NonNull SuperTextView require, @NonNull TextView vipPay) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.avatar = avatar;
    this.argeeIcon = argeeIcon;
    this.argeeLayout = argeeLayout;
    this.helpVideoLayout = helpVideoLayout;
    this.moreLayout = moreLayout;
    this.myInfoLayout = myInfoLayout;
    this.progressLayout = progressLayout;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.avatarList = avatarList;
    this.myInfoList = myInfoList;
    this.bonusAmount = bonusAmount;
    this.bonusTotal = bonusTotal;
    this.completeTotal = completeTotal;
    this.dyNickname = dyNickname;
    this.dyUser = dyUser;
    this.endTime = endTime;
    this.fansTotal = fansTotal;
    this.giveTotal = giveTotal;
    this.more = more;
    this.progress = progress;
    this.publishTime = publishTime;
    this.require = require;
    this.vipPay = vipPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Always inflates without attaching, then adds the view to parent only when attachToParent is
   * true. In that case parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentFollowdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_followdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only once the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout and that contains every listed id
   * somewhere below or at rootView.
   */
  @NonNull
  public static FragmentFollowdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed check breaks to the code after this block, and the only normal exit is the
    // return at its end.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Each lookup assigns id before searching. For example, if only dy_avatar is missing,
      // content is found, id is R.id.dy_avatar when the check fails, and the exception reports
      // that name.
      id = R.id.dy_avatar;
      RadiusImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_argee;
      ImageView argeeIcon = rootView.findViewById(id);
      if (argeeIcon == null) {
        break missingId;
      }

      id = R.id.ll_argee;
      LinearLayout argeeLayout = rootView.findViewById(id);
      if (argeeLayout == null) {
        break missingId;
      }

      id = R.id.ll_helpVideo;
      LinearLayout helpVideoLayout = rootView.findViewById(id);
      if (helpVideoLayout == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.ll_myInfo;
      LinearLayout myInfoLayout = rootView.findViewById(id);
      if (myInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.pb_seek1;
      ProgressBar seekBar1 = rootView.findViewById(id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.pb_seek2;
      ProgressBar seekBar2 = rootView.findViewById(id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.rl_avatarList;
      RecyclerView avatarList = rootView.findViewById(id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.rl_myInfo;
      RecyclerView myInfoList = rootView.findViewById(id);
      if (myInfoList == null) {
        break missingId;
      }

      id = R.id.tv_bonusAmount;
      SuperTextView bonusAmount = rootView.findViewById(id);
      if (bonusAmount == null) {
        break missingId;
      }

      id = R.id.tv_bonusTotal;
      TextView bonusTotal = rootView.findViewById(id);
      if (bonusTotal == null) {
        break missingId;
      }

      id = R.id.tv_completeTotal;
      TextView completeTotal = rootView.findViewById(id);
      if (completeTotal == null) {
        break missingId;
      }

      id = R.id.tv_dyNickname;
      TextView dyNickname = rootView.findViewById(id);
      if (dyNickname == null) {
        break missingId;
      }

      id = R.id.tv_dyUser;
      SuperTextView dyUser = rootView.findViewById(id);
      if (dyUser == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      SuperTextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.tv_fansTotal;
      TextView fansTotal = rootView.findViewById(id);
      if (fansTotal == null) {
        break missingId;
      }

      id = R.id.tv_giveTotal;
      TextView giveTotal = rootView.findViewById(id);
      if (giveTotal == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_publishTime;
      SuperTextView publishTime = rootView.findViewById(id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.tv_require;
      SuperTextView require = rootView.findViewById(id);
      if (require == null) {
        break missingId;
      }

      id = R.id.vip_pay;
      TextView vipPay = rootView.findViewById(id);
      if (vipPay == null) {
        break missingId;
      }

      // The cast is unchecked until it runs: a root of any other view type passes every lookup and
      // then fails here with a ClassCastException.
      return new FragmentFollowdetailBinding((LinearLayout) rootView, content, avatar, argeeIcon,
          argeeLayout, helpVideoLayout, moreLayout, myInfoLayout, progressLayout, seekBar1,
          seekBar2, avatarList, myInfoList, bonusAmount, bonusTotal, completeTotal, dyNickname,
          dyUser, endTime, fansTotal, giveTotal, more, progress, publishTime, require, vipPay);
    }
    // Reached only through a break, at which point id is the first id, in lookup order, that had
    // no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
