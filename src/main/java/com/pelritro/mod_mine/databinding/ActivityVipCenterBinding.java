/*
 * Builds and wraps the view tree of the activity_vip_center layout so callers reach its avatar,
 * back button, two payment rows, three lists, four titles and five other text views through typed
 * final fields instead of repeated lookups. Callers start at either inflate overload, which
 * creates the tree and hands its root to bind; bind can also be called on a tree that already
 * exists. bind checks every required id before it constructs anything, so an instance either holds
 * all nineteen child views or is never created. The object keeps no state besides these
 * references, set once in the constructor.
 */
package com.pelritro.mod_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_mine.R;

/**
 * Every field is public and final, so holders read the views directly and cannot swap one after
 * construction.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView payAliIcon;

  @NonNull
  public final ImageView payWechatIcon;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout paymentAliLayout;

  @NonNull
  public final LinearLayout paymentWechatLayout;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final TextView joinTitle;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final TextView privilegeTitle;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView tipContentText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView validityText;

  /**
   * Stores the given views as they are, with no checks of its own; only the bind path guarantees
   * that each argument was found under rootView, so direct callers take on that duty.
   */
  public ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarView, @NonNull ImageView backView, @NonNull ImageView payAliIcon,
      @NonNull ImageView payWechatIcon, @NonNull ConstraintLayout infoLayout,
      @NonNull LinearLayout paymentAliLayout, @NonNull LinearLayout paymentWechatLayout,
      @NonNull RecyclerView paymentList, @NonNull RecyclerView privilegeList,
      @NonNull RecyclerView vipList, @NonNull TextView joinTitle, @NonNull TextView paymentTitle,
      @NonNull TextView privilegeTitle, @NonNull TextView tipTitle,
      @NonNull TextView agreementText, @NonNull TextView payText,
      @NonNull TextView tipContentText, @NonNull TextView usernameText,
      @NonNull TextView validityText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.backView = backView;
    this.payAliIcon = payAliIcon;
    this.payWechatIcon = payWechatIcon;
    this.infoLayout = infoLayout;
    this.paymentAliLayout = paymentAliLayout;
    this.paymentWechatLayout = paymentWechatLayout;
    this.paymentList = paymentList;
    this.privilegeList = privilegeList;
    this.vipList = vipList;
    this.joinTitle = joinTitle;
    this.paymentTitle = paymentTitle;
    this.privilegeTitle = privilegeTitle;
    this.tipTitle = tipTitle;
    this.agreementText = agreementText;
    this.payText = payText;
    this.tipContentText = tipContentText;
    this.usernameText = usernameText;
    this.validityText = validityText;
  }

  /**
   * Returns the root that bind received, keeping its ConstraintLayout type instead of plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the caller must place the returned root in a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is only used while inflating, so the root gets layout params suited to it;
   * attaching is decided separately by attachToParent, and true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own root rather than the
    // parent, which bind needs to find the children and cast the root.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast at construction throws
   * ClassCastException even when every child was found.
   */
  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks to the error code below, while
    // success returns from inside, so any code after the block runs only when a view was missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both iv_back and
      // tv_validity were absent, only iv_back would be named.
      id = R.id.iv_avatar;
      // The search stays under rootView, so ids such as iv_avatar and tv_username, which
      // FragmentMineBinding also looks up, do not clash between layouts.
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_pay_ali;
      ImageView payAliIcon = ViewBindings.findChildViewById(rootView, id);
      if (payAliIcon == null) {
        break missingId;
      }

      id = R.id.iv_pay_wechat;
      ImageView payWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (payWechatIcon == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_payment_ali;
      LinearLayout paymentAliLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliLayout == null) {
        break missingId;
      }

      id = R.id.layout_payment_wechat;
      LinearLayout paymentWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentWechatLayout == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView privilegeList = ViewBindings.findChildViewById(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.rv_vip;
      RecyclerView vipList = ViewBindings.findChildViewById(rootView, id);
      if (vipList == null) {
        break missingId;
      }

      id = R.id.title_join;
      TextView joinTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinTitle == null) {
        break missingId;
      }

      id = R.id.title_payment;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.title_privilege;
      TextView privilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTitle == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tipContentText = ViewBindings.findChildViewById(rootView, id);
      if (tipContentText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      return new ActivityVipCenterBinding((ConstraintLayout) rootView, avatarView, backView,
          payAliIcon, payWechatIcon, infoLayout, paymentAliLayout, paymentWechatLayout, paymentList,
          privilegeList, vipList, joinTitle, paymentTitle, privilegeTitle, tipTitle, agreementText,
          payText, tipContentText, usernameText, validityText);
    }
    // id still holds the failed lookup; getResourceName turns it into a package:id/entry name, for
    // example one ending in id/tv_pay when the pay text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding escapes: the caller gets this exception instead of an object with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
