/*
 * Binds the item_feedback_image_layout layout, exposing its add container, add icon, close icon
 * and thumbnail image as final fields. Each inflate overload builds the tree and passes the root
 * to bind, which requires all four ids to be present before constructing the object and otherwise
 * throws naming the first missing one.
 */
package com.pelritro.mod_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_mine.R;

public final class ItemFeedbackImageLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView thumbImage;

  public ItemFeedbackImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull ImageView addIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addIcon = addIcon;
    this.closeIcon = closeIcon;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent; attaching
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_feedback_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as cl_add, iv_add, iv_close, iv_thumb; if iv_add and iv_thumb were both missing,
   * only iv_add would be reported.
   */
  @NonNull
  public static ItemFeedbackImageLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_add;
      ConstraintLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      // iv_close is also looked up by DialogExportInfoBinding, but each search stays under its own
      // rootView.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a ConstraintLayout, even
      // with all children found.
      return new ItemFeedbackImageLayoutBinding((ConstraintLayout) rootView, addLayout, addIcon,
          closeIcon, thumbImage);
    }
    // id still holds the failed lookup, which becomes the resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
