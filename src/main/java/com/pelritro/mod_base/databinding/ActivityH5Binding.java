/*
 * Binds the views of the activity_h5 layout to typed, final fields. inflate builds the view tree
 * from R.layout.activity_h5 and passes its top view to bind. bind looks up eight child ids in a
 * fixed order and, only if all are found, hands them with the root to the constructor. A missing
 * id stops the lookup and raises NullPointerException naming that resource, so no instance ever
 * holds a null view.
 */
package com.pelritro.mod_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_base.R;

public final class ActivityH5Binding implements ViewBinding {
    /**
     * Top view of the inflated tree; getRoot returns this same instance, and every other field
     * refers to a view inside it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvRight1;

    @NonNull
    public final TextView tvRight2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewProgress;

    @NonNull
    public final Toolbar webToolbar;

    @NonNull
    public final WebView webView;

    /**
     * Stores the references without checking them; the non-null guarantee comes from bind, which
     * calls this only after every lookup has succeeded.
     */
    public ActivityH5Binding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivRight,
            @NonNull TextView tvRight,
            @NonNull TextView tvRight1,
            @NonNull TextView tvRight2,
            @NonNull TextView tvTitle,
            @NonNull View viewProgress,
            @NonNull Toolbar webToolbar,
            @NonNull WebView webView) {
        this.root = rootView;
        this.ivRight = ivRight;
        this.tvRight = tvRight;
        this.tvRight1 = tvRight1;
        this.tvRight2 = tvRight2;
        this.tvTitle = tvTitle;
        this.viewProgress = viewProgress;
        this.webToolbar = webToolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityH5Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater uses parent only to build the root's layout
        // params; attaching is left to the explicit addView below, which requires parent to be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_h5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityH5Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // tried, skipping the return and reaching the throw after the block.
        missingId:
        {
            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_right_1;
            TextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRight1 == null) {
                break missingId;
            }

            id = R.id.tv_right_2;
            TextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRight2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_progress;
            View viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            id = R.id.web_toolbar;
            Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
            if (webToolbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a LinearLayout; any other root type fails
            // here with ClassCastException rather than a missing-id error.
            return new ActivityH5Binding(
                    (LinearLayout) rootView,
                    ivRight,
                    tvRight,
                    tvRight1,
                    tvRight2,
                    tvTitle,
                    viewProgress,
                    webToolbar,
                    webView);
        }
        // Example: if iv_right and tv_right are found but tv_right_1 is not, id equals
        // R.id.tv_right_1 at the break, so the message names that resource and the later lookups
        // never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
