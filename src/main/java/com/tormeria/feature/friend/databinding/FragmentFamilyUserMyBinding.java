package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.friend.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of fragment_family_user_my: the friend health card that FriendUserInfoFragment binds. Its top block is
 * the included layout_friend_basic_foot (topLayout), found by the id of that layout's root.
 */
public final class FragmentFamilyUserMyBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final RelativeLayout rlEditFriend;

    @NonNull
    public final TextView tvStep;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvKcal;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final RelativeLayout rlHeart;

    @NonNull
    public final TextView tvHeart1;

    @NonNull
    public final TextView tvHeart;

    @NonNull
    public final TextView tvHeart2;

    @NonNull
    public final TextView tvAbnormalHeat;

    @NonNull
    public final TextView hintHeart;

    @NonNull
    public final View lineHeart;

    @NonNull
    public final RelativeLayout rlBloodOxygen;

    @NonNull
    public final TextView tvBloodOxygen1;

    @NonNull
    public final TextView tvBloodOxygen;

    @NonNull
    public final TextView tvBloodOxygen2;

    @NonNull
    public final TextView tvAbnormalBloodOxygen;

    @NonNull
    public final TextView hintBloodOxygen;

    @NonNull
    public final View lineBloodOxygen;

    @NonNull
    public final RelativeLayout rlBloodPressure;

    @NonNull
    public final TextView tvBloodPressure1;

    @NonNull
    public final TextView tvBloodPressure;

    @NonNull
    public final TextView tvBloodPressure2;

    @NonNull
    public final TextView tvAbnormalBloodPressure;

    @NonNull
    public final TextView hintBloodPressure;

    @NonNull
    public final View lineBloodPressure;

    @NonNull
    public final RelativeLayout rlSleep;

    @NonNull
    public final TextView tvSleep1;

    @NonNull
    public final TextView tvSleep;

    @NonNull
    public final TextView hintSleep;

    @NonNull
    public final View lineSleep;

    @NonNull
    public final RelativeLayout rlBloodGlucose;

    @NonNull
    public final TextView tvBloodGlucose1;

    @NonNull
    public final TextView tvBloodGlucose;

    @NonNull
    public final TextView tvBloodGlucose2;

    @NonNull
    public final TextView tvAbnormalBloodGlucose;

    @NonNull
    public final TextView hintBloodGlucose;

    @NonNull
    public final View lineBloodGlucose;

    @NonNull
    public final RelativeLayout rlFatigue;

    @NonNull
    public final TextView tvFatigue1;

    @NonNull
    public final TextView tvFatigue;

    @NonNull
    public final TextView tvAbnormalFatigue;

    @NonNull
    public final TextView hintFatigue;

    @NonNull
    public final View lineFatigue;

    @NonNull
    public final RelativeLayout rlBreathe;

    @NonNull
    public final TextView tvBreathe1;

    @NonNull
    public final TextView tvBreathe;

    @NonNull
    public final TextView tvBreathe2;

    @NonNull
    public final TextView tvAbnormalBreathe;

    @NonNull
    public final TextView hintBreathe;

    @NonNull
    public final View lineBreathe;

    @NonNull
    public final LayoutFriendBasicFootBinding topLayout;

    private FragmentFamilyUserMyBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llMain, @NonNull RelativeLayout rlEditFriend, @NonNull TextView tvStep, @NonNull TextView tv2, @NonNull TextView tvKcal, @NonNull TextView tv3, @NonNull TextView tvDistance, @NonNull TextView tv4, @NonNull RelativeLayout rlHeart, @NonNull TextView tvHeart1, @NonNull TextView tvHeart, @NonNull TextView tvHeart2, @NonNull TextView tvAbnormalHeat, @NonNull TextView hintHeart, @NonNull View lineHeart, @NonNull RelativeLayout rlBloodOxygen, @NonNull TextView tvBloodOxygen1, @NonNull TextView tvBloodOxygen, @NonNull TextView tvBloodOxygen2, @NonNull TextView tvAbnormalBloodOxygen, @NonNull TextView hintBloodOxygen, @NonNull View lineBloodOxygen, @NonNull RelativeLayout rlBloodPressure, @NonNull TextView tvBloodPressure1, @NonNull TextView tvBloodPressure, @NonNull TextView tvBloodPressure2, @NonNull TextView tvAbnormalBloodPressure, @NonNull TextView hintBloodPressure, @NonNull View lineBloodPressure, @NonNull RelativeLayout rlSleep, @NonNull TextView tvSleep1, @NonNull TextView tvSleep, @NonNull TextView hintSleep, @NonNull View lineSleep, @NonNull RelativeLayout rlBloodGlucose, @NonNull TextView tvBloodGlucose1, @NonNull TextView tvBloodGlucose, @NonNull TextView tvBloodGlucose2, @NonNull TextView tvAbnormalBloodGlucose, @NonNull TextView hintBloodGlucose, @NonNull View lineBloodGlucose, @NonNull RelativeLayout rlFatigue, @NonNull TextView tvFatigue1, @NonNull TextView tvFatigue, @NonNull TextView tvAbnormalFatigue, @NonNull TextView hintFatigue, @NonNull View lineFatigue, @NonNull RelativeLayout rlBreathe, @NonNull TextView tvBreathe1, @NonNull TextView tvBreathe, @NonNull TextView tvBreathe2, @NonNull TextView tvAbnormalBreathe, @NonNull TextView hintBreathe, @NonNull View lineBreathe, @NonNull LayoutFriendBasicFootBinding topLayout) {
        this.rootView = rootView;
        this.llMain = llMain;
        this.rlEditFriend = rlEditFriend;
        this.tvStep = tvStep;
        this.tv2 = tv2;
        this.tvKcal = tvKcal;
        this.tv3 = tv3;
        this.tvDistance = tvDistance;
        this.tv4 = tv4;
        this.rlHeart = rlHeart;
        this.tvHeart1 = tvHeart1;
        this.tvHeart = tvHeart;
        this.tvHeart2 = tvHeart2;
        this.tvAbnormalHeat = tvAbnormalHeat;
        this.hintHeart = hintHeart;
        this.lineHeart = lineHeart;
        this.rlBloodOxygen = rlBloodOxygen;
        this.tvBloodOxygen1 = tvBloodOxygen1;
        this.tvBloodOxygen = tvBloodOxygen;
        this.tvBloodOxygen2 = tvBloodOxygen2;
        this.tvAbnormalBloodOxygen = tvAbnormalBloodOxygen;
        this.hintBloodOxygen = hintBloodOxygen;
        this.lineBloodOxygen = lineBloodOxygen;
        this.rlBloodPressure = rlBloodPressure;
        this.tvBloodPressure1 = tvBloodPressure1;
        this.tvBloodPressure = tvBloodPressure;
        this.tvBloodPressure2 = tvBloodPressure2;
        this.tvAbnormalBloodPressure = tvAbnormalBloodPressure;
        this.hintBloodPressure = hintBloodPressure;
        this.lineBloodPressure = lineBloodPressure;
        this.rlSleep = rlSleep;
        this.tvSleep1 = tvSleep1;
        this.tvSleep = tvSleep;
        this.hintSleep = hintSleep;
        this.lineSleep = lineSleep;
        this.rlBloodGlucose = rlBloodGlucose;
        this.tvBloodGlucose1 = tvBloodGlucose1;
        this.tvBloodGlucose = tvBloodGlucose;
        this.tvBloodGlucose2 = tvBloodGlucose2;
        this.tvAbnormalBloodGlucose = tvAbnormalBloodGlucose;
        this.hintBloodGlucose = hintBloodGlucose;
        this.lineBloodGlucose = lineBloodGlucose;
        this.rlFatigue = rlFatigue;
        this.tvFatigue1 = tvFatigue1;
        this.tvFatigue = tvFatigue;
        this.tvAbnormalFatigue = tvAbnormalFatigue;
        this.hintFatigue = hintFatigue;
        this.lineFatigue = lineFatigue;
        this.rlBreathe = rlBreathe;
        this.tvBreathe1 = tvBreathe1;
        this.tvBreathe = tvBreathe;
        this.tvBreathe2 = tvBreathe2;
        this.tvAbnormalBreathe = tvAbnormalBreathe;
        this.hintBreathe = hintBreathe;
        this.lineBreathe = lineBreathe;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFamilyUserMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFamilyUserMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_family_user_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFamilyUserMyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.rlEditFriend;
            RelativeLayout rlEditFriend = ViewBindings.findChildViewById(rootView, id);
            if (rlEditFriend == null) {
                break missingId;
            }

            id = R.id.tvStep;
            TextView tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tvKcal;
            TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
            if (tvKcal == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.rlHeart;
            RelativeLayout rlHeart = ViewBindings.findChildViewById(rootView, id);
            if (rlHeart == null) {
                break missingId;
            }

            id = R.id.tvHeart1;
            TextView tvHeart1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHeart1 == null) {
                break missingId;
            }

            id = R.id.tvHeart;
            TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
            if (tvHeart == null) {
                break missingId;
            }

            id = R.id.tvHeart2;
            TextView tvHeart2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHeart2 == null) {
                break missingId;
            }

            id = R.id.tvAbnormalHeat;
            TextView tvAbnormalHeat = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormalHeat == null) {
                break missingId;
            }

            id = R.id.hintHeart;
            TextView hintHeart = ViewBindings.findChildViewById(rootView, id);
            if (hintHeart == null) {
                break missingId;
            }

            id = R.id.lineHeart;
            View lineHeart = ViewBindings.findChildViewById(rootView, id);
            if (lineHeart == null) {
                break missingId;
            }

            id = R.id.rlBloodOxygen;
            RelativeLayout rlBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (rlBloodOxygen == null) {
                break missingId;
            }

            id = R.id.tvBloodOxygen1;
            TextView tvBloodOxygen1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygen1 == null) {
                break missingId;
            }

            id = R.id.tvBloodOxygen;
            TextView tvBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygen == null) {
                break missingId;
            }

            id = R.id.tvBloodOxygen2;
            TextView tvBloodOxygen2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygen2 == null) {
                break missingId;
            }

            id = R.id.tvAbnormalBloodOxygen;
            TextView tvAbnormalBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormalBloodOxygen == null) {
                break missingId;
            }

            id = R.id.hintBloodOxygen;
            TextView hintBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (hintBloodOxygen == null) {
                break missingId;
            }

            id = R.id.lineBloodOxygen;
            View lineBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (lineBloodOxygen == null) {
                break missingId;
            }

            id = R.id.rlBloodPressure;
            RelativeLayout rlBloodPressure = ViewBindings.findChildViewById(rootView, id);
            if (rlBloodPressure == null) {
                break missingId;
            }

            id = R.id.tvBloodPressure1;
            TextView tvBloodPressure1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodPressure1 == null) {
                break missingId;
            }

            id = R.id.tvBloodPressure;
            TextView tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodPressure == null) {
                break missingId;
            }

            id = R.id.tvBloodPressure2;
            TextView tvBloodPressure2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodPressure2 == null) {
                break missingId;
            }

            id = R.id.tvAbnormalBloodPressure;
            TextView tvAbnormalBloodPressure = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormalBloodPressure == null) {
                break missingId;
            }

            id = R.id.hintBloodPressure;
            TextView hintBloodPressure = ViewBindings.findChildViewById(rootView, id);
            if (hintBloodPressure == null) {
                break missingId;
            }

            id = R.id.lineBloodPressure;
            View lineBloodPressure = ViewBindings.findChildViewById(rootView, id);
            if (lineBloodPressure == null) {
                break missingId;
            }

            id = R.id.rlSleep;
            RelativeLayout rlSleep = ViewBindings.findChildViewById(rootView, id);
            if (rlSleep == null) {
                break missingId;
            }

            id = R.id.tvSleep1;
            TextView tvSleep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSleep1 == null) {
                break missingId;
            }

            id = R.id.tvSleep;
            TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
            if (tvSleep == null) {
                break missingId;
            }

            id = R.id.hintSleep;
            TextView hintSleep = ViewBindings.findChildViewById(rootView, id);
            if (hintSleep == null) {
                break missingId;
            }

            id = R.id.lineSleep;
            View lineSleep = ViewBindings.findChildViewById(rootView, id);
            if (lineSleep == null) {
                break missingId;
            }

            id = R.id.rlBloodGlucose;
            RelativeLayout rlBloodGlucose = ViewBindings.findChildViewById(rootView, id);
            if (rlBloodGlucose == null) {
                break missingId;
            }

            id = R.id.tvBloodGlucose1;
            TextView tvBloodGlucose1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodGlucose1 == null) {
                break missingId;
            }

            id = R.id.tvBloodGlucose;
            TextView tvBloodGlucose = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodGlucose == null) {
                break missingId;
            }

            id = R.id.tvBloodGlucose2;
            TextView tvBloodGlucose2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodGlucose2 == null) {
                break missingId;
            }

            id = R.id.tvAbnormalBloodGlucose;
            TextView tvAbnormalBloodGlucose = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormalBloodGlucose == null) {
                break missingId;
            }

            id = R.id.hintBloodGlucose;
            TextView hintBloodGlucose = ViewBindings.findChildViewById(rootView, id);
            if (hintBloodGlucose == null) {
                break missingId;
            }

            id = R.id.lineBloodGlucose;
            View lineBloodGlucose = ViewBindings.findChildViewById(rootView, id);
            if (lineBloodGlucose == null) {
                break missingId;
            }

            id = R.id.rlFatigue;
            RelativeLayout rlFatigue = ViewBindings.findChildViewById(rootView, id);
            if (rlFatigue == null) {
                break missingId;
            }

            id = R.id.tvFatigue1;
            TextView tvFatigue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFatigue1 == null) {
                break missingId;
            }

            id = R.id.tvFatigue;
            TextView tvFatigue = ViewBindings.findChildViewById(rootView, id);
            if (tvFatigue == null) {
                break missingId;
            }

            id = R.id.tvAbnormalFatigue;
            TextView tvAbnormalFatigue = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormalFatigue == null) {
                break missingId;
            }

            id = R.id.hintFatigue;
            TextView hintFatigue = ViewBindings.findChildViewById(rootView, id);
            if (hintFatigue == null) {
                break missingId;
            }

            id = R.id.lineFatigue;
            View lineFatigue = ViewBindings.findChildViewById(rootView, id);
            if (lineFatigue == null) {
                break missingId;
            }

            id = R.id.rlBreathe;
            RelativeLayout rlBreathe = ViewBindings.findChildViewById(rootView, id);
            if (rlBreathe == null) {
                break missingId;
            }

            id = R.id.tvBreathe1;
            TextView tvBreathe1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBreathe1 == null) {
                break missingId;
            }

            id = R.id.tvBreathe;
            TextView tvBreathe = ViewBindings.findChildViewById(rootView, id);
            if (tvBreathe == null) {
                break missingId;
            }

            id = R.id.tvBreathe2;
            TextView tvBreathe2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBreathe2 == null) {
                break missingId;
            }

            id = R.id.tvAbnormalBreathe;
            TextView tvAbnormalBreathe = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormalBreathe == null) {
                break missingId;
            }

            id = R.id.hintBreathe;
            TextView hintBreathe = ViewBindings.findChildViewById(rootView, id);
            if (hintBreathe == null) {
                break missingId;
            }

            id = R.id.lineBreathe;
            View lineBreathe = ViewBindings.findChildViewById(rootView, id);
            if (lineBreathe == null) {
                break missingId;
            }

            id = R.id.rlTop;
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            LayoutFriendBasicFootBinding binding_topLayout = LayoutFriendBasicFootBinding.bind(topLayout);

            return new FragmentFamilyUserMyBinding((ScrollView) rootView, llMain, rlEditFriend, tvStep, tv2, tvKcal, tv3, tvDistance, tv4, rlHeart, tvHeart1, tvHeart, tvHeart2, tvAbnormalHeat, hintHeart, lineHeart, rlBloodOxygen, tvBloodOxygen1, tvBloodOxygen, tvBloodOxygen2, tvAbnormalBloodOxygen, hintBloodOxygen, lineBloodOxygen, rlBloodPressure, tvBloodPressure1, tvBloodPressure, tvBloodPressure2, tvAbnormalBloodPressure, hintBloodPressure, lineBloodPressure, rlSleep, tvSleep1, tvSleep, hintSleep, lineSleep, rlBloodGlucose, tvBloodGlucose1, tvBloodGlucose, tvBloodGlucose2, tvAbnormalBloodGlucose, hintBloodGlucose, lineBloodGlucose, rlFatigue, tvFatigue1, tvFatigue, tvAbnormalFatigue, hintFatigue, lineFatigue, rlBreathe, tvBreathe1, tvBreathe, tvBreathe2, tvAbnormalBreathe, hintBreathe, lineBreathe, binding_topLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
