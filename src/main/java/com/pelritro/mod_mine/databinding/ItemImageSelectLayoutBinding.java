/*
 * Binds the item_image_select_layout layout, whose root is a LinearLayout holding album, camera
 * and cancel texts. inflate creates the tree and hands the root to bind, which looks up the three
 * texts in order and builds the binding only when all exist.
 */
package com.pelritro.mod_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_mine.R;

public final class ItemImageSelectLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final TextView cancelText;

  public ItemImageSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumText, @NonNull TextView cameraText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.albumText = albumText;
    this.cameraText = cameraText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; the parent only supplies layout
    // params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_image_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings in this package, the root here must be a LinearLayout, or the cast
   * at construction throws ClassCastException.
   */
  @NonNull
  public static ItemImageSelectLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_album;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      // If tv_camera is absent, albumText has been found, id now holds tv_camera, and the break
      // sends that id to the error message below.
      id = R.id.tv_camera;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new ItemImageSelectLayoutBinding((LinearLayout) rootView, albumText, cameraText,
          cancelText);
    }
    // getResourceName returns a package:id/entry string, so the example above yields a message
    // ending in id/tv_camera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
