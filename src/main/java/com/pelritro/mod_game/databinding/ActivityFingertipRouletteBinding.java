/*
 * Holds typed handles to the fingertip roulette screen: a back image and a MultiTouchHighlightView
 * under a ConstraintLayout root. inflate inflates the layout and hands the tree to bind. bind
 * finds both children by id and throws naming the first absent one, so a binding never has an
 * empty field.
 */
package com.pelritro.mod_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_game.R;
import com.pelritro.mod_game.widget.MultiTouchHighlightView;

/**
 * Typed references to activity_fingertip_roulette, the fingertip roulette screen; every field is required.
 */
public final class ActivityFingertipRouletteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Read from multi_touch_view. The field name does not match that id.
   */
  @NonNull
  public final MultiTouchHighlightView rouletteView;

  public ActivityFingertipRouletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull MultiTouchHighlightView rouletteView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rouletteView = rouletteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingertipRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingertipRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params only. addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fingertip_roulette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingertipRouletteBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.multi_touch_view;
      MultiTouchHighlightView rouletteView = ViewBindings.findChildViewById(rootView, id);
      if (rouletteView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and throws ClassCastException
      // for any other root.
      return new ActivityFingertipRouletteBinding((ConstraintLayout) rootView, ivBack,
          rouletteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
