/*
 * Holds typed references to a dialog layout: a nested ConstraintLayout and four TextViews under a
 * ConstraintLayout root. Either inflate overload builds the tree and passes it to bind. bind looks
 * up the five children in a fixed order and creates the holder when all exist; otherwise it throws
 * naming the first missing id.
 */
package com.pelritro.mod_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_game.R;

public final class DialogFingertipRouletteInitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout with its own id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutCenter;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the six references exactly as passed; only bind guarantees they are non-null.
   */
  public DialogFingertipRouletteInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCenter, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvRule, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutCenter = layoutCenter;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingertipRouletteInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingertipRouletteInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root instead of the parent, so bind gets
    // the right view. Attaching is done below only when requested.
    View root = inflater.inflate(R.layout.dialog_fingertip_roulette_init, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if layout_center and tv_confirm are found but tv_content is missing, the break leaves
   * id at R.id.tv_content. tv_rule and tv_title are never examined.
   */
  @NonNull
  public static DialogFingertipRouletteInitBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.layout_center;
      ConstraintLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout root has a different
      // type.
      return new DialogFingertipRouletteInitBinding((ConstraintLayout) rootView, layoutCenter,
          tvConfirm, tvContent, tvRule, tvTitle);
    }
    // Produces the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
