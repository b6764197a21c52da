/*
 * Binds the dialog_export_info layout, exposing its email input, close icon, confirm text and
 * title as final typed fields. Both inflate overloads build the tree and pass its root to bind,
 * which finds all four children before constructing the object and otherwise throws an exception
 * naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_mine.R;

public final class DialogExportInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  public DialogExportInfoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText emailInput,
      @NonNull ImageView closeIcon, @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_export_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as input_email, iv_close, tv_confirm, tv_title; with iv_close and tv_title both
   * absent, the message names only iv_close.
   */
  @NonNull
  public static DialogExportInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.input_email;
      // The generic lookup casts to the declared type, so a view with this id that is not an
      // EditText throws ClassCastException here instead of breaking out.
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root cast throws ClassCastException if
      // the tree's root is not a ConstraintLayout.
      return new DialogExportInfoBinding((ConstraintLayout) rootView, emailInput, closeIcon,
          confirmText, titleText);
    }
    // Resolves the id of the lookup that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
