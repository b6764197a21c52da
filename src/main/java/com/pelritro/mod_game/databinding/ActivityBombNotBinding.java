/*
 * Holds typed handles to the bomb board screen: a RecyclerView for the board, three images and two
 * texts under a ConstraintLayout root. inflate inflates the layout and passes the tree to bind.
 * bind resolves the six children by id in declaration order and stops at the first missing one,
 * throwing with that id's resource name. Several fields are bound to ids whose names differ from
 * the field names, so bind is the place to check which layout id each field reads.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_game.R;

/**
 * Typed references to activity_bomb_not, the bomb board screen; every field is required.
 */
public final class ActivityBombNotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under rv_bomb, not an id matching the field name. Renaming that id in the layout
   * means changing bind as well.
   */
  @NonNull
  public final RecyclerView gvBomb;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBomb;

  /**
   * Bound to iv_down, and tvFailGuide below to tv_tip. The field names do not follow the ids.
   */
  @NonNull
  public final ImageView ivFailGuide;

  @NonNull
  public final TextView tvFailGuide;

  @NonNull
  public final TextView tvReset;

  public ActivityBombNotBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView gvBomb,
      @NonNull ImageView ivBack, @NonNull ImageView ivBomb, @NonNull ImageView ivFailGuide,
      @NonNull TextView tvFailGuide, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.gvBomb = gvBomb;
    this.ivBack = ivBack;
    this.ivBomb = ivBomb;
    this.ivFailGuide = ivFailGuide;
    this.tvFailGuide = tvFailGuide;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBombNotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBombNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps its layout params for the root. Attaching happens
    // only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bomb_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBombNotBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.rv_bomb;
      RecyclerView gvBomb = ViewBindings.findChildViewById(rootView, id);
      if (gvBomb == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bomb;
      ImageView ivBomb = ViewBindings.findChildViewById(rootView, id);
      if (ivBomb == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivFailGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivFailGuide == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvFailGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvFailGuide == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root throws
      // ClassCastException here even when all six children were found.
      return new ActivityBombNotBinding((ConstraintLayout) rootView, gvBomb, ivBack, ivBomb,
          ivFailGuide, tvFailGuide, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
