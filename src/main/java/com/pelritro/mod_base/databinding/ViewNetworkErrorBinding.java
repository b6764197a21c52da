/*
 * Binds the view_network_error layout, a LinearLayout root with a title and a retry TextView, to
 * typed fields. inflate builds the tree and passes it to bind. bind finds the two texts by id and
 * throws, naming the first one missing.
 */
package com.pelritro.mod_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_base.R;

public final class ViewNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the root itself.
   */
  @NonNull
  public final LinearLayout llRetryRoot;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  public ViewNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRetryRoot, @NonNull TextView tvRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRetryRoot = llRetryRoot;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent supplies layout params; attachToParent true then needs a
    // non-null parent for the add below.
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as llRetryRoot, so it needs no lookup and can never be the missing
      // view. The cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout llRetryRoot = (LinearLayout) rootView;

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // id is reassigned so a missing title is reported as tv_title even though tv_retry was
      // found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewNetworkErrorBinding((LinearLayout) rootView, llRetryRoot, tvRetry, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
