/*
 * Binds the item_message layout, exposing a content container, a delete container with its icon, a
 * logo icon and title, content and date texts as final fields. Both inflate overloads create the
 * tree and pass its root to bind, which must find all seven children before the constructor runs.
 * On the first missing child it stops and throws with that id's resource name.
 */
package com.pelritro.mod_mine.databinding;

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

import com.pelritro.mod_mine.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout deleteLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views without checks; bind is what guarantees each one was found under rootView.
   */
  public ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout deleteLayout,
      @NonNull ImageView deleteIcon, @NonNull ImageView logoIcon, @NonNull TextView contentText,
      @NonNull TextView dateText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deleteLayout = deleteLayout;
    this.deleteIcon = deleteIcon;
    this.logoIcon = logoIcon;
    this.contentText = contentText;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is used, so the returned root still has to be placed by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is handed to bind; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and each id must map to a view of its declared type, or a
   * ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow this order: cl_content, cl_delete, iv_delete, iv_logo, tv_content, tv_date,
      // tv_title; with both cl_delete and tv_date absent, only cl_delete is named.
      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // tv_title also appears in DialogExportInfoBinding; the search is scoped to this rootView,
      // so the two do not interfere.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ItemMessageBinding((ConstraintLayout) rootView, contentLayout, deleteLayout,
          deleteIcon, logoIcon, contentText, dateText, titleText);
    }
    // The id left by the failed lookup becomes a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
