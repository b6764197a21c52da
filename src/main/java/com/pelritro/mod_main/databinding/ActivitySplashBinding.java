/*
 * Binds the splash layout, a FrameLayout root holding one required FrameLayout child. inflate
 * builds the tree and passes its root to bind, which checks that single child before constructing
 * the binding.
 */
package com.pelritro.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_main.R;

/**
 * View references for activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * A second FrameLayout nested in root; it shares root's type, so the two can be swapped
     * without a compile error.
     */
    @NonNull
    public final FrameLayout layoutAd;

    public ActivitySplashBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout layoutAd) {
        this.root = rootView;
        this.layoutAd = layoutAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached during inflation so bind gets the layout root; attaching, when asked for,
        // is done by addView below.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is kept even for a single lookup: id is set before the search so the
        // code after the block can name it.
        missingId:
        {
            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a FrameLayout.
            return new ActivitySplashBinding((FrameLayout) rootView, layoutAd);
        }
        // Reached only when layout_ad is absent, so the message always carries that ID's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
