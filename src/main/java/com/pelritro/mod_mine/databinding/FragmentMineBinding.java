/*
 * Binds the fragment_mine layout, exposing its avatar, four ConstraintLayout sections (feedback,
 * message center, setting, vip), a username text and a vip text as final fields. inflate builds
 * the tree and hands its root to bind, and bind may also wrap a tree that already exists. bind
 * resolves the seven children in a fixed order and returns a binding only when all are present;
 * otherwise it throws with the first missing id's resource name.
 */
package com.pelritro.mod_mine.databinding;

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

import com.pelritro.mod_mine.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ConstraintLayout messageCenterLayout;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView vipText;

  /**
   * Assigns the views without checking them, so callers that skip bind must supply non-null views
   * themselves.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView,
      @NonNull ConstraintLayout feedbackLayout, @NonNull ConstraintLayout messageCenterLayout,
      @NonNull ConstraintLayout settingLayout, @NonNull ConstraintLayout vipLayout,
      @NonNull TextView usernameText, @NonNull TextView vipText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.feedbackLayout = feedbackLayout;
    this.messageCenterLayout = messageCenterLayout;
    this.settingLayout = settingLayout;
    this.vipLayout = vipLayout;
    this.usernameText = usernameText;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, leaving the caller to add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value, which bind
    // casts; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Adding after inflation means a true attachToParent with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast, and each child must have its declared
   * type or its lookup throws ClassCastException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup is scoped to rootView, so ActivityVipCenterBinding's use of the same iv_avatar
      // id is unaffected.
      id = R.id.iv_avatar;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.layout_message_center;
      ConstraintLayout messageCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      // With layout_vip and tv_vip both absent, the lookup breaks here and the message names only
      // layout_vip.
      id = R.id.layout_vip;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new FragmentMineBinding((ConstraintLayout) rootView, avatarView, feedbackLayout,
          messageCenterLayout, settingLayout, vipLayout, usernameText, vipText);
    }
    // Converts the id of the failed lookup into a package:id/entry name so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
