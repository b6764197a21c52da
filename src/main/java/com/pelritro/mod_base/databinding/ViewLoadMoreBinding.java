/*
 * Binds the view_load_more layout, a LinearLayout root with four TextViews for the loading,
 * complete, end and fail states, to typed fields. inflate creates the tree from that layout and
 * passes the root to bind. bind must find all four children by id, so a caller gets every view or
 * an exception. Lookups run in field order and stop at the first missing view.
 */
package com.pelritro.mod_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_base.R;

public final class ViewLoadMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * All four TextViews are non-null once bind returns; this class never changes their text or
   * visibility.
   */
  @NonNull
  public final TextView loadMoreLoading;

  @NonNull
  public final TextView loadMoreLoadingComplete;

  @NonNull
  public final TextView loadMoreLoadingEnd;

  @NonNull
  public final TextView loadMoreLoadingFail;

  public ViewLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView loadMoreLoading,
      @NonNull TextView loadMoreLoadingComplete, @NonNull TextView loadMoreLoadingEnd,
      @NonNull TextView loadMoreLoadingFail) {
    this.rootView = rootView;
    this.loadMoreLoading = loadMoreLoading;
    this.loadMoreLoadingComplete = loadMoreLoadingComplete;
    this.loadMoreLoadingEnd = loadMoreLoadingEnd;
    this.loadMoreLoadingFail = loadMoreLoadingFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params apply, then adds the root itself
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // Example: if load_more_loading is found but load_more_loading_complete is not, the second
    // check breaks out with id set to load_more_loading_complete. The exception then names that
    // view, and the last two are never looked up.
    missingId: {
      id = R.id.load_more_loading;
      TextView loadMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoading == null) {
        break missingId;
      }

      id = R.id.load_more_loading_complete;
      TextView loadMoreLoadingComplete = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingComplete == null) {
        break missingId;
      }

      id = R.id.load_more_loading_end;
      TextView loadMoreLoadingEnd = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingEnd == null) {
        break missingId;
      }

      id = R.id.load_more_loading_fail;
      TextView loadMoreLoadingFail = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingFail == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException rather than the missing-id
      // error.
      return new ViewLoadMoreBinding((LinearLayout) rootView, loadMoreLoading,
          loadMoreLoadingComplete, loadMoreLoadingEnd, loadMoreLoadingFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
