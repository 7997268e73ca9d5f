/*
 * Binds the fifteen required child views of activity_glasses_album_settings, plus its
 * LinearLayoutCompat root, to public final fields. inflate loads the layout and passes it to bind.
 * bind searches the tree for each ID in a fixed order and builds the binding only when every one
 * is found; otherwise it throws with the name of the first missing ID. Callers read the
 * checkboxes, switches and text views directly from the fields. getRoot returns the tree, which
 * can be set as content or attached elsewhere.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ActivityGlassesAlbumSettingsBinding implements ViewBinding {
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivWatermaker;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llAutoStore;

    /**
     * Declared as ConstraintLayout although its name starts with ll; the view with ID
     * ll_key_define must be a ConstraintLayout, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llKeyDefine;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llMedia;

    /**
     * rbCustom, rbLogo and rbTime are separate CheckBox widgets, so each keeps its own checked
     * state; nothing in this class makes them exclusive of one another.
     */
    @NonNull
    public final android.widget.CheckBox rbCustom;

    @NonNull
    public final android.widget.CheckBox rbLogo;

    @NonNull
    public final android.widget.CheckBox rbTime;

    /**
     * switchAutoStore and swtichWatermark are both platform Switch widgets; the second is found by
     * the ID swtich_watermark, spelled exactly as written.
     */
    @NonNull
    public final android.widget.Switch switchAutoStore;

    @NonNull
    public final android.widget.Switch swtichWatermark;

    @NonNull
    public final com.tormeria.commonui.MyTitleBar titleBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCustom;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCustomContent;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLogo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTime;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWatermaker;

    /**
     * Receives every view already resolved; it is private, so the only way to get an instance is
     * through bind, which ensures none of these arguments is null.
     */
    private ActivityGlassesAlbumSettingsBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
            @NonNull
            androidx.appcompat.widget.AppCompatImageView ivWatermaker,
            @NonNull
            androidx.appcompat.widget.LinearLayoutCompat llAutoStore,
            @NonNull
            androidx.constraintlayout.widget.ConstraintLayout llKeyDefine,
            @NonNull
            androidx.appcompat.widget.LinearLayoutCompat llMedia, @NonNull android.widget.CheckBox rbCustom,
            @NonNull
            android.widget.CheckBox rbLogo, @NonNull android.widget.CheckBox rbTime,
            @NonNull
            android.widget.Switch switchAutoStore, @NonNull android.widget.Switch swtichWatermark,
            @NonNull
            com.tormeria.commonui.MyTitleBar titleBar,
            @NonNull
            androidx.appcompat.widget.AppCompatTextView tvCustom,
            @NonNull
            androidx.appcompat.widget.AppCompatTextView tvCustomContent,
            @NonNull
            androidx.appcompat.widget.AppCompatTextView tvLogo,
            @NonNull
            androidx.appcompat.widget.AppCompatTextView tvTime,
            @NonNull
            androidx.appcompat.widget.AppCompatTextView tvWatermaker) {
        this.rootView = rootView;
        this.ivWatermaker = ivWatermaker;
        this.llAutoStore = llAutoStore;
        this.llKeyDefine = llKeyDefine;
        this.llMedia = llMedia;
        this.rbCustom = rbCustom;
        this.rbLogo = rbLogo;
        this.rbTime = rbTime;
        this.switchAutoStore = switchAutoStore;
        this.swtichWatermark = swtichWatermark;
        this.titleBar = titleBar;
        this.tvCustom = tvCustom;
        this.tvCustomContent = tvCustomContent;
        this.tvLogo = tvLogo;
        this.tvTime = tvTime;
        this.tvWatermaker = tvWatermaker;
    }

    @Override
    @NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesAlbumSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesAlbumSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // The attach flag is not passed to the inflater but applied below with addView, so at this
        // point the parent only contributes layout params.
        View view = inflater.inflate(R.layout.activity_glasses_album_settings, parent, false);
        // If this flag is true and parent is null, addView is called on null, so callers that
        // attach must pass the parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityGlassesAlbumSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so when a lookup returns null the break leaves id
        // naming exactly that view, and the later lookups are skipped.
        missingId: {
            // The order of lookups decides which ID is reported when several are missing: if both
            // ll_media and tv_time are absent, only ll_media is named, because it is checked
            // first.
            id = R.id.iv_watermaker;
            androidx.appcompat.widget.AppCompatImageView ivWatermaker = ViewBindings.findChildViewById(
                    rootView, id);
            if (ivWatermaker == null) {
                break missingId;
            }

            id = R.id.ll_auto_store;
            androidx.appcompat.widget.LinearLayoutCompat llAutoStore = ViewBindings.findChildViewById(rootView, id);
            if (llAutoStore == null) {
                break missingId;
            }

            id = R.id.ll_key_define;
            androidx.constraintlayout.widget.ConstraintLayout llKeyDefine = ViewBindings.findChildViewById(rootView, id);
            if (llKeyDefine == null) {
                break missingId;
            }

            id = R.id.ll_media;
            androidx.appcompat.widget.LinearLayoutCompat llMedia = ViewBindings.findChildViewById(rootView, id);
            if (llMedia == null) {
                break missingId;
            }

            id = R.id.rb_custom;
            android.widget.CheckBox rbCustom = ViewBindings.findChildViewById(rootView, id);
            if (rbCustom == null) {
                break missingId;
            }

            id = R.id.rb_logo;
            android.widget.CheckBox rbLogo = ViewBindings.findChildViewById(rootView, id);
            if (rbLogo == null) {
                break missingId;
            }

            id = R.id.rb_time;
            android.widget.CheckBox rbTime = ViewBindings.findChildViewById(rootView, id);
            if (rbTime == null) {
                break missingId;
            }

            id = R.id.switch_auto_store;
            android.widget.Switch switchAutoStore = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoStore == null) {
                break missingId;
            }

            id = R.id.swtich_watermark;
            android.widget.Switch swtichWatermark = ViewBindings.findChildViewById(rootView, id);
            if (swtichWatermark == null) {
                break missingId;
            }

            id = R.id.titleBar;
            com.tormeria.commonui.MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_custom;
            androidx.appcompat.widget.AppCompatTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
            if (tvCustom == null) {
                break missingId;
            }

            id = R.id.tv_custom_content;
            androidx.appcompat.widget.AppCompatTextView tvCustomContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomContent == null) {
                break missingId;
            }

            id = R.id.tv_logo;
            androidx.appcompat.widget.AppCompatTextView tvLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvLogo == null) {
                break missingId;
            }

            id = R.id.tv_time;
            androidx.appcompat.widget.AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_watermaker;
            androidx.appcompat.widget.AppCompatTextView tvWatermaker = ViewBindings.findChildViewById(rootView, id);
            if (tvWatermaker == null) {
                break missingId;
            }

            // The root is cast only after all lookups, so a missing child is reported before a
            // wrong root type would be.
            return new ActivityGlassesAlbumSettingsBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
                    ivWatermaker, llAutoStore, llKeyDefine, llMedia, rbCustom, rbLogo, rbTime, switchAutoStore,
                    swtichWatermark, titleBar, tvCustom, tvCustomContent, tvLogo, tvTime, tvWatermaker);
        }
        // getResourceName turns the numeric id into its full resource name, so the message is
        // readable rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
