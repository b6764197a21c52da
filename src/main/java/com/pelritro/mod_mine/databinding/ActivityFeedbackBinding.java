/*
 * Binds the feedback layout: a ConstraintLayout root with two EditText inputs, an ImageView, a
 * RecyclerView and two TextViews. inflate builds the tree and sends its root to bind, which finds
 * the six children by ID in a fixed order and throws on the first one missing. The constructor
 * only stores what bind found, so every field is final and non-null.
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
 * Holds the views of R.layout.activity_feedback.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * inputContact and inputContent are both EditText, so only their IDs keep them apart; a swapped
   * pair in the constructor call would compile.
   */
  @NonNull
  public final EditText inputContact;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the reference is stored; this class sets no adapter or layout manager on the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvOnlineService;

  @NonNull
  public final TextView tvSubmit;

  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputContact, @NonNull EditText inputContent, @NonNull ImageView ivBack, @NonNull RecyclerView rvPhotos, @NonNull TextView tvOnlineService, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.inputContact = inputContact;
    this.inputContent = inputContent;
    this.ivBack = ivBack;
    this.rvPhotos = rvPhotos;
    this.tvOnlineService = tvOnlineService;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind always gets the layout root; a given parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; e.g. if input_contact and input_content are found but iv_back
    // is not, the break leaves id on iv_back and the message names it.
    missingId: {
      id = R.id.input_contact;
      EditText inputContact = ViewBindings.findChildViewById(rootView, id);
      if (inputContact == null) {
        break missingId;
      }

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

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_online_service;
      TextView tvOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineService == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, inputContact, inputContent, ivBack, rvPhotos, tvOnlineService, tvSubmit);
    }
    // getResourceName turns the numeric ID left by the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
