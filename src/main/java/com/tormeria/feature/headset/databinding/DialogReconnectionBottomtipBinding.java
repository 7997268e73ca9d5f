/*
 * Holds typed references to the seven child views of an inflated dialog layout so callers can use
 * them without repeated id searches. Either inflate overload builds the view tree and passes it to
 * bind. Bind looks up each child by id in a fixed order, throws on the first one that is absent,
 * and otherwise passes all of them to the private constructor. After construction nothing changes,
 * and getRoot returns the LinearLayout that contains the other views.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headset.R;

public final class DialogReconnectionBottomtipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvBlue;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvRed;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to create an instance; it only stores its arguments, so
     * each field keeps the same view for the life of the binding.
     */
    private DialogReconnectionBottomtipBinding(@NonNull LinearLayout rootView, @NonNull View line1,
            @NonNull View line2, @NonNull RelativeLayout rlTitle, @NonNull TextView tvBlue,
            @NonNull TextView tvContent, @NonNull TextView tvRed, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
        this.rlTitle = rlTitle;
        this.tvBlue = tvBlue;
        this.tvContent = tvContent;
        this.tvRed = tvRed;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReconnectionBottomtipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReconnectionBottomtipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is passed as false here and done by hand below, so a non-null parent still
        // supplies layout params for the root; when attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_reconnection_bottomtip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the LinearLayout root of this layout: if a required child is absent, the
     * method throws; if the root is another type, the cast at the end throws ClassCastException.
     */
    @NonNull
    public static DialogReconnectionBottomtipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. Because id
        // always holds the most recent lookup, it names the first missing view; for example, if
        // line1 and line2 are found but rl_title is not, id is left at R.id.rl_title.
        missingId: {
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tvBlue;
            TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
            if (tvBlue == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvRed;
            TextView tvRed = ViewBindings.findChildViewById(rootView, id);
            if (tvRed == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogReconnectionBottomtipBinding((LinearLayout) rootView, line1, line2,
                    rlTitle, tvBlue, tvContent, tvRed, tvTitle);
        }
        // Turns the numeric id into its resource name, in the package:id/entry form such as one
        // ending in id/rl_title, so the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
