/*
 * Holds typed references to a settings dialog layout: a close ImageView, a nested
 * ConstraintLayout, two LinearLayouts, two SeekBars and four TextViews under a ConstraintLayout
 * root. The inflate overloads create the view tree and hand it to bind. bind finds all ten
 * children by id in a fixed order and builds the holder only when every lookup succeeds; otherwise
 * it throws with the name of the first missing id. Only view references are held here; no SeekBar
 * range or listener is set.
 */
package com.pelritro.mod_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_game.R;

public final class DialogBombSettingBinding implements ViewBinding {
  /**
   * Outer root returned by getRoot, distinct from layoutCenter, which is a child looked up by its
   * own id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A second ConstraintLayout; bind finds it as a child, so it cannot be the root view itself.
   */
  @NonNull
  public final ConstraintLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final LinearLayout layoutSize;

  @NonNull
  public final SeekBar seekCount;

  @NonNull
  public final SeekBar seekSize;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSize;

  /**
   * Stores all eleven references unchecked; bind checks each looked-up child before calling this.
   */
  public DialogBombSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutCenter, @NonNull LinearLayout layoutCount,
      @NonNull LinearLayout layoutSize, @NonNull SeekBar seekCount, @NonNull SeekBar seekSize,
      @NonNull TextView tvConfirm, @NonNull TextView tvCount, @NonNull TextView tvSetting,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutCenter = layoutCenter;
    this.layoutCount = layoutCount;
    this.layoutSize = layoutSize;
    this.seekCount = seekCount;
    this.seekSize = seekSize;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvSetting = tvSetting;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBombSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBombSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog's root, not the parent. The parent
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_bomb_setting, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException and no binding
    // is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first absent view in the lookup order, not all of them.
   */
  @NonNull
  public static DialogBombSettingBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    // Example: if the first four lookups succeed and seek_count is missing, id equals
    // R.id.seek_count at the break. seek_size and the TextViews are then not checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_center;
      ConstraintLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_count;
      LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layout_size;
      LinearLayout layoutSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSize == null) {
        break missingId;
      }

      id = R.id.seek_count;
      SeekBar seekCount = ViewBindings.findChildViewById(rootView, id);
      if (seekCount == null) {
        break missingId;
      }

      id = R.id.seek_size;
      SeekBar seekSize = ViewBindings.findChildViewById(rootView, id);
      if (seekSize == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when every child was found; a root of another type fails the ConstraintLayout
      // cast with ClassCastException.
      return new DialogBombSettingBinding((ConstraintLayout) rootView, ivClose, layoutCenter,
          layoutCount, layoutSize, seekCount, seekSize, tvConfirm, tvCount, tvSetting, tvSize);
    }
    // Maps the int id to its full resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
