/*
 * Binds the views of the plans_activity_message_detail layout, a header, a scrolling area with a
 * list and a hero block of text views, and an input bar with a text field and send button, to
 * typed final fields. Callers inflate through an inflate overload or pass an existing view to
 * bind. bind checks every child id and only then builds the binding. The root view is exposed
 * twice: privately as rootView for getRoot and publicly as root.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

/**
 * A built instance never holds a null field, since bind throws before construction when a lookup
 * fails.
 */
public final class PlansActivityMessageDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView: bind passes the inflated view for both, so writing to root changes
     * the tree that getRoot returns.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.LinearLayout header;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivMore;
    /**
     * Found under the root by id; the class only holds the reference and configures nothing.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvThread;
    @NonNull
    public final android.widget.LinearLayout heroBlock;
    @NonNull
    public final android.widget.TextView tvTaskTitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvEmoji;
    @NonNull
    public final android.widget.TextView tvBody;
    @NonNull
    public final android.widget.TextView tvMetaTime;
    @NonNull
    public final android.widget.TextView tvAiDisclaimer;
    @NonNull
    public final android.widget.LinearLayout inputBar;
    /**
     * EditText for input; reading its text is left to callers.
     */
    @NonNull
    public final android.widget.EditText etChat;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSend;

    /**
     * Parameters after rootView come in alphabetical order, unlike the field declarations, so the
     * argument list in bind has to match this order by position.
     */
    private PlansActivityMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull com.google.android.material.button.MaterialButton btnSend, @NonNull android.widget.EditText etChat, @NonNull android.widget.LinearLayout header, @NonNull android.widget.LinearLayout heroBlock, @NonNull android.widget.LinearLayout inputBar, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.ImageView ivMore, @NonNull android.widget.LinearLayout root, @NonNull androidx.recyclerview.widget.RecyclerView rvThread, @NonNull androidx.core.widget.NestedScrollView scrollContent, @NonNull android.widget.TextView tvAiDisclaimer, @NonNull android.widget.TextView tvBody, @NonNull android.widget.TextView tvEmoji, @NonNull android.widget.TextView tvMetaTime, @NonNull android.widget.TextView tvTaskTitle, @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.etChat = etChat;
        this.header = header;
        this.heroBlock = heroBlock;
        this.inputBar = inputBar;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.root = root;
        this.rvThread = rvThread;
        this.scrollContent = scrollContent;
        this.tvAiDisclaimer = tvAiDisclaimer;
        this.tvBody = tvBody;
        this.tvEmoji = tvEmoji;
        this.tvMetaTime = tvMetaTime;
        this.tvTaskTitle = tvTaskTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same view as the public root field.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlansActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlansActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root, which bind casts and searches.
        View view = inflater.inflate(R.layout.plans_activity_message_detail, parent, false);
        // With true and a null parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each child by id in alphabetical order of id name and records the id before each
     * lookup, so a failure reports exactly the first view not found.
     */
    @NonNull
    public static PlansActivityMessageDetailBinding bind(@NonNull View view) {
        // After an early exit this holds the id of the view that was null.
        int id;
        // Every break leaves the block and skips the return, reaching the exception below.
        missingId: {
            id = R.id.btnSend;
            com.google.android.material.button.MaterialButton btnSend = ViewBindings.findChildViewById(view, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.etChat;
            android.widget.EditText etChat = ViewBindings.findChildViewById(view, id);
            if (etChat == null) {
                break missingId;
            }

            id = R.id.header;
            android.widget.LinearLayout header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.heroBlock;
            android.widget.LinearLayout heroBlock = ViewBindings.findChildViewById(view, id);
            if (heroBlock == null) {
                break missingId;
            }

            id = R.id.inputBar;
            android.widget.LinearLayout inputBar = ViewBindings.findChildViewById(view, id);
            if (inputBar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            android.widget.ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivMore;
            android.widget.ImageView ivMore = ViewBindings.findChildViewById(view, id);
            if (ivMore == null) {
                break missingId;
            }

            // root needs no lookup or null check because it is the view passed in; id is left
            // unchanged, and a root that is not a LinearLayout throws ClassCastException here,
            // before rvThread is searched.
            android.widget.LinearLayout root = (android.widget.LinearLayout) view;

            id = R.id.rvThread;
            androidx.recyclerview.widget.RecyclerView rvThread = ViewBindings.findChildViewById(view, id);
            if (rvThread == null) {
                break missingId;
            }

            id = R.id.scrollContent;
            androidx.core.widget.NestedScrollView scrollContent = ViewBindings.findChildViewById(view, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.tvAiDisclaimer;
            android.widget.TextView tvAiDisclaimer = ViewBindings.findChildViewById(view, id);
            if (tvAiDisclaimer == null) {
                break missingId;
            }

            id = R.id.tvBody;
            android.widget.TextView tvBody = ViewBindings.findChildViewById(view, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tvEmoji;
            android.widget.TextView tvEmoji = ViewBindings.findChildViewById(view, id);
            if (tvEmoji == null) {
                break missingId;
            }

            id = R.id.tvMetaTime;
            android.widget.TextView tvMetaTime = ViewBindings.findChildViewById(view, id);
            if (tvMetaTime == null) {
                break missingId;
            }

            id = R.id.tvTaskTitle;
            android.widget.TextView tvTaskTitle = ViewBindings.findChildViewById(view, id);
            if (tvTaskTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast view is passed twice, as rootView and again as root.
            return new PlansActivityMessageDetailBinding((android.widget.LinearLayout) view, btnSend, etChat, header,
                    heroBlock, inputBar, ivBack, ivMore, root, rvThread, scrollContent, tvAiDisclaimer, tvBody,
                    tvEmoji, tvMetaTime, tvTaskTitle, tvTitle);
        }
        // Resolves the numeric id to its package:id/entry name; a missing tvBody yields a message
        // ending in id/tvBody, preceded by the package name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
