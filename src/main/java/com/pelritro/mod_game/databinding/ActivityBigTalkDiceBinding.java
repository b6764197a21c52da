/*
 * Holds typed handles to the dice cup screen's root and its four children. They are built either
 * by inflating the layout through inflate or by wrapping an existing view tree through bind. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and throws on
 * the first one that is absent. So a binding object exists only when every view was found, and the
 * root must be a ConstraintLayout because bind casts it.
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
import com.pelritro.mod_game.widget.DiceShakerView;

/**
 * Typed references to activity_big_talk_dice, the dice cup screen; every field is required.
 */
public final class ActivityBigTalkDiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DiceShakerView diceView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRock;

  @NonNull
  public final ImageView ivSetting;

  public ActivityBigTalkDiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiceShakerView diceView, @NonNull ImageView ivBack, @NonNull ImageView ivRock,
      @NonNull ImageView ivSetting) {
    this.rootView = rootView;
    this.diceView = diceView;
    this.ivBack = ivBack;
    this.ivRock = ivRock;
    this.ivSetting = ivSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigTalkDiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigTalkDiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it, while
    // attaching is left to the next step. attachToParent true therefore needs a non-null parent,
    // or addView fails.
    View root = inflater.inflate(R.layout.activity_big_talk_dice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigTalkDiceBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.dice_shaker_view;
      // Lookups run in the order dice_shaker_view, iv_back, iv_rock, iv_setting. When several are
      // absent, only the first in that order is named in the error.
      DiceShakerView diceView = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityBigTalkDiceBinding((ConstraintLayout) rootView, diceView, ivBack, ivRock,
          ivSetting);
    }
    // This is reached only through a break, since a complete lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
