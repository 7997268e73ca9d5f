/*
 * Wraps the friend_add_pop layout: a LinearLayoutCompat root holding seven text buttons, a mute
 * row and a Switch. inflate builds the tree and passes its root to bind. bind finds the eight
 * children by ID one after another inside a labelled block, breaking out at the first one missing.
 * If all are found, bind returns the binding from inside the block. Otherwise the code after it
 * throws, naming the missing ID.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class FriendAddPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView btnCreateGroup;

    @NonNull
    public final AppCompatTextView btnInvite;

    @NonNull
    public final AppCompatTextView btnMsgNoti;

    @NonNull
    public final AppCompatTextView btnQr;

    @NonNull
    public final AppCompatTextView btnShare;

    @NonNull
    public final ConstraintLayout llMute;

    @NonNull
    public final Switch mySwitch;

    @NonNull
    public final AppCompatTextView scan;

    /**
     * Seven of the eight child parameters are AppCompatTextView, so their order must match the
     * call in bind exactly; a swap would compile but attach listeners to the wrong buttons.
     */
    private FriendAddPopBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull AppCompatTextView btnCreateGroup,
                                @NonNull AppCompatTextView btnInvite,
                                @NonNull AppCompatTextView btnMsgNoti,
                                @NonNull AppCompatTextView btnQr, @NonNull AppCompatTextView btnShare,
                                @NonNull ConstraintLayout llMute, @NonNull Switch mySwitch,
                                @NonNull AppCompatTextView scan) {
        this.rootView = rootView;
        this.btnCreateGroup = btnCreateGroup;
        this.btnInvite = btnInvite;
        this.btnMsgNoti = btnMsgNoti;
        this.btnQr = btnQr;
        this.btnShare = btnShare;
        this.llMute = llMute;
        this.mySwitch = mySwitch;
        this.scan = scan;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendAddPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendAddPopBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here for layout parameters only. Attaching is done below by hand,
        // which fails on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.friend_add_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendAddPopBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a break leaves the block it names the view
        // that was not found.
        int id;
        // Only a full run of successful lookups reaches the return inside this block; any break
        // skips it and lands on the throw.
        missingId: {
            // Search order sets which failure is reported. If btnCreateGroup and btnInvite are
            // present but btnMsgNoti is not, id stays at R.id.btnMsgNoti and the remaining five
            // lookups are skipped.
            id = R.id.btnCreateGroup;
            AppCompatTextView btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateGroup == null) {
                break missingId;
            }

            id = R.id.btnInvite;
            AppCompatTextView btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.btnMsgNoti;
            AppCompatTextView btnMsgNoti = ViewBindings.findChildViewById(rootView, id);
            if (btnMsgNoti == null) {
                break missingId;
            }

            id = R.id.btnQr;
            AppCompatTextView btnQr = ViewBindings.findChildViewById(rootView, id);
            if (btnQr == null) {
                break missingId;
            }

            id = R.id.btnShare;
            AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.llMute;
            // llMute is a ConstraintLayout, unlike the text-button fields; a view of another type
            // under this ID throws ClassCastException on assignment.
            ConstraintLayout llMute = ViewBindings.findChildViewById(rootView, id);
            if (llMute == null) {
                break missingId;
            }

            id = R.id.mySwitch;
            // This is android.widget.Switch from the platform, not an AppCompat switch; the
            // layout's view under mySwitch must be of that type.
            Switch mySwitch = ViewBindings.findChildViewById(rootView, id);
            if (mySwitch == null) {
                break missingId;
            }

            id = R.id.scan;
            AppCompatTextView scan = ViewBindings.findChildViewById(rootView, id);
            if (scan == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat for this cast to succeed.
            return new FriendAddPopBinding((LinearLayoutCompat) rootView, btnCreateGroup, btnInvite,
                    btnMsgNoti, btnQr, btnShare, llMute, mySwitch, scan);
        }
        // Runs only after a break. getResourceName turns id into a readable resource name for the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
