/*
 * Holds typed references to the back image, the tab RecyclerView and the ViewPager2 of the
 * activity_edit_group layout. The inflate methods inflate that layout and pass its root to bind.
 * bind finds each required child by id and then either returns a binding holding all three or
 * throws, so callers never get a half-filled binding.
 */
package com.pelritro.mod_wheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelritro.mod_wheel.R;

public final class ActivityEditGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityEditGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull RecyclerView tabList, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.tabList = tabList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach set to false, and attaching happens
    // just below. A null parent is therefore fine unless attachToParent is true, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGroupBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the first child that was not found. If iv_back
    // exists but rv_tab does not, the error names rv_tab and the view pager is never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityEditGroupBinding((ConstraintLayout) rootView, backImage, tabList,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
