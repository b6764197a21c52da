/*
 * Binds the views of an item_vip_price row to final fields: a center_line view, a nested
 * ConstraintLayout and LinearLayout, and texts for discount, maker, price and title. inflate
 * builds the row, and bind walks the ids in declaration order, passing all seven views to the
 * constructor in that order. Any absent id stops the walk, and no binding object is created.
 */
package com.pelritro.mod_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_mine.R;

public final class ItemVipPriceBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind fills it by casting the view it receives, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMaker;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  public ItemVipPriceBinding(@NonNull ConstraintLayout rootView, @NonNull View centerLine,
      @NonNull ConstraintLayout layoutItem, @NonNull LinearLayout layoutPrice,
      @NonNull TextView tvDiscount, @NonNull TextView tvMaker, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.layoutItem = layoutItem;
    this.layoutPrice = layoutPrice;
    this.tvDiscount = tvDiscount;
    this.tvMaker = tvMaker;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so that the inflated root, not the parent, is returned. The parent
    // only shapes layout params unless attachToParent adds the root to it below.
    View root = inflater.inflate(R.layout.item_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPriceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.layout_item;
      // The lookup result is typed by this variable. A view under layout_item that is not a
      // ConstraintLayout fails with ClassCastException rather than breaking out.
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_maker;
      TextView tvMaker = ViewBindings.findChildViewById(rootView, id);
      if (tvMaker == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVipPriceBinding((ConstraintLayout) rootView, centerLine, layoutItem,
          layoutPrice, tvDiscount, tvMaker, tvPrice, tvTitle);
    }
    // All seven lookups share this one exit. For example, if center_line and layout_item are
    // present but layout_price is absent, id was last set to R.id.layout_price, and
    // getResourceName reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
