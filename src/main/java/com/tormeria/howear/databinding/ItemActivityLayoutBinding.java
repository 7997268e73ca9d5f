/*
 * Wraps the item_activity_layout view tree, whose LinearLayoutCompat root also serves as the
 * activity container, together with a title and a subtitle text view. inflate builds the tree with
 * a LayoutInflater and passes it to bind; bind can also be called on a tree inflated elsewhere.
 * bind checks both text views in a fixed order and throws if either is absent, so a returned
 * binding has every field set.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat llActivity;

    @NonNull
    public final AppCompatTextView tvActivitySubTitle;

    @NonNull
    public final AppCompatTextView tvActivityTitle;

    private ItemActivityLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat llActivity, @NonNull AppCompatTextView tvActivitySubTitle,
            @NonNull AppCompatTextView tvActivityTitle) {
        this.rootView = rootView;
        this.llActivity = llActivity;
        this.tvActivitySubTitle = tvActivitySubTitle;
        this.tvActivityTitle = tvActivityTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attachToParent adds the view afterwards and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityLayoutBinding bind(@NonNull View rootView) {
        // The root view itself is the activity container
        LinearLayoutCompat llActivity = (LinearLayoutCompat) rootView;
        int id;
        // The root is cast to LinearLayoutCompat before this block, so a root of another type
        // fails with ClassCastException before any child lookup. Inside the block, id is set
        // before each search so a break carries the missing view's ID to the throw.
        missingId: {
            id = R.id.tv_activity_sub_title;
            AppCompatTextView tvActivitySubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivitySubTitle == null) {
                break missingId;
            }

            id = R.id.tv_activity_title;
            AppCompatTextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTitle == null) {
                break missingId;
            }

            // rootView and llActivity receive the same object, so changes made through either
            // field affect the same view.
            return new ItemActivityLayoutBinding((LinearLayoutCompat) rootView, llActivity,
                    tvActivitySubTitle, tvActivityTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
