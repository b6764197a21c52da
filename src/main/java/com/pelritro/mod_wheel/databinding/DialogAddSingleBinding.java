/*
 * Gives typed access to the six child views of the dialog_add_single layout: the title input and
 * its label, the close image, the add RecyclerView, and the save and title texts. Instances come
 * either from inflate, which inflates the layout and forwards its root to bind, or from calling
 * bind on a tree that is already inflated. bind resolves all six ids before it builds the object.
 */
package com.pelritro.mod_wheel.databinding;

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

import com.pelritro.mod_wheel.R;

public final class DialogAddSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView addList;

  @NonNull
  public final TextView inputTitleText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView titleText;

  public DialogAddSingleBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputTitle,
      @NonNull ImageView closeImage, @NonNull RecyclerView addList,
      @NonNull TextView inputTitleText, @NonNull TextView saveText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.inputTitle = inputTitle;
    this.closeImage = closeImage;
    this.addList = addList;
    this.inputTitleText = inputTitleText;
    this.saveText = saveText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true, the root is added with
    // addView after inflation, so the same bind call runs whether or not the root has a parent.
    View root = inflater.inflate(R.layout.dialog_add_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSingleBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. When a lookup fails, the break skips the constructor
    // and leaves id pointing at the missing child, which is the one reported below.
    int id;
    missingId: {
      id = R.id.input_title;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rv_add;
      RecyclerView addList = ViewBindings.findChildViewById(rootView, id);
      if (addList == null) {
        break missingId;
      }

      id = R.id.tv_input_title;
      TextView inputTitleText = ViewBindings.findChildViewById(rootView, id);
      if (inputTitleText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null. The root itself is not
      // looked up but cast, so it must be a ConstraintLayout.
      return new DialogAddSingleBinding((ConstraintLayout) rootView, inputTitle, closeImage, addList,
          inputTitleText, saveText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
