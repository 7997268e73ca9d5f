/*
 * Binds a layout whose root is a LinearLayout, finding nine child views by id plus one status bar
 * view and exposing them as final fields. Either inflate overload passes the new tree to bind.
 * Bind checks each lookup in a fixed order, stops at the first null, and otherwise hands
 * everything it found to the private constructor. The status bar is the only child that is not
 * stored as a raw view: bind wraps it in its own StatusbarBinding, so callers reach that bar's
 * inner views through the nested object.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusbarBinding;
import com.tormeria.feature.headset.R;

public final class FragmentHeadsetHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clAddDevice;

    @NonNull
    public final ImageButton ivHomeMore;

    @NonNull
    public final LinearLayout llHaveData;

    @NonNull
    public final LinearLayout llNotData;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RecyclerView rcHeadset;

    /**
     * Holds a nested binding built from the statusBarLayout view, not the view itself, so the
     * status bar's children are reached through this object's own fields.
     */
    @NonNull
    public final StatusbarBinding statusBarLayout;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvAddHeadphoneDevice;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private, so instances come only from bind; every argument has already been null-checked
     * there, and each field is assigned once.
     */
    private FragmentHeadsetHomeBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clAddDevice, @NonNull ImageButton ivHomeMore,
            @NonNull LinearLayout llHaveData, @NonNull LinearLayout llNotData,
            @NonNull LinearLayout llTitle, @NonNull RecyclerView rcHeadset,
            @NonNull StatusbarBinding statusBarLayout, @NonNull TextView tv1,
            @NonNull TextView tvAddHeadphoneDevice, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.clAddDevice = clAddDevice;
        this.ivHomeMore = ivHomeMore;
        this.llHaveData = llHaveData;
        this.llNotData = llNotData;
        this.llTitle = llTitle;
        this.rcHeadset = rcHeadset;
        this.statusBarLayout = statusBarLayout;
        this.tv1 = tv1;
        this.tvAddHeadphoneDevice = tvAddHeadphoneDevice;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHeadsetHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout params are not resolved against any container and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHeadsetHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching happens below, and attachToParent
        // set to true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_headset_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of this layout; a different root type fails the LinearLayout cast with
     * ClassCastException, but only after all ten lookups have succeeded.
     */
    @NonNull
    public static FragmentHeadsetHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any null lookup breaks out of this block with id still set to the id it just searched
        // for. For example, if cl_add_device and ivHomeMore are found but ll_have_data is not, the
        // error names ll_have_data, and the later lookups never run.
        missingId: {
            id = R.id.cl_add_device;
            ConstraintLayout clAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (clAddDevice == null) {
                break missingId;
            }

            id = R.id.ivHomeMore;
            ImageButton ivHomeMore = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeMore == null) {
                break missingId;
            }

            id = R.id.ll_have_data;
            LinearLayout llHaveData = ViewBindings.findChildViewById(rootView, id);
            if (llHaveData == null) {
                break missingId;
            }

            id = R.id.ll_not_data;
            LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
            if (llNotData == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rc_headset;
            RecyclerView rcHeadset = ViewBindings.findChildViewById(rootView, id);
            if (rcHeadset == null) {
                break missingId;
            }

            id = R.id.statusBarLayout;
            // A missing status bar view exits like any other lookup; only a view that was found is
            // passed to StatusbarBinding.bind, and id stays at R.id.statusBarLayout until the next
            // lookup reassigns it.
            View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusBarLayout == null) {
                break missingId;
            }
            StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_add_headphone_device;
            TextView tvAddHeadphoneDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvAddHeadphoneDevice == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            return new FragmentHeadsetHomeBinding((LinearLayout) rootView, clAddDevice, ivHomeMore,
                    llHaveData, llNotData, llTitle, rcHeadset, binding_statusBarLayout, tv1,
                    tvAddHeadphoneDevice, tvStatus);
        }
        // Converts the failing numeric id into its package:id/entry resource name so the exception
        // says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
