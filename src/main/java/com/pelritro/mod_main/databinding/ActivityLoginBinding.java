/*
 * Wraps the login layout, whose only referenced view is its FrameLayout root, so bind does no
 * child lookups and only checks and casts the root that the inflate overloads hand it.
 */
package com.pelritro.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelritro.mod_main.R;

/**
 * View references for activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public ActivityLoginBinding(@NonNull FrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind always gets the layout root; attaching, when requested,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // A cast of null would succeed silently, so this explicit check is what keeps root
        // non-null as its annotation promises.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityLoginBinding((FrameLayout) rootView);
    }
}
