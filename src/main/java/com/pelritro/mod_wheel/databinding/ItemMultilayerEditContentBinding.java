/*
 * Binds the item_multilayer_edit_content layout: text inputs for an item and a weight, a delete
 * icon, two LinearLayout containers, an add label and a placeholder view, all under a
 * ConstraintLayout root. It uses the same input and label IDs as the add-wheel item binding and
 * adds layout_weight as a seventh required child. Inflating goes through bind, which checks the
 * seven IDs one after another and builds the binding only when each is found. The first absent ID
 * ends the search and is named in the thrown exception.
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

public final class ItemMultilayerEditContentBinding implements ViewBinding {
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

  /**
   * The container found by R.id.layout_weight, separate from inputLayout.
   */
  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final View emptyView;

  public ItemMultilayerEditContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText itemInput, @NonNull EditText weightInput, @NonNull ImageView deleteIcon,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout weightLayout,
      @NonNull TextView addText, @NonNull View emptyView) {
    this.rootView = rootView;
    this.itemInput = itemInput;
    this.weightInput = weightInput;
    this.deleteIcon = deleteIcon;
    this.inputLayout = inputLayout;
    this.weightLayout = weightLayout;
    this.addText = addText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultilayerEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultilayerEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root rather than the parent, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_multilayer_edit_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultilayerEditContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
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

      // Checked after layout_input, so a layout lacking both layout_input and layout_weight
      // reports only layout_input.
      id = R.id.layout_weight;
      LinearLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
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

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemMultilayerEditContentBinding((ConstraintLayout) rootView, itemInput,
          weightInput, deleteIcon, inputLayout, weightLayout, addText, emptyView);
    }
    // getResourceName yields the package:type/entry name, for example one ending in id/tv_add when
    // the add label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
