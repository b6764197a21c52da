/*
 * Binds the item_second_turntable layout, whose only required child is a
 * TurntableHorizontalTextView under a ConstraintLayout root. The inflate overloads build the tree
 * and pass its root to bind, which returns a binding when more_turntable_view is found and throws
 * otherwise.
 */
package com.pelritro.mod_wheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_wheel.R;
import com.pelritro.mod_wheel.view.TurntableHorizontalTextView;

public final class ItemSecondTurntableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TurntableHorizontalTextView turntableView;

  public ItemSecondTurntableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TurntableHorizontalTextView turntableView) {
    this.rootView = rootView;
    this.turntableView = turntableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondTurntableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondTurntableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root, which bind requires.
    View root = inflater.inflate(R.layout.item_second_turntable, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondTurntableBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.more_turntable_view;
      // The lookup's return type is inferred from this variable, so a view with this ID but of
      // another class fails with ClassCastException on assignment.
      TurntableHorizontalTextView turntableView = ViewBindings.findChildViewById(rootView, id);
      if (turntableView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ItemSecondTurntableBinding((ConstraintLayout) rootView, turntableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
