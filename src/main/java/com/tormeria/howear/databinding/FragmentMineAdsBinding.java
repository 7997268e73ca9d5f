/*
 * Wraps the fragment_mine_ads layout, whose root view is itself a RecyclerView, so the binding
 * exposes one list as both root and rvAds. Callers either inflate the layout here or bind an
 * already inflated view, and both paths end in bind.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormeria.howear.R;

public final class FragmentMineAdsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvAds;

    private FragmentMineAdsBinding(
            @NonNull
            RecyclerView rootView, @NonNull
                                   RecyclerView rvAds) {
        this.rootView = rootView;
        this.rvAds = rvAds;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so attachToParent true needs a non-null
        // parent or addView throws.
        View root = inflater.inflate(R.layout.fragment_mine_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineAdsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast directly, so a layout whose root is not a RecyclerView fails here with
        // ClassCastException.
        RecyclerView rvAds = (RecyclerView) rootView;

        return new FragmentMineAdsBinding((RecyclerView) rootView, rvAds);
    }
}
