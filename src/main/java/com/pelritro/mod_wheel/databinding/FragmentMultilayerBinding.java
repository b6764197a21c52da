/*
 * Binds the fragment_multilayer layout under a ConstraintLayout root: three frame layouts, edit
 * and run images, four Lottie animation views, a horizontal turntable view, current and title
 * texts, and the wheel_out image. inflate inflates the layout and hands its root to bind. bind
 * resolves all thirteen child ids in turn and builds the binding only if each one is present;
 * otherwise it throws, naming the first id it could not find. All fields are final, so one binding
 * refers to one view tree for its whole life.
 */
package com.pelritro.mod_wheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelritro.mod_wheel.R;
import com.pelritro.mod_wheel.view.TurntableHorizontalTextView;

public final class FragmentMultilayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The frame layouts are found under the ids second_frame_layout, third_frame_layout and
   * fourth_frame_layout; bind looks up no first one.
   */
  @NonNull
  public final FrameLayout fourthFrameLayout;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView runImage;

  @NonNull
  public final LottieAnimationView runAnimation;

  @NonNull
  public final LottieAnimationView startAnimation;

  @NonNull
  public final LottieAnimationView startLogoAnimation;

  @NonNull
  public final LottieAnimationView startTextAnimation;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final FrameLayout thirdFrameLayout;

  /**
   * Its id is turntable_first, and its type is TurntableHorizontalTextView, not the
   * TurntableTextView that FragmentSingleBinding uses.
   */
  @NonNull
  public final TurntableHorizontalTextView turntableFirst;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView wheelOut;

  public FragmentMultilayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fourthFrameLayout, @NonNull ImageView editImage,
      @NonNull ImageView runImage, @NonNull LottieAnimationView runAnimation,
      @NonNull LottieAnimationView startAnimation,
      @NonNull LottieAnimationView startLogoAnimation,
      @NonNull LottieAnimationView startTextAnimation, @NonNull FrameLayout secondFrameLayout,
      @NonNull FrameLayout thirdFrameLayout, @NonNull TurntableHorizontalTextView turntableFirst,
      @NonNull TextView currentText, @NonNull TextView titleText, @NonNull ImageView wheelOut) {
    this.rootView = rootView;
    this.fourthFrameLayout = fourthFrameLayout;
    this.editImage = editImage;
    this.runImage = runImage;
    this.runAnimation = runAnimation;
    this.startAnimation = startAnimation;
    this.startLogoAnimation = startLogoAnimation;
    this.startTextAnimation = startTextAnimation;
    this.secondFrameLayout = secondFrameLayout;
    this.thirdFrameLayout = thirdFrameLayout;
    this.turntableFirst = turntableFirst;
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
  public static FragmentMultilayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach. The root then has no layout
    // params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultilayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attach is false. The root is attached by
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_multilayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultilayerBinding bind(@NonNull View rootView) {
    // Lookups run in alphabetical order of the id names, from fourth_frame_layout to wheel_out. So
    // if both lottie_run and tv_title are missing, only lottie_run is reported, because the break
    // happens at the first null.
    int id;
    missingId: {
      id = R.id.fourth_frame_layout;
      FrameLayout fourthFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrameLayout == null) {
        break missingId;
      }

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

      id = R.id.second_frame_layout;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = R.id.third_frame_layout;
      FrameLayout thirdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrameLayout == null) {
        break missingId;
      }

      id = R.id.turntable_first;
      TurntableHorizontalTextView turntableFirst = ViewBindings.findChildViewById(rootView, id);
      if (turntableFirst == null) {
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

      // Arguments are passed in the constructor's parameter order. Four of them are
      // LottieAnimationView and two are ImageView besides wheelOut, so swapping two of the same
      // type would still compile but would wire the fields to the wrong views.
      return new FragmentMultilayerBinding((ConstraintLayout) rootView, fourthFrameLayout,
          editImage, runImage, runAnimation, startAnimation, startLogoAnimation,
          startTextAnimation, secondFrameLayout, thirdFrameLayout, turntableFirst, currentText,
          titleText, wheelOut);
    }
    // The message carries the resource name of the id held when the break ran, such as
    // package:id/lottie_run, rather than its raw int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
