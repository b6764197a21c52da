/*
 * Binds the views of the activity_web_pay layout to final fields: a title bar made of a Toolbar,
 * an image and four text views, plus a progress view and a WebView. inflate builds the tree from
 * R.layout.activity_web_pay and delegates to bind. bind resolves the eight ids one after another
 * and builds the instance only when all exist. Otherwise it throws NullPointerException with the
 * resource name of the id that failed.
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

public final class ActivityWebPayBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind; getRoot returns it unchanged.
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

    public ActivityWebPayBinding(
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
    public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebPayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and then added with addView; with attachToParent true and
        // a null parent, that addView call fails, so a parent is required in that case.
        View root = inflater.inflate(R.layout.activity_web_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebPayBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a shared failure exit: any null lookup breaks out with id set
        // to the failing id, and only a full pass reaches the return.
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

            // The LinearLayout cast is the only check on the root's type and throws
            // ClassCastException if the layout's top view differs.
            return new ActivityWebPayBinding(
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
        // Example: with web_toolbar absent but all earlier ids present, the seventh lookup breaks
        // with id equal to R.id.web_toolbar, and the message reports that name; web_view is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
