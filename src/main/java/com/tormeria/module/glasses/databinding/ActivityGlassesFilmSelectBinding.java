/*
 * Binds the activity_glasses_film_select layout to typed fields: a bottom container, a type row, a
 * list, a title bar and three text views under a ConstraintLayout root. Both inflate overloads
 * hand the inflated root to bind. bind looks up the seven child ids in a fixed order and throws a
 * NullPointerException naming the first absent one. When all seven are present, it returns one
 * object whose fields are set once and never reassigned.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesFilmSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final LinearLayoutCompat llType;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvAdd;

    @NonNull
    public final AppCompatTextView tvSelectImage;

    @NonNull
    public final AppCompatTextView tvSelectVideo;

    /**
     * Private; only bind creates instances, after all seven views are known to exist.
     */
    private ActivityGlassesFilmSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull LinearLayoutCompat llType,
            @NonNull RecyclerView rvContent, @NonNull MyTitleBar titleBar,
            @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvSelectImage,
            @NonNull AppCompatTextView tvSelectVideo) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.llType = llType;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
        this.tvAdd = tvAdd;
        this.tvSelectImage = tvSelectImage;
        this.tvSelectVideo = tvSelectVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params from the XML are not applied and
     * nothing is attached.
     */
    @NonNull
    public static ActivityGlassesFilmSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesFilmSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so bind always receives the layout root
        // and not the parent.
        View root = inflater.inflate(R.layout.activity_glasses_film_select, parent, false);
        // Passing true with a null parent throws a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run cl_bottom, ll_type, rv_content, titleBar, tv_add, tv_select_image,
     * tv_select_video; a missing tv_add, for example, is reported and the two select views are
     * never searched.
     */
    @NonNull
    public static ActivityGlassesFilmSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.ll_type;
            LinearLayoutCompat llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            // Looked up as titleBar rather than title_bar, so the layout must use that id.
            id = R.id.titleBar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_add;
            AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_select_image;
            AppCompatTextView tvSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectImage == null) {
                break missingId;
            }

            id = R.id.tv_select_video;
            AppCompatTextView tvSelectVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectVideo == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityGlassesFilmSelectBinding((ConstraintLayout) rootView, clBottom, llType,
                    rvContent, titleBar, tvAdd, tvSelectImage, tvSelectVideo);
        }
        // Only reached through break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
