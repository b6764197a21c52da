/*
 * Gives typed access to the item_add_wheel layout: two text inputs, a delete icon, an input
 * container, an add label and a placeholder view under a ConstraintLayout root. The inflate
 * overloads build the layout and pass its root to bind. bind looks the six children up by ID in a
 * fixed order and returns a binding only when all are present. The references are final, so a
 * binding stays tied to the tree it came from.
 */
package com.pelritro.mod_wheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_wheel.R;

public final class ItemAddWheelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText itemInput;

  @NonNull
  public final EditText weightInput;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final View emptyView;

  /**
   * Stores the views as given without checking them; only bind guarantees they all exist in one
   * tree.
   */
  public ItemAddWheelBinding(@NonNull ConstraintLayout rootView, @NonNull EditText itemInput,
      @NonNull EditText weightInput, @NonNull ImageView deleteIcon,
      @NonNull LinearLayout inputLayout, @NonNull TextView addText, @NonNull View emptyView) {
    this.rootView = rootView;
    this.itemInput = itemInput;
    this.weightInput = weightInput;
    this.deleteIcon = deleteIcon;
    this.inputLayout = inputLayout;
    this.addText = addText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than the parent,
    // which bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_add_wheel, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddWheelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in this order, so if input_weight and v_empty are both absent only
      // input_weight is named in the exception.
      id = R.id.input_item;
      EditText itemInput = ViewBindings.findChildViewById(rootView, id);
      if (itemInput == null) {
        break missingId;
      }

      id = R.id.input_weight;
      EditText weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemAddWheelBinding((ConstraintLayout) rootView, itemInput, weightInput,
          deleteIcon, inputLayout, addText, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
