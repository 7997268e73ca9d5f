/*
 * Binds the views of the activity_sport_select_type layout: a LinearLayout root holding a
 * RecyclerView and three TextViews. The inflate overloads turn the layout resource into a view
 * tree and pass it to bind. bind looks up each required child by id in a fixed order and throws if
 * any is absent. It calls the private constructor only when all are found, so every public field
 * of a returned instance is non-null.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class ActivitySportSelectTypeBinding implements ViewBinding {
    public final RecyclerView rvTypeSport;
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvUnit;
    public final TextView tvVal;

    private ActivitySportSelectTypeBinding(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.rvTypeSport = recyclerView;
        this.tvTitle = textView;
        this.tvUnit = textView2;
        this.tvVal = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySportSelectTypeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false, so the parent only supplies layout params. The
     * root is attached with addView only when z is true, and that path needs a non-null viewGroup.
     */
    public static ActivitySportSelectTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_sport_select_type, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySportSelectTypeBinding bind(View view) {
        // i holds the id being looked up, so when a lookup returns null the message names that id.
        // For example, a missing tv_unit passes the first two checks, stops at the third and
        // reports tv_unit.
        int i = R.id.rv_type_sport;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_type_sport);
        if (recyclerView != null) {
            i = R.id.tv_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (textView != null) {
                i = R.id.tv_unit;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_unit);
                if (textView2 != null) {
                    i = R.id.tv_val;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_val);
                    if (textView3 != null) {
                        return new ActivitySportSelectTypeBinding((LinearLayout) view, recyclerView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
