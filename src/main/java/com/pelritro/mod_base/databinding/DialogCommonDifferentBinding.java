/*
 * Binds the views of the dialog_common_different layout to final fields. It expects the same eight
 * child ids and a FrameLayout root. inflate builds the tree from R.layout.dialog_common_different
 * and calls bind, which resolves the ids in a fixed order. It returns the binding only when all
 * ids resolve and otherwise throws NullPointerException carrying the first missing resource name.
 */
package com.pelritro.mod_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_base.R;

public final class DialogCommonDifferentBinding implements ViewBinding {
    /**
     * The FrameLayout at the top of the inflated tree; getRoot hands back exactly this object.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llCommonChoose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvKnow;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvNotify;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvTips;

    public DialogCommonDifferentBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull LinearLayout llCommonChoose,
            @NonNull TextView tvContent,
            @NonNull TextView tvKnow,
            @NonNull TextView tvNegative,
            @NonNull TextView tvNotify,
            @NonNull TextView tvPositive,
            @NonNull TextView tvTips) {
        this.root = rootView;
        this.ivClose = ivClose;
        this.llCommonChoose = llCommonChoose;
        this.tvContent = tvContent;
        this.tvKnow = tvKnow;
        this.tvNegative = tvNegative;
        this.tvNotify = tvNotify;
        this.tvPositive = tvPositive;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCommonDifferentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so no container layout params are
        // applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonDifferentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so parent only shapes the root's layout params; the
        // explicit addView attaches it and fails if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.dialog_common_different, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonDifferentBinding bind(@NonNull View rootView) {
        int id;
        // Every null result breaks out of this labeled block with id left at the id that failed,
        // so control reaches the throw rather than the return.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_common_choose;
            LinearLayout llCommonChoose = ViewBindings.findChildViewById(rootView, id);
            if (llCommonChoose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_know;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            id = R.id.tv_negative;
            TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.tv_notify;
            TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvNotify == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Throws ClassCastException here if the layout's top view is not a FrameLayout, even
            // when all eight children were found.
            return new DialogCommonDifferentBinding(
                    (FrameLayout) rootView,
                    ivClose,
                    llCommonChoose,
                    tvContent,
                    tvKnow,
                    tvNegative,
                    tvNotify,
                    tvPositive,
                    tvTips);
        }
        // Example: if everything up to tv_positive resolves but tv_tips is missing, the last
        // lookup breaks with id equal to R.id.tv_tips, and the message reports that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
