/*
 * Binds the activity_web_game layout's two required children, a progress view and a WebView, to
 * final fields. inflate creates the tree from R.layout.activity_web_game and calls bind, which
 * either returns a complete binding or throws NullPointerException naming the first id it could
 * not find.
 */
package com.pelritro.mod_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_base.R;

public final class ActivityWebGameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View viewProgress;

    @NonNull
    public final WebView webView;

    public ActivityWebGameBinding(
            @NonNull LinearLayout rootView, @NonNull View viewProgress, @NonNull WebView webView) {
        this.root = rootView;
        this.viewProgress = viewProgress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityWebGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebGameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only supplies layout params, and
        // addView does the attaching, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebGameBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order matters: view_progress is tried first, so if both views are absent the
        // error names view_progress.
        missingId:
        {
            id = R.id.view_progress;
            View viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            return new ActivityWebGameBinding((LinearLayout) rootView, viewProgress, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
