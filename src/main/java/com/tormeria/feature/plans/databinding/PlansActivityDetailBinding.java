/*
 * Binds the views of the plans_activity_detail layout to typed final fields, so callers read them
 * directly instead of searching the view tree. A caller either inflates the layout through one of
 * the inflate overloads or passes an already inflated view to bind. Both paths end in bind, which
 * looks up every child by id before it calls the private constructor. The root must be a
 * LinearLayout, and a missing child stops binding with an exception naming that id, so a binding
 * that exists has every field set.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

/** ViewBinding cho plans_activity_detail.xml */
public final class PlansActivityDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree; kept private and handed out only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each public child field is filled once by bind and is never null in a built binding, because
     * bind refuses to construct one while any lookup came back null.
     */
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final android.widget.LinearLayout header;
    @NonNull
    public final android.widget.LinearLayout cardTaskInfo;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvPausedBadge;
    @NonNull
    public final android.widget.LinearLayout rowCategory;
    @NonNull
    public final android.widget.TextView tvCategory;
    @NonNull
    public final android.widget.LinearLayout rowSchedule;
    @NonNull
    public final android.widget.TextView tvSchedule;
    @NonNull
    public final android.widget.LinearLayout rowCity;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.widget.LinearLayout rowSummary;
    @NonNull
    public final android.widget.TextView tvSummary;
    @NonNull
    public final android.widget.LinearLayout rowPrompt;
    @NonNull
    public final android.widget.TextView tvPrompt;
    /**
     * Held only as a reference: nothing in this class sets an adapter or layout manager on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHistory;
    @NonNull
    public final android.widget.TextView tvHistoryCount;
    @NonNull
    public final android.widget.TextView tvHistoryEmpty;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnEdit;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnTest;

    /**
     * Private, so bind is the only caller, and every argument has already passed its null check;
     * it stores the references and does not touch the views.
     */
    private PlansActivityDetailBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.ImageView ivMore, @NonNull android.widget.LinearLayout header, @NonNull android.widget.LinearLayout cardTaskInfo, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvPausedBadge, @NonNull android.widget.LinearLayout rowCategory, @NonNull android.widget.TextView tvCategory, @NonNull android.widget.LinearLayout rowSchedule, @NonNull android.widget.TextView tvSchedule, @NonNull android.widget.LinearLayout rowCity, @NonNull android.widget.TextView tvCity, @NonNull android.widget.LinearLayout rowSummary, @NonNull android.widget.TextView tvSummary, @NonNull android.widget.LinearLayout rowPrompt, @NonNull android.widget.TextView tvPrompt, @NonNull androidx.recyclerview.widget.RecyclerView rvHistory, @NonNull android.widget.TextView tvHistoryCount, @NonNull android.widget.TextView tvHistoryEmpty, @NonNull com.google.android.material.button.MaterialButton btnEdit, @NonNull com.google.android.material.button.MaterialButton btnTest) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.header = header;
        this.cardTaskInfo = cardTaskInfo;
        this.tvTitle = tvTitle;
        this.tvPausedBadge = tvPausedBadge;
        this.rowCategory = rowCategory;
        this.tvCategory = tvCategory;
        this.rowSchedule = rowSchedule;
        this.tvSchedule = tvSchedule;
        this.rowCity = rowCity;
        this.tvCity = tvCity;
        this.rowSummary = rowSummary;
        this.tvSummary = tvSummary;
        this.rowPrompt = rowPrompt;
        this.tvPrompt = tvPrompt;
        this.rvHistory = rvHistory;
        this.tvHistoryCount = tvHistoryCount;
        this.tvHistoryEmpty = tvHistoryEmpty;
        this.btnEdit = btnEdit;
        this.btnTest = btnTest;
    }

    /**
     * Returns the same object bind received and cast, which is the top of the inflated tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    @NonNull
    public static PlansActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static PlansActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root, which bind needs to cast
        // and search; a non-null parent still supplies layout params for that root.
        View view = inflater.inflate(R.layout.plans_activity_detail, parent, false);
        // Attaching by hand after inflation keeps the returned view the same in both cases; with
        // true and a null parent, this line throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after any attach, so a missing id throws with the view already added to
        // parent.
        return bind(view);
    }

    /**
     * Finds each required child once and writes its id into id before the lookup, so that on
     * failure id names the view that was missing.
     */
    @NonNull
    public static PlansActivityDetailBinding bind(@NonNull View view) {
        // After a break, this still holds the id of the first child that came back null.
        int id;
        // A break jumps past the return to the error path below the block, so the constructor runs
        // only when every lookup succeeded.
        missingId: {
            // Lookups run in alphabetical order of id name, not field order, so when several views
            // are missing the first in that order is reported, here btnEdit before btnTest.
            id = R.id.btnEdit;
            // findChildViewById searches beneath the given view and returns null when nothing has
            // the id, which the check below turns into a failure.
            com.google.android.material.button.MaterialButton btnEdit = ViewBindings.findChildViewById(view, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btnTest;
            com.google.android.material.button.MaterialButton btnTest = ViewBindings.findChildViewById(view, id);
            if (btnTest == null) {
                break missingId;
            }

            id = R.id.cardTaskInfo;
            android.widget.LinearLayout cardTaskInfo = ViewBindings.findChildViewById(view, id);
            if (cardTaskInfo == null) {
                break missingId;
            }

            id = R.id.header;
            android.widget.LinearLayout header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ivBack;
            android.widget.ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivMore;
            android.widget.ImageView ivMore = ViewBindings.findChildViewById(view, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.rowCategory;
            android.widget.LinearLayout rowCategory = ViewBindings.findChildViewById(view, id);
            if (rowCategory == null) {
                break missingId;
            }

            id = R.id.rowCity;
            android.widget.LinearLayout rowCity = ViewBindings.findChildViewById(view, id);
            if (rowCity == null) {
                break missingId;
            }

            id = R.id.rowPrompt;
            android.widget.LinearLayout rowPrompt = ViewBindings.findChildViewById(view, id);
            if (rowPrompt == null) {
                break missingId;
            }

            id = R.id.rowSchedule;
            android.widget.LinearLayout rowSchedule = ViewBindings.findChildViewById(view, id);
            if (rowSchedule == null) {
                break missingId;
            }

            id = R.id.rowSummary;
            android.widget.LinearLayout rowSummary = ViewBindings.findChildViewById(view, id);
            if (rowSummary == null) {
                break missingId;
            }

            // The target type comes from the variable, so a view with this id that is not a
            // RecyclerView throws ClassCastException here instead of taking the missing-id path.
            id = R.id.rvHistory;
            androidx.recyclerview.widget.RecyclerView rvHistory = ViewBindings.findChildViewById(view, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            android.widget.TextView tvCategory = ViewBindings.findChildViewById(view, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvCity;
            android.widget.TextView tvCity = ViewBindings.findChildViewById(view, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tvHistoryCount;
            android.widget.TextView tvHistoryCount = ViewBindings.findChildViewById(view, id);
            if (tvHistoryCount == null) {
                break missingId;
            }

            id = R.id.tvHistoryEmpty;
            android.widget.TextView tvHistoryEmpty = ViewBindings.findChildViewById(view, id);
            if (tvHistoryEmpty == null) {
                break missingId;
            }

            id = R.id.tvPausedBadge;
            android.widget.TextView tvPausedBadge = ViewBindings.findChildViewById(view, id);
            if (tvPausedBadge == null) {
                break missingId;
            }

            id = R.id.tvPrompt;
            android.widget.TextView tvPrompt = ViewBindings.findChildViewById(view, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tvSchedule;
            android.widget.TextView tvSchedule = ViewBindings.findChildViewById(view, id);
            if (tvSchedule == null) {
                break missingId;
            }

            id = R.id.tvSummary;
            android.widget.TextView tvSummary = ViewBindings.findChildViewById(view, id);
            if (tvSummary == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, so a layout whose root is another type
            // fails with ClassCastException even when every child was found.
            return new PlansActivityDetailBinding((android.widget.LinearLayout) view, ivBack, ivMore, header,
                    cardTaskInfo, tvTitle, tvPausedBadge, rowCategory, tvCategory, rowSchedule, tvSchedule, rowCity,
                    tvCity, rowSummary, tvSummary, rowPrompt, tvPrompt, rvHistory, tvHistoryCount, tvHistoryEmpty,
                    btnEdit, btnTest);
        }
        // Reached only through a break; getResourceName turns the numeric id into
        // package:type/entry form, so a missing tvCity gives a message ending in id/tvCity,
        // preceded by the package name.
        String missingId = view.getResources().getResourceName(id);
        // The message carries the resource name, so the failure shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
