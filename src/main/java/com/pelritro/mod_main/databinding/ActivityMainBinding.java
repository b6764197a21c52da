/*
 * Binds the main layout: a ConstraintLayout root with five required children, namely an ImageView,
 * a nested ConstraintLayout, a LottieAnimationView, a TabLayout and a ViewPager2. inflate creates
 * the tree from the layout and forwards its root to bind, which looks up the children by ID in a
 * fixed order and throws on the first one absent. The constructor only stores the references, so
 * once an instance exists every field is final and non-null.
 */
package com.pelritro.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_main.R;

/**
 * View references for activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivCenter;

    /**
     * A nested ConstraintLayout distinct from root; both have the same type, so swapping them in
     * the constructor call would still compile.
     */
    @NonNull
    public final ConstraintLayout layoutCenter;

    @NonNull
    public final LottieAnimationView lottieCenter;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCenter,
            @NonNull ConstraintLayout layoutCenter,
            @NonNull LottieAnimationView lottieCenter,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.ivCenter = ivCenter;
        this.layoutCenter = layoutCenter;
        this.lottieCenter = lottieCenter;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater itself, so bind always receives the layout's root; a
        // given parent only lends layout parameters.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a break it names the first missing child in
        // the order below.
        missingId:
        {
            id = R.id.iv_center;
            ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.layout_center;
            // findChildViewById searches below rootView, so this lookup finds the nested layout
            // and never the root, even though both are ConstraintLayouts.
            ConstraintLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
            if (layoutCenter == null) {
                break missingId;
            }

            id = R.id.lottie_center;
            LottieAnimationView lottieCenter = ViewBindings.findChildViewById(rootView, id);
            if (lottieCenter == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a ConstraintLayout, otherwise
            // ClassCastException is thrown.
            return new ActivityMainBinding((ConstraintLayout) rootView, ivCenter, layoutCenter, lottieCenter, tabLayout, viewPager);
        }
        // getResourceName turns the failing numeric ID into a readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
