/*
 * Binds the message-center layout, a ConstraintLayout root holding an ImageView, a RecyclerView
 * and a SmartRefreshLayout from the SmartRefreshLayout library. inflate creates the tree and hands
 * its root to bind, which looks up the three children in a fixed order and throws on the first one
 * missing. The constructor just stores the results, so a built instance has only non-null fields.
 */
package com.pelritro.mod_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.pelritro.mod_mine.R;

/**
 * Holds the views of R.layout.activity_message_center.
 */
public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMessageCenter;

  /**
   * Found by ID like the other children; if the view with this ID has another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srlMessage;

  public ActivityMessageCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvMessageCenter, @NonNull SmartRefreshLayout srlMessage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvMessageCenter = rvMessageCenter;
    this.srlMessage = srlMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so bind gets the layout root; a given parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first child not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_message_center;
      RecyclerView rvMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageCenter == null) {
        break missingId;
      }

      id = R.id.srl_message;
      SmartRefreshLayout srlMessage = ViewBindings.findChildViewById(rootView, id);
      if (srlMessage == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new ActivityMessageCenterBinding((ConstraintLayout) rootView, ivBack, rvMessageCenter, srlMessage);
    }
    // getResourceName converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
