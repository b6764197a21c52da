/*
 * Binds the fragment_single layout under a ConstraintLayout root: edit and run images, four Lottie
 * animation views, a TurntableTextView, current and title texts, and the wheel_out image. inflate
 * inflates the layout and passes its root to bind, which checks the ten children one by one and
 * returns a binding only when all are present. Unlike FragmentMultilayerBinding, it has no frame
 * layouts, and it uses a TurntableTextView where that binding uses a TurntableHorizontalTextView.
 */
package com.pelritro.mod_wheel.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.pelritro.mod_wheel.R;
import com.pelritro.mod_wheel.view.TurntableTextView;

public final class FragmentSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView runImage;

  /**
   * runAnimation, startAnimation, startLogoAnimation and startTextAnimation all share one type.
   * Only their ids, lottie_run, lottie_start, lottie_start_logo and lottie_start_text, tell them
   * apart.
   */
  @NonNull
  public final LottieAnimationView runAnimation;

  @NonNull
  public final LottieAnimationView startAnimation;

  @NonNull
  public final LottieAnimationView startLogoAnimation;

  @NonNull
  public final LottieAnimationView startTextAnimation;

  @NonNull
  public final TurntableTextView turntableTextView;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView wheelOut;

  public FragmentSingleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editImage,
      @NonNull ImageView runImage, @NonNull LottieAnimationView runAnimation,
      @NonNull LottieAnimationView startAnimation,
      @NonNull LottieAnimationView startLogoAnimation,
      @NonNull LottieAnimationView startTextAnimation,
      @NonNull TurntableTextView turntableTextView, @NonNull TextView currentText,
      @NonNull TextView titleText, @NonNull ImageView wheelOut) {
    this.rootView = rootView;
    this.editImage = editImage;
    this.runImage = runImage;
    this.runAnimation = runAnimation;
    this.startAnimation = startAnimation;
    this.startLogoAnimation = startLogoAnimation;
    this.startTextAnimation = startTextAnimation;
    this.turntableTextView = turntableTextView;
    this.currentText = currentText;
    this.titleText = titleText;
    this.wheelOut = wheelOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. When attachToParent is true, the root is added afterwards with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so a break reports exactly the child that failed. For
    // example, if iv_edit and iv_run are found but lottie_run is missing, id holds lottie_run, and
    // the remaining seven ids are never looked up.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.iv_run;
      ImageView runImage = ViewBindings.findChildViewById(rootView, id);
      if (runImage == null) {
        break missingId;
      }

      id = R.id.lottie_run;
      LottieAnimationView runAnimation = ViewBindings.findChildViewById(rootView, id);
      if (runAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_start;
      LottieAnimationView startAnimation = ViewBindings.findChildViewById(rootView, id);
      if (startAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_start_logo;
      LottieAnimationView startLogoAnimation = ViewBindings.findChildViewById(rootView, id);
      if (startLogoAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_start_text;
      LottieAnimationView startTextAnimation = ViewBindings.findChildViewById(rootView, id);
      if (startTextAnimation == null) {
        break missingId;
      }

      id = R.id.turntable_text_view;
      TurntableTextView turntableTextView = ViewBindings.findChildViewById(rootView, id);
      if (turntableTextView == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wheel_out;
      ImageView wheelOut = ViewBindings.findChildViewById(rootView, id);
      if (wheelOut == null) {
        break missingId;
      }

      // All ten lookups succeeded. The argument order must follow the constructor, because
      // same-typed views such as the four animations would compile even if swapped.
      return new FragmentSingleBinding((ConstraintLayout) rootView, editImage, runImage,
          runAnimation, startAnimation, startLogoAnimation, startTextAnimation, turntableTextView,
          currentText, titleText, wheelOut);
    }
    // The exception names the missing view by its resource name, not its int id, and it reports
    // only the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
