package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.howear.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of layout_sport: the home page's sport block (heart rate, steps, calories, active minutes and
 * sport count, each with its target), included in fragment_home_page as ll_sport.
 */
public final class LayoutSportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clHeart;

    @NonNull
    public final TextView tvHeartValue;

    @NonNull
    public final TextView tvStepValue;

    @NonNull
    public final TextView tvStepValueDes;

    @NonNull
    public final TextView tvKcalValue;

    @NonNull
    public final TextView tvKcalTarget;

    @NonNull
    public final TextView tvDurationValue;

    @NonNull
    public final TextView tvDurationTarget;

    @NonNull
    public final TextView tvSportCount;

    @NonNull
    public final TextView tvSportCountTarget;

    private LayoutSportBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clHeart, @NonNull TextView tvHeartValue, @NonNull TextView tvStepValue, @NonNull TextView tvStepValueDes, @NonNull TextView tvKcalValue, @NonNull TextView tvKcalTarget, @NonNull TextView tvDurationValue, @NonNull TextView tvDurationTarget, @NonNull TextView tvSportCount, @NonNull TextView tvSportCountTarget) {
        this.rootView = rootView;
        this.clHeart = clHeart;
        this.tvHeartValue = tvHeartValue;
        this.tvStepValue = tvStepValue;
        this.tvStepValueDes = tvStepValueDes;
        this.tvKcalValue = tvKcalValue;
        this.tvKcalTarget = tvKcalTarget;
        this.tvDurationValue = tvDurationValue;
        this.tvDurationTarget = tvDurationTarget;
        this.tvSportCount = tvSportCount;
        this.tvSportCountTarget = tvSportCountTarget;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_heart;
            ConstraintLayout clHeart = ViewBindings.findChildViewById(rootView, id);
            if (clHeart == null) {
                break missingId;
            }

            id = R.id.tv_heart_value;
            TextView tvHeartValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartValue == null) {
                break missingId;
            }

            id = R.id.tv_step_value;
            TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStepValue == null) {
                break missingId;
            }

            id = R.id.tv_step_value_des;
            TextView tvStepValueDes = ViewBindings.findChildViewById(rootView, id);
            if (tvStepValueDes == null) {
                break missingId;
            }

            id = R.id.tv_kcal_value;
            TextView tvKcalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvKcalValue == null) {
                break missingId;
            }

            id = R.id.tv_kcal_target;
            TextView tvKcalTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvKcalTarget == null) {
                break missingId;
            }

            id = R.id.tv_duration_value;
            TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationValue == null) {
                break missingId;
            }

            id = R.id.tv_duration_target;
            TextView tvDurationTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationTarget == null) {
                break missingId;
            }

            id = R.id.tv_sport_count;
            TextView tvSportCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSportCount == null) {
                break missingId;
            }

            id = R.id.tv_sport_count_target;
            TextView tvSportCountTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvSportCountTarget == null) {
                break missingId;
            }

            return new LayoutSportBinding((LinearLayout) rootView, clHeart, tvHeartValue, tvStepValue, tvStepValueDes, tvKcalValue, tvKcalTarget, tvDurationValue, tvDurationTarget, tvSportCount, tvSportCountTarget);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
