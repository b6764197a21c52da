/*
 * Holds typed handles to the coin toss screen: a back button, two TossImageView coins and a result
 * text under a ConstraintLayout root. inflate inflates the layout and passes the tree to bind.
 * bind resolves the four children by id one after another and throws on the first that is absent.
 * A binding therefore always carries all four views.
 */
package com.pelritro.mod_game.databinding;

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

import com.pelritro.mod_game.R;
import com.pelritro.mod_game.widget.TossImageView;

/**
 * Typed references to activity_coin_tossing, the coin toss screen; every field is required.
 */
public final class ActivityCoinTossingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TossImageView tossView;

  /**
   * Read from toss_view_inverted, and tvResult below from tv_content. The field names do not match
   * those ids.
   */
  @NonNull
  public final TossImageView tossViewBottom;

  @NonNull
  public final TextView tvResult;

  public ActivityCoinTossingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TossImageView tossView, @NonNull TossImageView tossViewBottom,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tossView = tossView;
    this.tossViewBottom = tossViewBottom;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinTossingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinTossingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. addView attaches the root afterwards when
    // asked, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.activity_coin_tossing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinTossingBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toss_view;
      // TossImageView is the coin flip view. A view of another type under toss_view throws
      // ClassCastException at this assignment.
      TossImageView tossView = ViewBindings.findChildViewById(rootView, id);
      if (tossView == null) {
        break missingId;
      }

      id = R.id.toss_view_inverted;
      TossImageView tossViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (tossViewBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ActivityCoinTossingBinding((ConstraintLayout) rootView, ivBack, tossView,
          tossViewBottom, tvResult);
    }
    // Reached only when a lookup broke out of the block, because a full set of views returns from
    // inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
