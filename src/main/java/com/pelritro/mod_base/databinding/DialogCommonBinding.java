/*
 * Binds the views of the dialog_common layout, whose root is a FrameLayout, to final fields. These
 * are a close icon, a LinearLayout of choices and six text views. inflate creates the tree from
 * R.layout.dialog_common and passes it to bind. bind checks the eight ids in order and throws
 * NullPointerException naming the first missing one, so a returned binding always has every field
 * set.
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

public final class DialogCommonBinding implements ViewBinding {
    /**
     * Root of the dialog view tree; getRoot returns this reference, and the other fields point at
     * views inside it.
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

    /**
     * Only assigns fields; the views are guaranteed non-null when the constructor is reached
     * through bind, because bind exits before construction on any missing id.
     */
    public DialogCommonBinding(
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
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root is inflated standalone without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without attaching;
        // attaching happens only through addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and keeps id at the value of the
        // failed lookup, which the code after the block turns into the error message.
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

            // The root must be a FrameLayout; a different top view type makes this cast throw
            // ClassCastException.
            return new DialogCommonBinding(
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
        // Example: if iv_close, ll_common_choose and tv_content resolve but tv_know does not, id
        // is R.id.tv_know at the break, the message names it, and tv_negative onward are not
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
