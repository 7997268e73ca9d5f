/*
 * Wraps the inflated include_select_date layout, a LinearLayout root holding two ImageViews and a
 * TextView, and exposes each child as a final field. Callers either pass a LayoutInflater to
 * inflate, which builds the view tree and hands it to bind, or call bind directly on an existing
 * tree. bind resolves every required child by ID and either returns a fully populated binding or
 * throws, so no field of a returned binding is null.
 */
package com.tormeria.howear.databinding;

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

import com.tormeria.howear.R;

public final class IncludeSelectDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLastDate;

    @NonNull
    public final ImageView ivNextDate;

    @NonNull
    public final TextView tvDate;

    private IncludeSelectDateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLastDate,
            @NonNull ImageView ivNextDate, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.ivLastDate = ivLastDate;
        this.ivNextDate = ivNextDate;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSelectDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so that parent only supplies layout params; attaching
        // happens separately below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.include_select_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSelectDateBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it naming the first view not found (for
        // example iv_nextDate when only iv_lastDate exists), and the throw below reports that
        // name.
        missingId: {
            id = R.id.iv_lastDate;
            ImageView ivLastDate = ViewBindings.findChildViewById(rootView, id);
            if (ivLastDate == null) {
                break missingId;
            }

            id = R.id.iv_nextDate;
            ImageView ivNextDate = ViewBindings.findChildViewById(rootView, id);
            if (ivNextDate == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            return new IncludeSelectDateBinding((LinearLayout) rootView, ivLastDate, ivNextDate, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
