/*
 * Wraps one inflated jmui_chat_item_send_image view tree in an object whose final fields hold its
 * LinearLayout root and eight required child views, so callers reach them without repeated id
 * lookups. Both inflate overloads create the tree from that layout and pass it to bind, and bind
 * can also be called directly on a tree that already exists. bind resolves every child by id and
 * calls the private constructor only when all eight are found; otherwise it throws, naming the
 * first id that is absent. Nothing changes after construction, so a binding stays tied to the one
 * tree it was built from.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.friend.R;

public final class JmuiChatItemSendImageBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ShapeableImageView comes from the Material library; if the view found under jmui_avatar_iv
     * has a different type, bind fails with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ShapeableImageView jmuiAvatarIv;

    @NonNull
    public final ImageButton jmuiFailResendIb;

    @NonNull
    public final FrameLayout jmuiMsgFl;

    @NonNull
    public final ShapeableImageView jmuiPictureIv;

    @NonNull
    public final TextView jmuiProgressTv;

    @NonNull
    public final TextView jmuiSendTimeTxt;

    @NonNull
    public final ImageView jmuiSendingIv;

    @NonNull
    public final TextView textReceipt;

    /**
     * Private, so instances come only from bind, after each reference has been checked non-null.
     */
    private JmuiChatItemSendImageBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView jmuiAvatarIv, @NonNull ImageButton jmuiFailResendIb,
            @NonNull FrameLayout jmuiMsgFl, @NonNull ShapeableImageView jmuiPictureIv,
            @NonNull TextView jmuiProgressTv, @NonNull TextView jmuiSendTimeTxt,
            @NonNull ImageView jmuiSendingIv, @NonNull TextView textReceipt) {
        this.rootView = rootView;
        this.jmuiAvatarIv = jmuiAvatarIv;
        this.jmuiFailResendIb = jmuiFailResendIb;
        this.jmuiMsgFl = jmuiMsgFl;
        this.jmuiPictureIv = jmuiPictureIv;
        this.jmuiProgressTv = jmuiProgressTv;
        this.jmuiSendTimeTxt = jmuiSendTimeTxt;
        this.jmuiSendingIv = jmuiSendingIv;
        this.textReceipt = textReceipt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JmuiChatItemSendImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent from which to build LayoutParams for the
        // root, so its layout_ attributes are not applied until a caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmuiChatItemSendImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater give the root LayoutParams
        // that match the parent's type, and leaves attaching to the flag below.
        View root = inflater.inflate(R.layout.jmui_chat_item_send_image, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmuiChatItemSendImageBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // id is declared outside the block so that its last value survives the break. Lookups run
        // in field order, so if both jmui_avatar_iv and jmui_picture_iv were absent, only
        // jmui_avatar_iv would be reported.
        missingId: {
            id = R.id.jmui_avatar_iv;
            ShapeableImageView jmuiAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiAvatarIv == null) {
                break missingId;
            }

            id = R.id.jmui_fail_resend_ib;
            ImageButton jmuiFailResendIb = ViewBindings.findChildViewById(rootView, id);
            if (jmuiFailResendIb == null) {
                break missingId;
            }

            id = R.id.jmui_msg_fl;
            FrameLayout jmuiMsgFl = ViewBindings.findChildViewById(rootView, id);
            if (jmuiMsgFl == null) {
                break missingId;
            }

            id = R.id.jmui_picture_iv;
            ShapeableImageView jmuiPictureIv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiPictureIv == null) {
                break missingId;
            }

            id = R.id.jmui_progress_tv;
            TextView jmuiProgressTv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiProgressTv == null) {
                break missingId;
            }

            id = R.id.jmui_send_time_txt;
            TextView jmuiSendTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if (jmuiSendTimeTxt == null) {
                break missingId;
            }

            id = R.id.jmui_sending_iv;
            ImageView jmuiSendingIv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiSendingIv == null) {
                break missingId;
            }

            id = R.id.text_receipt;
            TextView textReceipt = ViewBindings.findChildViewById(rootView, id);
            if (textReceipt == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; it runs only after all
            // eight lookups have succeeded.
            return new JmuiChatItemSendImageBinding((LinearLayout) rootView, jmuiAvatarIv,
                    jmuiFailResendIb, jmuiMsgFl, jmuiPictureIv, jmuiProgressTv, jmuiSendTimeTxt,
                    jmuiSendingIv, textReceipt);
        }
        // getResourceName turns the int id into its full package:type/entry name, so a missing
        // jmui_progress_tv yields a name ending in id/jmui_progress_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
