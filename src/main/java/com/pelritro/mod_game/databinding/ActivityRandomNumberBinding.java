/*
 * Holds typed references to the views of the random-number screen layout: three EditText inputs,
 * two ImageViews, a plain spacer View and three TextViews under a ConstraintLayout root. Both
 * inflate overloads build the view tree and pass it to bind. bind looks each child up by id in a
 * fixed order and builds the holder only when all nine are found; otherwise it throws an exception
 * naming the first missing id. getRoot hands the root back to the caller for display.
 */
package com.pelritro.mod_game.databinding;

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

import com.pelritro.mod_game.R;

public final class ActivityRandomNumberBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the bound view to ConstraintLayout, so a layout with
   * any other root type cannot produce an instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputCount;

  @NonNull
  public final EditText inputMax;

  @NonNull
  public final EditText inputMin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final View keyboardSpacer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references without checking them; bind is the path that confirms each one is
   * non-null before calling this.
   */
  public ActivityRandomNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputCount, @NonNull EditText inputMax, @NonNull EditText inputMin,
      @NonNull ImageView ivBack, @NonNull ImageView ivSwitch, @NonNull View keyboardSpacer,
      @NonNull TextView tvContent, @NonNull TextView tvReset, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.inputCount = inputCount;
    this.inputMax = inputMax;
    this.inputMin = inputMin;
    this.ivBack = ivBack;
    this.ivSwitch = ivSwitch;
    this.keyboardSpacer = keyboardSpacer;
    this.tvContent = tvContent;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandomNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandomNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested. The parent still supplies
    // layout params, and inflate returns the layout's own root rather than the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.activity_random_number, parent, false);
    // A true flag with a null parent makes parent.addView throw NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, such as one from either inflate overload. Each
   * lookup sets id first, then breaks out on null.
   */
  @NonNull
  public static ActivityRandomNumberBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    // Leaving this block early means a view was missing. Example: if input_count is found but
    // input_max is not, id still equals R.id.input_max at the break, and the exception names that
    // view. Views later in the order are never checked.
    missingId: {
      id = R.id.input_count;
      EditText inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.input_max;
      EditText inputMax = ViewBindings.findChildViewById(rootView, id);
      if (inputMax == null) {
        break missingId;
      }

      id = R.id.input_min;
      EditText inputMin = ViewBindings.findChildViewById(rootView, id);
      if (inputMin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.keyboardSpacer;
      View keyboardSpacer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSpacer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException, not the NullPointerException below.
      return new ActivityRandomNumberBinding((ConstraintLayout) rootView, inputCount, inputMax,
          inputMin, ivBack, ivSwitch, keyboardSpacer, tvContent, tvReset, tvTitle);
    }
    // Converts the int id into its full resource name, ending in id/ and the entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
