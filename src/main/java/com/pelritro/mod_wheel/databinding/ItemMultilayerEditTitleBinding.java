/*
 * Binds the item_multilayer_edit_title layout, which holds a switch icon and a title label under a
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind requires
 * both children and returns a binding only when iv_switch and tv_title are found, checked in that
 * order.
 */
package com.pelritro.mod_wheel.databinding;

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

import com.pelritro.mod_wheel.R;

public final class ItemMultilayerEditTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final TextView titleText;

  public ItemMultilayerEditTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView switchIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.switchIcon = switchIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultilayerEditTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultilayerEditTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return this layout's root, not the parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.item_multilayer_edit_title, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultilayerEditTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_switch;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemMultilayerEditTitleBinding((ConstraintLayout) rootView, switchIcon,
          titleText);
    }
    // A layout missing both children reports only iv_switch, the first ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
