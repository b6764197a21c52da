/*
 * Holds typed handles to the dice cup settings screen: its ConstraintLayout root, three image
 * buttons, and the size row with its text. inflate inflates the layout and hands the tree to bind,
 * and bind may also be called directly on a tree inflated elsewhere. bind finds each child by id
 * in one pass and either returns a binding with all five set or throws. Callers never see a partly
 * filled object.
 */
package com.pelritro.mod_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_game.R;

/**
 * Typed references to activity_big_talk_dice_setting, the dice cup settings; every field is required.
 */
public final class ActivityBigTalkDiceSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivTouch;

  @NonNull
  public final LinearLayout layoutSize;

  @NonNull
  public final TextView tvSize;

  public ActivityBigTalkDiceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivSound, @NonNull ImageView ivTouch,
      @NonNull LinearLayout layoutSize, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSound = ivSound;
    this.ivTouch = ivTouch;
    this.layoutSize = layoutSize;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigTalkDiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigTalkDiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent supply the root's layout params, while
    // addView below decides attachment. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_big_talk_dice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigTalkDiceSettingBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.iv_touch;
      ImageView ivTouch = ViewBindings.findChildViewById(rootView, id);
      if (ivTouch == null) {
        break missingId;
      }

      id = R.id.layout_size;
      // The result is assigned as a LinearLayout. A view of another type under layout_size throws
      // ClassCastException at this assignment rather than returning null.
      LinearLayout layoutSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSize == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ActivityBigTalkDiceSettingBinding((ConstraintLayout) rootView, ivBack, ivSound,
          ivTouch, layoutSize, tvSize);
    }
    // This is reached only by a break, since a complete lookup returns inside the block.
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
