/*
 * Wraps an inflated item_game_menu_layout view tree, holding direct references to its root
 * ConstraintLayout and six child views so callers skip repeated lookups. Callers get an instance
 * from inflate, which inflates the layout and hands the result to bind, or by calling bind on a
 * view that is already inflated. bind resolves each child by ID in a fixed order and stops at the
 * first one that is absent.
 */
package com.pelritro.mod_game.databinding;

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

import com.pelritro.mod_game.R;

public final class ItemGameMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTip;

  public ItemGameMenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLock,
      @NonNull ImageView ivText, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvTimes, @NonNull TextView tvTip) {
    this.root = rootView;
    this.ivLock = ivLock;
    this.ivText = ivText;
    this.ivVip = ivVip;
    this.layoutContent = layoutContent;
    this.tvTimes = tvTimes;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any parent, and
    // the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. The parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_game_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block with id still holding the ID that failed. For
    // example, if iv_vip is absent, the error names that resource.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemGameMenuLayoutBinding((ConstraintLayout) rootView, ivLock, ivText, ivVip,
          layoutContent, tvTimes, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
