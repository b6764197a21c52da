/*
 * Holds typed handles to the compare dice screen: a DiceRatioView, three image buttons and two
 * texts under a ConstraintLayout root. inflate inflates the layout and passes the tree to bind.
 * bind resolves the six children by id in a fixed order and throws a NullPointerException naming
 * the first that is missing. Fields carry names that differ from their ids in several places, so
 * the id used in bind is what a layout must keep.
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
import com.pelritro.mod_game.widget.DiceRatioView;

/**
 * Typed references to activity_dice_ratio, the compare dice screen; every field is required.
 */
public final class ActivityDiceRatioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from dice_ratio_view. The field name does not follow the id.
   */
  @NonNull
  public final DiceRatioView diceView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRock;

  @NonNull
  public final ImageView ivSetting;

  /**
   * resultText is read from tv_content and tipsView from tv_tip. The same ids are used on the coin
   * toss and bomb screens for fields with other names.
   */
  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView tipsView;

  public ActivityDiceRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiceRatioView diceView, @NonNull ImageView ivBack, @NonNull ImageView ivRock,
      @NonNull ImageView ivSetting, @NonNull TextView resultText, @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.diceView = diceView;
    this.ivBack = ivBack;
    this.ivRock = ivRock;
    this.ivSetting = ivSetting;
    this.resultText = resultText;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiceRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiceRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dice_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiceRatioBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.dice_ratio_view;
      DiceRatioView diceView = ViewBindings.findChildViewById(rootView, id);
      if (diceView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_rock;
      ImageView ivRock = ViewBindings.findChildViewById(rootView, id);
      if (ivRock == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root type throws ClassCastException
      // here after all children were found.
      return new ActivityDiceRatioBinding((ConstraintLayout) rootView, diceView, ivBack, ivRock,
          ivSetting, resultText, tipsView);
    }
    // getResourceName turns the last tried id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
