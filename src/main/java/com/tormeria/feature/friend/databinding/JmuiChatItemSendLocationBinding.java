/*
 * Gives typed access to the views of the jmui_chat_item_send_location layout: a LinearLayout root
 * plus nine required children, two of them ConstraintLayout ImageFilterView widgets. Callers
 * inflate through one of the two inflate methods, or call bind on a tree they already hold, and
 * every route ends in bind. bind looks up each child in a fixed order and builds the instance only
 * when none are missing, otherwise it throws an exception carrying the resource name of the first
 * id it could not find. The fields are final and public, so callers read the views directly and
 * cannot rebind them.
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
 * One instance corresponds to exactly one inflated tree; a new tree needs a new bind call.
 */
public final class JmuiChatItemSendLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageFilterView, so the view under jmui_avatar_iv in this layout must be that class
     * or a subclass of it.
     */
    @NonNull
    public final ImageFilterView jmuiAvatarIv;

    @NonNull
    public final ImageButton jmuiFailResendIb;

    /**
     * A FrameLayout in this layout, not a plain View; lookups of jmui_layout_location from
     * elsewhere should use this type too.
     */
    @NonNull
    public final FrameLayout jmuiLayoutLocation;

    @NonNull
    public final TextView jmuiLocDesc;

    @NonNull
    public final ImageFilterView jmuiPictureIv;

    @NonNull
    public final TextView jmuiSendStatusTv;

    @NonNull
    public final TextView jmuiSendTimeTxt;

    @NonNull
    public final ImageView jmuiSendingIv;

    @NonNull
    public final TextView textReceipt;

    /**
     * Reached only from bind, which guarantees that all ten arguments are non-null.
     */
    private JmuiChatItemSendLocationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageFilterView jmuiAvatarIv, @NonNull ImageButton jmuiFailResendIb,
            @NonNull FrameLayout jmuiLayoutLocation, @NonNull TextView jmuiLocDesc,
            @NonNull ImageFilterView jmuiPictureIv, @NonNull TextView jmuiSendStatusTv,
            @NonNull TextView jmuiSendTimeTxt, @NonNull ImageView jmuiSendingIv,
            @NonNull TextView textReceipt) {
        this.rootView = rootView;
        this.jmuiAvatarIv = jmuiAvatarIv;
        this.jmuiFailResendIb = jmuiFailResendIb;
        this.jmuiLayoutLocation = jmuiLayoutLocation;
        this.jmuiLocDesc = jmuiLocDesc;
        this.jmuiPictureIv = jmuiPictureIv;
        this.jmuiSendStatusTv = jmuiSendStatusTv;
        this.jmuiSendTimeTxt = jmuiSendTimeTxt;
        this.jmuiSendingIv = jmuiSendingIv;
        this.textReceipt = textReceipt;
    }

    /**
     * Returns the same LinearLayout that bind received and cast, not a fresh lookup.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the caller owns placing the returned root.
     */
    @NonNull
    public static JmuiChatItemSendLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmuiChatItemSendLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached; attaching, if wanted, happens in the next step
        // through addView.
        View root = inflater.inflate(R.layout.jmui_chat_item_send_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmuiChatItemSendLocationBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // Each break skips the constructor call and lands after the block, where id still names
        // the failed lookup.
        missingId: {
            id = R.id.jmui_avatar_iv;
            // findChildViewById is generic, so the declared type here fixes the cast: a view of
            // another class at this id throws ClassCastException on this line instead of producing
            // null.
            ImageFilterView jmuiAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiAvatarIv == null) {
                break missingId;
            }

            id = R.id.jmui_fail_resend_ib;
            ImageButton jmuiFailResendIb = ViewBindings.findChildViewById(rootView, id);
            if (jmuiFailResendIb == null) {
                break missingId;
            }

            id = R.id.jmui_layout_location;
            FrameLayout jmuiLayoutLocation = ViewBindings.findChildViewById(rootView, id);
            if (jmuiLayoutLocation == null) {
                break missingId;
            }

            id = R.id.jmui_loc_desc;
            TextView jmuiLocDesc = ViewBindings.findChildViewById(rootView, id);
            if (jmuiLocDesc == null) {
                break missingId;
            }

            id = R.id.jmui_picture_iv;
            ImageFilterView jmuiPictureIv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiPictureIv == null) {
                break missingId;
            }

            id = R.id.jmui_send_status_tv;
            TextView jmuiSendStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (jmuiSendStatusTv == null) {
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

            // Argument order must match the constructor's parameter list, because several
            // parameters share the type TextView and a swap would still compile.
            return new JmuiChatItemSendLocationBinding((LinearLayout) rootView, jmuiAvatarIv,
                    jmuiFailResendIb, jmuiLayoutLocation, jmuiLocDesc, jmuiPictureIv,
                    jmuiSendStatusTv, jmuiSendTimeTxt, jmuiSendingIv, textReceipt);
        }
        // Runs only when a lookup failed; a successful bind has already returned inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as NullPointerException, with text such as Missing required view
        // with ID: followed by the resolved name, for example one ending in id/jmui_loc_desc.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
