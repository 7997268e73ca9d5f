/*
 * Wraps one inflated layout (R.layout.activity_applicationtype) as typed, non-null view
 * references, so callers avoid repeated id lookups. Callers get an instance through inflate, which
 * builds the view tree and passes it to bind, or they call bind directly on a tree that already
 * exists. bind resolves each id under the root in a fixed order and stops at the first one it
 * can't find. Any instance it returns therefore has every field set, and the private constructor
 * is reached only from there.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityApplicationtypeBinding implements ViewBinding {
    /**
     * This is the same object as llMain, because bind uses the root view for both; getRoot returns
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ShapeableImageView ivApplicationImage;

    /**
     * This field isn't found by id: bind assigns the root view itself here, so it is identical to
     * what getRoot returns.
     */
    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final MyTitleBar mTopBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tvApplicationName;

    @NonNull
    public final TextView tvInstall;

    @NonNull
    public final TextView tvInstallNum;

    @NonNull
    public final TextView tvTip;

    private ActivityApplicationtypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull ShapeableImageView ivApplicationImage, @NonNull LinearLayout llMain,
            @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvApplicationName,
            @NonNull TextView tvInstall, @NonNull TextView tvInstallNum, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.ivApplicationImage = ivApplicationImage;
        this.llMain = llMain;
        this.mTopBar = mTopBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvApplicationName = tvApplicationName;
        this.tvInstall = tvInstall;
        this.tvInstallNum = tvInstallNum;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApplicationtypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout parameters from a container and is
        // left detached for the caller to place, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplicationtypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout parameters from it;
        // attaching is left to addView below, so bind receives the layout's own root in both
        // cases.
        View root = inflater.inflate(R.layout.activity_applicationtype, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException, so
        // callers that attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApplicationtypeBinding bind(@NonNull View rootView) {
        int id;
        // Every break in this labeled block skips the constructor call and lands on the throw
        // below, with id still holding the id that was just looked up.
        missingId: {
            id = R.id.image1;
            // findChildViewById searches the root's descendants, not the root itself, which is why
            // llMain is taken by casting the root instead of by lookup.
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.ivApplicationImage;
            ShapeableImageView ivApplicationImage = ViewBindings.findChildViewById(rootView, id);
            if (ivApplicationImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout llMain = (LinearLayout) rootView;

            id = R.id.mTopBar;
            MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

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

            id = R.id.tvApplicationName;
            TextView tvApplicationName = ViewBindings.findChildViewById(rootView, id);
            if (tvApplicationName == null) {
                break missingId;
            }

            id = R.id.tvInstall;
            TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
            if (tvInstall == null) {
                break missingId;
            }

            id = R.id.tvInstallNum;
            TextView tvInstallNum = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallNum == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // This line is reached only after all thirteen id lookups returned views.
            return new ActivityApplicationtypeBinding((LinearLayout) rootView, image1, image2, image3,
                    ivApplicationImage, llMain, mTopBar, tv1, tv2, tv3, tv4, tvApplicationName,
                    tvInstall, tvInstallNum, tvTip);
        }
        // getResourceName returns the full "package:type/entry" name. For example, if tv2 were
        // absent, id would still be R.id.tv2 and the message would name that entry, so only the
        // first missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
