/*
 * Maps the jmui_chat_item_send_video layout onto an object with a LinearLayout root and nine
 * required child views held in final public fields. Callers either inflate the layout through one
 * of two inflate overloads, which then call bind, or call bind themselves on an existing tree.
 * bind checks the children one at a time and stops at the first that is missing, reporting that
 * id's resource name in the exception it throws. Unlike several other item layouts, the avatar and
 * picture views here are plain ImageView, so the layout can hold any ImageView subclass under
 * those ids.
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

import com.tormeria.feature.friend.R;

/**
 * Implements ViewBinding only through getRoot; all the child views are plain public fields.
 */
public final class JmuiChatItemSendVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as ImageView, so any subclass placed in the layout under jmui_avatar_iv passes the
     * lookup's type check.
     */
    @NonNull
    public final ImageView jmuiAvatarIv;

    @NonNull
    public final ImageButton jmuiFailResendIb;

    @NonNull
    public final FrameLayout jmuiMsgFl;

    @NonNull
    public final ImageView jmuiPictureIv;

    @NonNull
    public final TextView jmuiProgressTv;

    @NonNull
    public final TextView jmuiSendTimeTxt;

    @NonNull
    public final ImageView jmuiSendingIv;

    @NonNull
    public final LinearLayout messageItemVideoPlay;

    @NonNull
    public final TextView textReceipt;

    /**
     * Private and without checks, so it relies on bind to have verified that every argument
     * exists.
     */
    private JmuiChatItemSendVideoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView jmuiAvatarIv, @NonNull ImageButton jmuiFailResendIb,
            @NonNull FrameLayout jmuiMsgFl, @NonNull ImageView jmuiPictureIv,
            @NonNull TextView jmuiProgressTv, @NonNull TextView jmuiSendTimeTxt,
            @NonNull ImageView jmuiSendingIv, @NonNull LinearLayout messageItemVideoPlay,
            @NonNull TextView textReceipt) {
        this.rootView = rootView;
        this.jmuiAvatarIv = jmuiAvatarIv;
        this.jmuiFailResendIb = jmuiFailResendIb;
        this.jmuiMsgFl = jmuiMsgFl;
        this.jmuiPictureIv = jmuiPictureIv;
        this.jmuiProgressTv = jmuiProgressTv;
        this.jmuiSendTimeTxt = jmuiSendTimeTxt;
        this.jmuiSendingIv = jmuiSendingIv;
        this.messageItemVideoPlay = messageItemVideoPlay;
        this.textReceipt = textReceipt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached root; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static JmuiChatItemSendVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because a true flag leads straight to
     * parent.addView.
     */
    @NonNull
    public static JmuiChatItemSendVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for LayoutParams; attachToRoot stays false so that this call
        // returns the layout's own root, not parent.
        View root = inflater.inflate(R.layout.jmui_chat_item_send_video, parent, false);
        // Attaching after inflation gives the same tree as inflating attached, but keeps root
        // pointing at the item view rather than at parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmuiChatItemSendVideoBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // Control leaves this block either by returning a finished binding or by a break, and only
        // the break path reaches the throw below.
        missingId: {
            id = R.id.jmui_avatar_iv;
            ImageView jmuiAvatarIv = ViewBindings.findChildViewById(rootView, id);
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
            ImageView jmuiPictureIv = ViewBindings.findChildViewById(rootView, id);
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

            // The view under message_item_video_play is a LinearLayout in this layout; another
            // container type there makes this assignment throw ClassCastException.
            id = R.id.message_item_video_play;
            LinearLayout messageItemVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (messageItemVideoPlay == null) {
                break missingId;
            }

            id = R.id.text_receipt;
            TextView textReceipt = ViewBindings.findChildViewById(rootView, id);
            if (textReceipt == null) {
                break missingId;
            }

            // Cast and construction happen only once all nine lookups have returned non-null
            // views.
            return new JmuiChatItemSendVideoBinding((LinearLayout) rootView, jmuiAvatarIv,
                    jmuiFailResendIb, jmuiMsgFl, jmuiPictureIv, jmuiProgressTv, jmuiSendTimeTxt,
                    jmuiSendingIv, messageItemVideoPlay, textReceipt);
        }
        // For a missing message_item_video_play, this produces a name ending in
        // id/message_item_video_play, which the next line appends to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
