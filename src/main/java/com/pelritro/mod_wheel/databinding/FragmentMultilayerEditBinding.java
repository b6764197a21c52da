/*
 * Binds the fragment_multilayer_edit layout, whose only required child is the RecyclerView
 * rv_multilayer under a ConstraintLayout root. inflate inflates the layout and passes its root to
 * bind. bind either returns the binding or throws a NullPointerException naming rv_multilayer when
 * that view is absent.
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

public final class FragmentMultilayerEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView multilayerList;

  public FragmentMultilayerEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView multilayerList) {
    this.rootView = rootView;
    this.multilayerList = multilayerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultilayerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultilayerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand only when asked. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_multilayer_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultilayerEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_multilayer;
      RecyclerView multilayerList = ViewBindings.findChildViewById(rootView, id);
      if (multilayerList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type throws
      // ClassCastException here.
      return new FragmentMultilayerEditBinding((ConstraintLayout) rootView, multilayerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
