/*
 * Holds typed references to the root of the dialog_vertical_check layout and its four TextViews.
 * inflate builds the view tree and hands it to bind. bind looks up each child by id and throws at
 * the first one it cannot find. The constructor only stores what it is given.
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

/**
 * View references for dialog_vertical_check. The root is a LinearLayout, and all four child views
 * are non-null once bind returns.
 */
public final class DialogVerticalCheckBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    public DialogVerticalCheckBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvCancel,
            @NonNull TextView tvContent,
            @NonNull TextView tvFirst,
            @NonNull TextView tvSecond) {
        this.root = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVerticalCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVerticalCheckBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the root itself afterwards, so bind
        // always receives the layout's own root view.
        View root = inflater.inflate(R.layout.dialog_vertical_check, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with null this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVerticalCheckBinding bind(@NonNull View rootView) {
        // Holds the id of the last lookup, so after a break it names the view that was not found.
        int id;
        // The labeled block lets every failed lookup leave through one shared error path.
        missingId:
        {
            id = R.id.tv_cancel;
            // findChildViewById searches inside rootView's children and does not match rootView
            // itself.
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_first;
            TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvFirst == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            // The cast needs rootView to be a LinearLayout, the layout's root type; any other view
            // throws ClassCastException.
            return new DialogVerticalCheckBinding(
                    (LinearLayout) rootView,
                    tvCancel,
                    tvContent,
                    tvFirst,
                    tvSecond);
        }
        // getResourceName turns the numeric id into its package:id/name form, ending in a name
        // such as tv_second, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
