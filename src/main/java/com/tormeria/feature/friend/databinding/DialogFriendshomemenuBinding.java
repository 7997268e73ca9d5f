/*
 * Holds typed references to the views of the dialog_friendshomemenu layout so callers need no
 * findViewById calls of their own. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up every required child by id, stops at the first one absent, and reports that
 * id by resource name in a NullPointerException. On success the instance keeps final fields, and
 * getRoot returns the RelativeLayout at the top of the tree, which is also exposed as rlMain.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class DialogFriendshomemenuBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind puts the same object in rlMain, so both fields refer to one
     * view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIconManager;

    @NonNull
    public final View lineAdd;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llAddNewMember;

    @NonNull
    public final LinearLayout llMemberManagement;

    @NonNull
    public final LinearLayout llMyCard;

    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against the layout.
     */
    private DialogFriendshomemenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIconManager,
            @NonNull View lineAdd, @NonNull LinearLayout llAbout, @NonNull LinearLayout llAddNewMember,
            @NonNull LinearLayout llMemberManagement, @NonNull LinearLayout llMyCard,
            @NonNull RelativeLayout rlMain, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tv4) {
        this.rootView = rootView;
        this.ivIconManager = ivIconManager;
        this.lineAdd = lineAdd;
        this.llAbout = llAbout;
        this.llAddNewMember = llAddNewMember;
        this.llMemberManagement = llMemberManagement;
        this.llMyCard = llMyCard;
        this.rlMain = rlMain;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFriendshomemenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent forced to false, so the parent is used only to resolve layout
     * params, then adds the view with addView if asked; when attachToParent is true the parent
     * must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static DialogFriendshomemenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_friendshomemenu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores the wanted id in id and then searches; a null result breaks out of
     * the labeled block and skips the constructor, so the code after the block sees the id that
     * failed. Lookups run in field order, so with two views missing only the earlier one is named,
     * e.g. ivIconManager before tv4.
     */
    @NonNull
    public static DialogFriendshomemenuBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id still holding that view's id.
        int id;
        missingId: {
            id = R.id.ivIconManager;
            ImageView ivIconManager = ViewBindings.findChildViewById(rootView, id);
            if (ivIconManager == null) {
                break missingId;
            }

            id = R.id.lineAdd;
            View lineAdd = ViewBindings.findChildViewById(rootView, id);
            if (lineAdd == null) {
                break missingId;
            }

            id = R.id.llAbout;
            LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.llAddNewMember;
            LinearLayout llAddNewMember = ViewBindings.findChildViewById(rootView, id);
            if (llAddNewMember == null) {
                break missingId;
            }

            id = R.id.llMemberManagement;
            LinearLayout llMemberManagement = ViewBindings.findChildViewById(rootView, id);
            if (llMemberManagement == null) {
                break missingId;
            }

            id = R.id.llMyCard;
            LinearLayout llMyCard = ViewBindings.findChildViewById(rootView, id);
            if (llMyCard == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root itself is bound by a
            // cast; a root that is not a RelativeLayout throws ClassCastException here rather than
            // a missing-view error.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            return new DialogFriendshomemenuBinding((RelativeLayout) rootView, ivIconManager, lineAdd, llAbout,
                    llAddNewMember, llMemberManagement, llMyCard, rlMain, tv1, tv2, tv3, tv4);
        }
        // getResourceName turns the integer id into its package:type/entry form, so the message
        // names the view rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
