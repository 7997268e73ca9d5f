package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.howear.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of layout_mine_my_data: the mine page's my-data block (my data and my rank entries), included in
 * fragment_mine as view_mydaya.
 */
public final class LayoutMineMyDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat llMyData;

    @NonNull
    public final LinearLayoutCompat llMyRank;

    private LayoutMineMyDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llMyData, @NonNull LinearLayoutCompat llMyRank) {
        this.rootView = rootView;
        this.llMyData = llMyData;
        this.llMyRank = llMyRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMineMyDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMineMyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_mine_my_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMineMyDataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_my_data;
            LinearLayoutCompat llMyData = ViewBindings.findChildViewById(rootView, id);
            if (llMyData == null) {
                break missingId;
            }

            id = R.id.ll_my_rank;
            LinearLayoutCompat llMyRank = ViewBindings.findChildViewById(rootView, id);
            if (llMyRank == null) {
                break missingId;
            }

            return new LayoutMineMyDataBinding((LinearLayout) rootView, llMyData, llMyRank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
