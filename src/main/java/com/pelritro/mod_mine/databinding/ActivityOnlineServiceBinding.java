/*
 * Binds the online-service layout: a ConstraintLayout root with an EditText, an ImageView, a plain
 * View, a RecyclerView and a TextView. The inflate overloads create the tree and forward its root
 * to bind, which finds the five children by ID in a fixed order and throws on the first one
 * missing. The constructor only stores those references, so a built instance holds only non-null
 * views.
 */
package com.pelritro.mod_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_mine.R;

/**
 * Holds the views of R.layout.activity_online_service.
 */
public final class ActivityOnlineServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so any widget class under this ID satisfies the lookup; its resource ID
   * is written in camel case, unlike the snake-case IDs of the other children.
   */
  @NonNull
  public final View keyboardSpacer;

  /**
   * Only the reference is stored; this class gives the RecyclerView no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvOnlineService;

  @NonNull
  public final TextView tvSend;

  public ActivityOnlineServiceBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputContent, @NonNull ImageView ivBack, @NonNull View keyboardSpacer, @NonNull RecyclerView rvOnlineService, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.inputContent = inputContent;
    this.ivBack = ivBack;
    this.keyboardSpacer = keyboardSpacer;
    this.rvOnlineService = rvOnlineService;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; a given parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_online_service, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineServiceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently searched, so a break leaves it on the first view not found.
    missingId: {
      id = R.id.input_content;
      EditText inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The generated name matches the camel-case resource ID, so renaming that ID changes this
      // constant too.
      id = R.id.keyboardSpacer;
      View keyboardSpacer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSpacer == null) {
        break missingId;
      }

      id = R.id.rv_online_service;
      RecyclerView rvOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlineService == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new ActivityOnlineServiceBinding((ConstraintLayout) rootView, inputContent, ivBack, keyboardSpacer, rvOnlineService, tvSend);
    }
    // getResourceName turns the failing numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
