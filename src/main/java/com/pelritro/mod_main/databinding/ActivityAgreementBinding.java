/*
 * Binds the agreement layout's views to typed final fields, so callers avoid repeated view
 * lookups. A caller gets an instance from an inflate overload, which builds the view tree and
 * passes its root to bind, or calls bind on a tree it already has. bind finds every required child
 * by ID and throws before any object exists if one is absent, so a constructed binding always
 * holds six non-null views.
 */
package com.pelritro.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_main.R;

/**
 * View references for activity_agreement.
 */
public final class ActivityAgreementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final View shadow;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    public ActivityAgreementBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contentText,
            @NonNull NestedScrollView scrollContent,
            @NonNull View shadow,
            @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm) {
        this.root = rootView;
        this.contentText = contentText;
        this.scrollContent = scrollContent;
        this.shadow = shadow;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, even when a parent is given: the parent only supplies
        // layout parameters for the root, so bind receives the layout's own root and not the
        // parent.
        View root = inflater.inflate(R.layout.activity_agreement, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id on the first view
        // not found in this order; e.g. if content_text is found but scroll_content is not, id
        // still holds R.id.scroll_content.
        missingId:
        {
            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a LinearLayout; any other root
            // type throws ClassCastException here.
            return new ActivityAgreementBinding((LinearLayout) rootView, contentText, scrollContent, shadow, tvCancel, tvConfirm);
        }
        // Reached only after a break; getResourceName turns the numeric ID into its
        // package-qualified name so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
