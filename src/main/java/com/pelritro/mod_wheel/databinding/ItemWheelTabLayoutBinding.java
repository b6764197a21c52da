/*
 * Binds the item_wheel_tab_layout layout, a single tab label under a ConstraintLayout root; the
 * inflate overloads build the tree, and bind returns a binding holding tab_text or throws when it
 * is absent.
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

public final class ItemWheelTabLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tabText;

  public ItemWheelTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWheelTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWheelTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_wheel_tab_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWheelTabLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.tab_text;
    TextView tabText = ViewBindings.findChildViewById(rootView, id);
    // With one required view, a plain null check takes the place of the labelled block; the
    // message names tab_text by its full resource name.
    if (tabText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, otherwise this cast throws.
    return new ItemWheelTabLayoutBinding((ConstraintLayout) rootView, tabText);
  }
}
