/*
 * Binds the jmui_chat_item_send_voice layout: a LinearLayout root and nine required children,
 * including a FrameLayout, an ImageView and a length TextView whose ids contain voice. Either
 * inflate overload inflates the layout detached, attaches it to parent only on request, and then
 * calls bind on the new root. bind finds every child by id, and it builds the instance only when
 * the whole set is present; otherwise it throws with the first missing id's resource name. Because
 * the fields are final and public, callers update the views themselves through these references,
 * while the binding only keeps the references.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

/**
 * Holds no state beyond the view references, so it can be rebuilt at any time by calling bind
 * again on the same root.
 */
public final class JmuiChatItemSendVoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view under jmui_avatar_iv must be a ConstraintLayout ImageFilterView, or bind throws
     * ClassCastException when it assigns this lookup.
     */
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

    @NonNull
    public final FrameLayout jmuiVoiceFl;

    @NonNull
    public final ImageView jmuiVoiceIv;

    @NonNull
    public final TextView jmuiVoiceLengthTv;

    @NonNull
    public final TextView textReceipt;

    /**
     * The parameters follow alphabetical field order, matching the lookup order in bind.
     */
    private JmuiChatItemSendVoiceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageFilterView jmuiAvatarIv, @NonNull ImageButton jmuiFailResendIb,
            @NonNull TextView jmuiMsgContent, @NonNull TextView jmuiSendTimeTxt,
            @NonNull ImageView jmuiSendingIv, @NonNull FrameLayout jmuiVoiceFl,
            @NonNull ImageView jmuiVoiceIv, @NonNull TextView jmuiVoiceLengthTv,
            @NonNull TextView textReceipt) {
        this.rootView = rootView;
        this.jmuiAvatarIv = jmuiAvatarIv;
        this.jmuiFailResendIb = jmuiFailResendIb;
        this.jmuiMsgContent = jmuiMsgContent;
        this.jmuiSendTimeTxt = jmuiSendTimeTxt;
        this.jmuiSendingIv = jmuiSendingIv;
        this.jmuiVoiceFl = jmuiVoiceFl;
        this.jmuiVoiceIv = jmuiVoiceIv;
        this.jmuiVoiceLengthTv = jmuiVoiceLengthTv;
        this.textReceipt = textReceipt;
    }

    /**
     * Returns the same root that bind was given, so getRoot() and the view passed to bind are the
     * same object.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes null and false, so the root comes back unattached and without parent-derived
     * LayoutParams.
     */
    @NonNull
    public static JmuiChatItemSendVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmuiChatItemSendVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the return value equal to the layout's root, whatever parent
        // is, which bind depends on.
        View root = inflater.inflate(R.layout.jmui_chat_item_send_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmuiChatItemSendVoiceBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // The one shared id variable records how far the lookups got; after a break it holds the
        // id that failed, for example R.id.jmui_voice_fl if the first five were found.
        missingId: {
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

            // A FrameLayout in this layout; if a different container is placed under
            // jmui_voice_fl, this assignment throws instead of returning null.
            id = R.id.jmui_voice_fl;
            FrameLayout jmuiVoiceFl = ViewBindings.findChildViewById(rootView, id);
            if (jmuiVoiceFl == null) {
                break missingId;
            }

            id = R.id.jmui_voice_iv;
            ImageView jmuiVoiceIv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiVoiceIv == null) {
                break missingId;
            }

            id = R.id.jmui_voice_length_tv;
            TextView jmuiVoiceLengthTv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiVoiceLengthTv == null) {
                break missingId;
            }

            id = R.id.text_receipt;
            TextView textReceipt = ViewBindings.findChildViewById(rootView, id);
            if (textReceipt == null) {
                break missingId;
            }

            // The LinearLayout cast here enforces the layout's root type, and it is reached only
            // after every child is found.
            return new JmuiChatItemSendVoiceBinding((LinearLayout) rootView, jmuiAvatarIv,
                    jmuiFailResendIb, jmuiMsgContent, jmuiSendTimeTxt, jmuiSendingIv, jmuiVoiceFl,
                    jmuiVoiceIv, jmuiVoiceLengthTv, textReceipt);
        }
        // getResourceName throws its own NotFoundException if id is not a known resource, but each
        // id here comes from R.
        String missingId = rootView.getResources().getResourceName(id);
        // The result reads like Missing required view with ID: followed by a name ending in
        // id/jmui_voice_length_tv when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
