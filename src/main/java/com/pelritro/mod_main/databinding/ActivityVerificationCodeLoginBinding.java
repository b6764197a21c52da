/*
 * Binds the verification-code login layout: a LinearLayout root with nine required children,
 * namely two EditText inputs, two ImageViews, three TextViews and an agreement LinearLayout with
 * its own TextView. The inflate overloads create the tree and route its root through bind, which
 * resolves the children one at a time in a fixed order and throws on the first miss. The
 * constructor only copies its arguments into final fields, so its parameter order must match the
 * call at the end of bind exactly; several parameters share a type, so a swapped pair would still
 * compile.
 */
package com.pelritro.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelritro.mod_main.R;

/**
 * View references for activity_verification_code_login.
 */
public final class ActivityVerificationCodeLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final TextView agreementText;

    /**
     * codeInput and mobileInput are both EditText, so only the IDs code_input and mobile_input
     * tell them apart.
     */
    @NonNull
    public final EditText codeInput;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final EditText mobileInput;

    @NonNull
    public final TextView tvBackOneClick;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvLogin;

    /**
     * Public, so an instance can also be built without bind; in that case nothing checks that the
     * views come from one tree.
     */
    public ActivityVerificationCodeLoginBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout agreementLayout,
            @NonNull TextView agreementText,
            @NonNull EditText codeInput,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivSwitch,
            @NonNull EditText mobileInput,
            @NonNull TextView tvBackOneClick,
            @NonNull TextView tvGetCode,
            @NonNull TextView tvLogin) {
        this.root = rootView;
        this.agreementLayout = agreementLayout;
        this.agreementText = agreementText;
        this.codeInput = codeInput;
        this.ivBack = ivBack;
        this.ivSwitch = ivSwitch;
        this.mobileInput = mobileInput;
        this.tvBackOneClick = tvBackOneClick;
        this.tvGetCode = tvGetCode;
        this.tvLogin = tvLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityVerificationCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the root gets no layout parameters from a
        // container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerificationCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; a given parent only supplies layout parameters, and
        // attaching is left to addView below.
        View root = inflater.inflate(R.layout.activity_verification_code_login, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerificationCodeLoginBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the first missing ID; e.g. if
        // agreement_layout and agreement_text are found but code_input is not, the message names
        // code_input.
        missingId:
        {
            id = R.id.agreement_layout;
            // The search covers all descendants of rootView, so agreementText is found whether or
            // not it sits inside agreementLayout.
            LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreementLayout == null) {
                break missingId;
            }

            id = R.id.agreement_text;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            id = R.id.code_input;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.mobile_input;
            EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
            if (mobileInput == null) {
                break missingId;
            }

            id = R.id.tv_back_one_click;
            TextView tvBackOneClick = ViewBindings.findChildViewById(rootView, id);
            if (tvBackOneClick == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, otherwise ClassCastException; the arguments
            // follow the constructor's parameter order.
            return new ActivityVerificationCodeLoginBinding((LinearLayout) rootView, agreementLayout, agreementText, codeInput, ivBack, ivSwitch, mobileInput, tvBackOneClick, tvGetCode, tvLogin);
        }
        // getResourceName turns the numeric ID left by the break into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
