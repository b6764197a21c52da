/*
 * Holds typed references to a small dialog layout: one ImageView and two TextViews under a
 * ConstraintLayout root. Either inflate overload creates the tree and passes it to bind. bind
 * checks the three ids in order, builds the holder when all are present, and otherwise throws
 * naming the first one absent.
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

public final class DialogBombSelectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBomb;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references unchecked; bind supplies only non-null views.
   */
  public DialogBombSelectedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBomb,
      @NonNull TextView tvAgain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBomb = ivBomb;
    this.tvAgain = tvAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBombSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBombSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root itself; attaching is done
    // below only on request, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bomb_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if iv_bomb is found but tv_again is missing, id is R.id.tv_again at the break, and
   * tv_title is never looked up.
   */
  @NonNull
  public static DialogBombSelectedBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.iv_bomb;
      ImageView ivBomb = ViewBindings.findChildViewById(rootView, id);
      if (ivBomb == null) {
        break missingId;
      }

      id = R.id.tv_again;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new DialogBombSelectedBinding((ConstraintLayout) rootView, ivBomb, tvAgain, tvTitle);
    }
    // Resolves the id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
