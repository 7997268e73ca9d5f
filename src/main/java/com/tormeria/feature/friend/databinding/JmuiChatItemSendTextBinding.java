/*
 * Holds typed references to the LinearLayout root and ten required children of the
 * jmui_chat_item_send_text layout. Both inflate methods inflate that layout without attaching it,
 * optionally add it to the given parent, and then defer to bind. bind looks up every child by id
 * in alphabetical order of the field names; only when all of them are found does it build the
 * instance through the private constructor. A single absent id stops the process and turns into an
 * exception that names that id, so a layout edit that drops or renames a view shows up here the
 * first time a binding is created.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

/**
 * Final with a private constructor, so the three static methods are the only way to obtain one.
 */
public final class JmuiChatItemSendTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView businessHead;

    @NonNull
    public final ImageFilterView jmuiAvatarIv;

    @NonNull
    public final ImageButton jmuiFailResendIb;

    @NonNull
    public final TextView jmuiMsgContent;

    @NonNull
    public final TextView jmuiSendTimeTxt;

    @NonNull
    public final ImageView jmuiSendingIv;

    /**
     * A nested LinearLayout of the same type as the root; its jmui lookup is separate, so renaming
     * ll_businessCard in the layout breaks bind even though the root is unaffected.
     */
    @NonNull
    public final LinearLayout llBusinessCard;

    @NonNull
    public final TextView textReceipt;

    @NonNull
    public final TextView tvNickUser;

    @NonNull
    public final TextView tvUserName;

    /**
     * Stores the eleven references as given, without any lookup or check of its own.
     */
    private JmuiChatItemSendTextBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView businessHead, @NonNull ImageFilterView jmuiAvatarIv,
            @NonNull ImageButton jmuiFailResendIb, @NonNull TextView jmuiMsgContent,
            @NonNull TextView jmuiSendTimeTxt, @NonNull ImageView jmuiSendingIv,
            @NonNull LinearLayout llBusinessCard, @NonNull TextView textReceipt,
            @NonNull TextView tvNickUser, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.businessHead = businessHead;
        this.jmuiAvatarIv = jmuiAvatarIv;
        this.jmuiFailResendIb = jmuiFailResendIb;
        this.jmuiMsgContent = jmuiMsgContent;
        this.jmuiSendTimeTxt = jmuiSendTimeTxt;
        this.jmuiSendingIv = jmuiSendingIv;
        this.llBusinessCard = llBusinessCard;
        this.textReceipt = textReceipt;
        this.tvNickUser = tvNickUser;
        this.tvUserName = tvUserName;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers get the concrete root type without
     * casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): the result has no parent and no layout params
     * from one.
     */
    @NonNull
    public static JmuiChatItemSendTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmuiChatItemSendTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout's own root, which is what
        // bind must receive; with true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.jmui_chat_item_send_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmuiChatItemSendTextBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // Lookups run from business_head to tv_userName, so when several views are absent the one
        // reported is the earliest in this sequence.
        missingId: {
            id = R.id.business_head;
            ImageView businessHead = ViewBindings.findChildViewById(rootView, id);
            if (businessHead == null) {
                break missingId;
            }

            id = R.id.jmui_avatar_iv;
            ImageFilterView jmuiAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiAvatarIv == null) {
                break missingId;
            }

            id = R.id.jmui_fail_resend_ib;
            ImageButton jmuiFailResendIb = ViewBindings.findChildViewById(rootView, id);
            if (jmuiFailResendIb == null) {
                break missingId;
            }

            id = R.id.jmui_msg_content;
            TextView jmuiMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (jmuiMsgContent == null) {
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

            // The id is written ll_businessCard, in mixed case, while the field is llBusinessCard;
            // a renamed id means changing this line and the field.
            id = R.id.ll_businessCard;
            LinearLayout llBusinessCard = ViewBindings.findChildViewById(rootView, id);
            if (llBusinessCard == null) {
                break missingId;
            }

            id = R.id.text_receipt;
            TextView textReceipt = ViewBindings.findChildViewById(rootView, id);
            if (textReceipt == null) {
                break missingId;
            }

            id = R.id.tv_nickUser;
            TextView tvNickUser = ViewBindings.findChildViewById(rootView, id);
            if (tvNickUser == null) {
                break missingId;
            }

            id = R.id.tv_userName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The root cast happens last, so a layout whose top element is not a LinearLayout
            // still passes every child lookup before failing here with ClassCastException.
            return new JmuiChatItemSendTextBinding((LinearLayout) rootView, businessHead,
                    jmuiAvatarIv, jmuiFailResendIb, jmuiMsgContent, jmuiSendTimeTxt, jmuiSendingIv,
                    llBusinessCard, textReceipt, tvNickUser, tvUserName);
        }
        // getResourceName gives the package:type/entry form, for example a name ending in
        // id/tv_nickUser when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
