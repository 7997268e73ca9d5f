/*
 * Binds a layout whose root is a NestedScrollView: it finds eleven child views by id and exposes
 * them as final fields, and it also exposes the root a second time as a field. Either inflate
 * overload creates the tree and passes it to bind. Bind performs the lookups in a fixed order,
 * exits at the first missing view, and otherwise calls the private constructor with every result.
 * No state is shared between instances, and every field is set once.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.headset.R;

public final class FragmentMineHeadsetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llIssue;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final LinearLayout llUser;

    /**
     * The same object as rootView and the value getRoot returns; it is taken from the root by a
     * cast, not by a lookup, so it can never be the view named by a missing-id error.
     */
    @NonNull
    public final NestedScrollView mNestedScrollView;

    @NonNull
    public final TextView tv10;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final TextView tv13;

    @NonNull
    public final TextView tv9;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so bind is the only caller; it stores the views as given, including the root passed
     * twice, as rootView and as mNestedScrollView.
     */
    private FragmentMineHeadsetBinding(@NonNull NestedScrollView rootView,
            @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout llAbout,
            @NonNull LinearLayout llIssue, @NonNull LinearLayout llSetting,
            @NonNull LinearLayout llUser, @NonNull NestedScrollView mNestedScrollView,
            @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv13,
            @NonNull TextView tv9, @NonNull TextView tvId, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.llAbout = llAbout;
        this.llIssue = llIssue;
        this.llSetting = llSetting;
        this.llUser = llUser;
        this.mNestedScrollView = mNestedScrollView;
        this.tv10 = tv10;
        this.tv11 = tv11;
        this.tv13 = tv13;
        this.tv9 = tv9;
        this.tvId = tvId;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not generated from a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineHeadsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is passed as false and handled by hand below; attachToParent set to true
        // requires a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_mine_headset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a NestedScrollView; otherwise the cast in the middle of the lookups throws
     * ClassCastException once the first five children have been found.
     */
    @NonNull
    public static FragmentMineHeadsetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every failed lookup breaks out with id still holding the id just tried, so the error
        // reports the first missing view in lookup order. For example, if both tv11 and tv9 are
        // absent, tv11 is checked first, so the message names tv11 and tv9 is never searched.
        missingId: {
            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_about;
            LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.ll_issue;
            LinearLayout llIssue = ViewBindings.findChildViewById(rootView, id);
            if (llIssue == null) {
                break missingId;
            }

            id = R.id.ll_setting;
            LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.ll_user;
            LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            // The root serves as this field, so no lookup or null check is needed, and id keeps
            // the value R.id.ll_user until the next lookup.
            NestedScrollView mNestedScrollView = (NestedScrollView) rootView;

            id = R.id.tv10;
            TextView tv10 = ViewBindings.findChildViewById(rootView, id);
            if (tv10 == null) {
                break missingId;
            }

            id = R.id.tv11;
            TextView tv11 = ViewBindings.findChildViewById(rootView, id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv13;
            TextView tv13 = ViewBindings.findChildViewById(rootView, id);
            if (tv13 == null) {
                break missingId;
            }

            id = R.id.tv9;
            TextView tv9 = ViewBindings.findChildViewById(rootView, id);
            if (tv9 == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new FragmentMineHeadsetBinding((NestedScrollView) rootView, ivAvatar, llAbout,
                    llIssue, llSetting, llUser, mNestedScrollView, tv10, tv11, tv13, tv9, tvId,
                    tvName);
        }
        // Maps the numeric id to its package:id/entry resource name so the exception says which
        // view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
