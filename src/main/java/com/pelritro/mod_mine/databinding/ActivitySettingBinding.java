/*
 * Binds the settings layout: a ConstraintLayout root holding an ImageView, five nested
 * ConstraintLayouts and three TextViews. inflate creates the tree and passes its root to bind,
 * which looks up the nine children in a fixed order and throws on the first one missing. The
 * constructor only copies its arguments into final fields, so its parameter order must match the
 * call at the end of bind; with six values of type ConstraintLayout and three TextViews, a swapped
 * pair would still compile.
 */
package com.pelritro.mod_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_mine.R;

/**
 * Holds the views of R.layout.activity_setting.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The five nested layouts and the root are all ConstraintLayout, so only the IDs keep them
   * apart.
   */
  @NonNull
  public final ConstraintLayout layoutClearCache;

  @NonNull
  public final ConstraintLayout layoutCloseAnAccount;

  @NonNull
  public final ConstraintLayout layoutInfoExport;

  @NonNull
  public final ConstraintLayout layoutPrivacyAgreement;

  @NonNull
  public final ConstraintLayout layoutUserAgreement;

  /**
   * tvCacheSize, tvLoginOut and tvVersion are all TextView, so only the IDs tell them apart.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvVersion;

  /**
   * Public, so callers can build an instance without bind; then nothing checks the views come from
   * one tree.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutClearCache, @NonNull ConstraintLayout layoutCloseAnAccount, @NonNull ConstraintLayout layoutInfoExport, @NonNull ConstraintLayout layoutPrivacyAgreement, @NonNull ConstraintLayout layoutUserAgreement, @NonNull TextView tvCacheSize, @NonNull TextView tvLoginOut, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutClearCache = layoutClearCache;
    this.layoutCloseAnAccount = layoutCloseAnAccount;
    this.layoutInfoExport = layoutInfoExport;
    this.layoutPrivacyAgreement = layoutPrivacyAgreement;
    this.layoutUserAgreement = layoutUserAgreement;
    this.tvCacheSize = tvCacheSize;
    this.tvLoginOut = tvLoginOut;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always gets the layout root; a given parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing ID; e.g. if
    // iv_back and layout_clear_cache are found but layout_close_an_account is not, the message
    // names layout_close_an_account.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_clear_cache;
      // findChildViewById searches below rootView, so none of these ConstraintLayout lookups can
      // match the root itself.
      ConstraintLayout layoutClearCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearCache == null) {
        break missingId;
      }

      id = R.id.layout_close_an_account;
      ConstraintLayout layoutCloseAnAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseAnAccount == null) {
        break missingId;
      }

      id = R.id.layout_info_export;
      ConstraintLayout layoutInfoExport = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoExport == null) {
        break missingId;
      }

      id = R.id.layout_privacy_agreement;
      ConstraintLayout layoutPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.layout_user_agreement;
      ConstraintLayout layoutUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException; the arguments
      // follow the constructor's parameter order.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ivBack, layoutClearCache, layoutCloseAnAccount, layoutInfoExport, layoutPrivacyAgreement, layoutUserAgreement, tvCacheSize, tvLoginOut, tvVersion);
    }
    // getResourceName turns the numeric ID left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
