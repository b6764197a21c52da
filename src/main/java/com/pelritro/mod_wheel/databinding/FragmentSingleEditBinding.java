/*
 * Binds the fragment_single_edit layout, whose only required child is the RecyclerView rv_single
 * under a ConstraintLayout root. inflate inflates the layout and forwards its root to bind. bind
 * either returns the binding or throws a NullPointerException naming rv_single when that view is
 * absent.
 */
package com.pelritro.mod_wheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_wheel.R;

public final class FragmentSingleEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView singleList;

  public FragmentSingleEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView singleList) {
    this.rootView = rootView;
    this.singleList = singleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so it is the only id the error below can name. The root is cast,
      // not searched for.
      id = R.id.rv_single;
      RecyclerView singleList = ViewBindings.findChildViewById(rootView, id);
      if (singleList == null) {
        break missingId;
      }

      return new FragmentSingleEditBinding((ConstraintLayout) rootView, singleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
