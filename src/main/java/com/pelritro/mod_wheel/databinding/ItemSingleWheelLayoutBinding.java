/*
 * Binds the item_single_wheel_layout layout: an inner item container, labels for add, delete, edit
 * and title, and a placeholder view under a ConstraintLayout root. The inflate overloads build the
 * tree and send its root to bind. bind looks the six children up by ID in order and returns a
 * binding only when all are present; otherwise it throws naming the first missing one. Once built,
 * the binding's final fields point into that one tree.
 */
package com.pelritro.mod_wheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_wheel.R;

public final class ItemSingleWheelLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.layout_item; a ConstraintLayout nested in the root, not rootView itself.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView deleteText;

  /**
   * A TextView, bound from R.id.tv_edit.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View emptyView;

  public ItemSingleWheelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView addText,
      @NonNull TextView deleteText, @NonNull TextView editText, @NonNull TextView titleText,
      @NonNull View emptyView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.addText = addText;
    this.deleteText = deleteText;
    this.editText = editText;
    this.titleText = titleText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleWheelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleWheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_single_wheel_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleWheelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Order of checks: layout_item, tv_add, tv_delete, tv_edit, tv_title, v_empty; a layout
      // missing both tv_delete and tv_title reports tv_delete.
      id = R.id.layout_item;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout.
      return new ItemSingleWheelLayoutBinding((ConstraintLayout) rootView, itemLayout, addText,
          deleteText, editText, titleText, emptyView);
    }
    // Turns the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
