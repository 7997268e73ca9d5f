/*
 * Binds the views of the plans_city_picker_popup layout to typed final fields: a search field with
 * hint and confirm text, and a wheel area with two RecyclerView columns, a selection highlight and
 * its own confirm text. inflate produces the view tree and passes it to bind. bind searches for
 * every child by id and constructs the binding only when all are found. A missing child throws an
 * exception naming the first absent id.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

/** ViewBinding cho plans_city_picker_popup.xml */
public final class PlansCityPickerPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Declared as TextView, so any TextView subclass with this id also satisfies the lookup.
     */
    @NonNull
    public final TextView btnCitySearchConfirm;
    @NonNull
    public final TextView btnWheelConfirm;
    @NonNull
    public final LinearLayout cityPickerColumns;
    @NonNull
    public final FrameLayout cityPickerWheel;
    @NonNull
    public final EditText etCitySearch;
    @NonNull
    public final RecyclerView lvCity;
    @NonNull
    public final RecyclerView lvRegion;
    /**
     * Typed as plain View, so whatever view carries this id is accepted.
     */
    @NonNull
    public final View selectionHighlight;
    @NonNull
    public final TextView tvCitySearchHint;

    /**
     * Only bind calls this, once each reference is known to be non-null.
     */
    private PlansCityPickerPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCitySearchConfirm, @NonNull TextView btnWheelConfirm, @NonNull LinearLayout cityPickerColumns, @NonNull FrameLayout cityPickerWheel, @NonNull EditText etCitySearch, @NonNull RecyclerView lvCity, @NonNull RecyclerView lvRegion, @NonNull View selectionHighlight, @NonNull TextView tvCitySearchHint) {
        this.rootView = rootView;
        this.btnCitySearchConfirm = btnCitySearchConfirm;
        this.btnWheelConfirm = btnWheelConfirm;
        this.cityPickerColumns = cityPickerColumns;
        this.cityPickerWheel = cityPickerWheel;
        this.etCitySearch = etCitySearch;
        this.lvCity = lvCity;
        this.lvRegion = lvRegion;
        this.selectionHighlight = selectionHighlight;
        this.tvCitySearchHint = tvCitySearchHint;
    }

    /**
     * Returns the inflated root that bind cast to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlansCityPickerPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlansCityPickerPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the popup root as the returned view, and parent, when given, only provides
        // layout params.
        View view = inflater.inflate(R.layout.plans_city_picker_popup, parent, false);
        // parent must not be null here, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        // A missing id throws only after any attach step has run.
        return bind(view);
    }

    /**
     * Either returns a binding with every field set or throws; it never returns a partial binding.
     */
    @NonNull
    public static PlansCityPickerPopupBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, which names the missing view after a break.
        int id;
        missingId: {
            // Lookups follow alphabetical order of id name, so if both confirm views are missing,
            // btnCitySearchConfirm is the one reported.
            id = R.id.btnCitySearchConfirm;
            TextView btnCitySearchConfirm = ViewBindings.findChildViewById(view, id);
            if (btnCitySearchConfirm == null) {
                break missingId;
            }

            id = R.id.btnWheelConfirm;
            TextView btnWheelConfirm = ViewBindings.findChildViewById(view, id);
            if (btnWheelConfirm == null) {
                break missingId;
            }

            id = R.id.cityPickerColumns;
            LinearLayout cityPickerColumns = ViewBindings.findChildViewById(view, id);
            if (cityPickerColumns == null) {
                break missingId;
            }

            id = R.id.cityPickerWheel;
            FrameLayout cityPickerWheel = ViewBindings.findChildViewById(view, id);
            if (cityPickerWheel == null) {
                break missingId;
            }

            id = R.id.etCitySearch;
            EditText etCitySearch = ViewBindings.findChildViewById(view, id);
            if (etCitySearch == null) {
                break missingId;
            }

            id = R.id.lvCity;
            // A view with this id that is not a RecyclerView throws ClassCastException at this
            // assignment rather than reporting a missing id.
            RecyclerView lvCity = ViewBindings.findChildViewById(view, id);
            if (lvCity == null) {
                break missingId;
            }

            id = R.id.lvRegion;
            RecyclerView lvRegion = ViewBindings.findChildViewById(view, id);
            if (lvRegion == null) {
                break missingId;
            }

            id = R.id.selectionHighlight;
            View selectionHighlight = ViewBindings.findChildViewById(view, id);
            if (selectionHighlight == null) {
                break missingId;
            }

            id = R.id.tvCitySearchHint;
            TextView tvCitySearchHint = ViewBindings.findChildViewById(view, id);
            if (tvCitySearchHint == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all children
            // were found.
            return new PlansCityPickerPopupBinding((LinearLayout) view, btnCitySearchConfirm, btnWheelConfirm,
                    cityPickerColumns, cityPickerWheel, etCitySearch, lvCity, lvRegion, selectionHighlight,
                    tvCitySearchHint);
        }
        // A missing etCitySearch gives a message ending in id/etCitySearch, preceded by the
        // package name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
