/*
 * Holds typed references to a dialog layout: a LinearLayout container, a cancel TextView, six
 * numbered size TextViews, a title TextView and a plain View, all under a ConstraintLayout root.
 * The inflate overloads create the tree and delegate to bind. bind checks every id in a fixed
 * order and builds the holder only if none is missing; otherwise it throws, naming the missing id.
 * The six size labels are separate fields, so code that changes their count must change the
 * constructor, the fields and bind together.
 */
package com.pelritro.mod_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_game.R;

public final class DialogBigTalkDiceSizeBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot; it must really be a ConstraintLayout, because bind casts
   * to that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutSize;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSize1;

  @NonNull
  public final TextView tvSize2;

  @NonNull
  public final TextView tvSize3;

  @NonNull
  public final TextView tvSize4;

  @NonNull
  public final TextView tvSize5;

  @NonNull
  public final TextView tvSize6;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Assigns the ten references as given; null checks happen only in bind.
   */
  public DialogBigTalkDiceSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutSize, @NonNull TextView tvCancel, @NonNull TextView tvSize1,
      @NonNull TextView tvSize2, @NonNull TextView tvSize3, @NonNull TextView tvSize4,
      @NonNull TextView tvSize5, @NonNull TextView tvSize6, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.layoutSize = layoutSize;
    this.tvCancel = tvCancel;
    this.tvSize1 = tvSize1;
    this.tvSize2 = tvSize2;
    this.tvSize3 = tvSize3;
    this.tvSize4 = tvSize4;
    this.tvSize5 = tvSize5;
    this.tvSize6 = tvSize6;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigTalkDiceSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigTalkDiceSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the dialog's own root, which bind needs.
    // Attaching, when asked for, is done separately just below.
    View root = inflater.inflate(R.layout.dialog_big_talk_dice_size, parent, false);
    // Asking to attach while passing a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported when several views are absent: only the first
   * absent one is named.
   */
  @NonNull
  public static DialogBigTalkDiceSizeBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    // Example: if tv_size1 to tv_size3 are found but tv_size4 is not, the break leaves id equal to
    // R.id.tv_size4, and the thrown message names tv_size4 even if tv_size5 is also missing.
    missingId: {
      id = R.id.layout_size;
      LinearLayout layoutSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSize == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_size1;
      TextView tvSize1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize1 == null) {
        break missingId;
      }

      id = R.id.tv_size2;
      TextView tvSize2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize2 == null) {
        break missingId;
      }

      id = R.id.tv_size3;
      TextView tvSize3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize3 == null) {
        break missingId;
      }

      id = R.id.tv_size4;
      TextView tvSize4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize4 == null) {
        break missingId;
      }

      id = R.id.tv_size5;
      TextView tvSize5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize5 == null) {
        break missingId;
      }

      id = R.id.tv_size6;
      TextView tvSize6 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize6 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a non-ConstraintLayout root raises
      // ClassCastException here.
      return new DialogBigTalkDiceSizeBinding((ConstraintLayout) rootView, layoutSize, tvCancel,
          tvSize1, tvSize2, tvSize3, tvSize4, tvSize5, tvSize6, tvTitle, vLine);
    }
    // Turns the numeric id into a full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
