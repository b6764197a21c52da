/*
 * Binds the item_multilayer_wheel_layout layout: an inner item container, text labels for add,
 * content, delete, edit and title, and a placeholder view, under a ConstraintLayout root. The
 * inflate overloads build the tree and pass its root to bind. bind resolves the seven children by
 * ID one at a time and returns a binding only after every lookup succeeds. The first failure stops
 * the search and is named in a NullPointerException.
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

public final class ItemMultilayerWheelLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by R.id.layout_item inside the root; it is a distinct view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView deleteText;

  /**
   * Typed as TextView, bound from R.id.tv_edit.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View emptyView;

  public ItemMultilayerWheelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView addText,
      @NonNull TextView contentText, @NonNull TextView deleteText, @NonNull TextView editText,
      @NonNull TextView titleText, @NonNull View emptyView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.addText = addText;
    this.contentText = contentText;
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
  public static ItemMultilayerWheelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultilayerWheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root instead of the parent; a given parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.item_multilayer_wheel_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultilayerWheelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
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

      // tv_content is the one ID this layout requires beyond those the single-wheel item binding
      // checks.
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemMultilayerWheelLayoutBinding((ConstraintLayout) rootView, itemLayout, addText,
          contentText, deleteText, editText, titleText, emptyView);
    }
    // Only reached by a break; the message carries the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
