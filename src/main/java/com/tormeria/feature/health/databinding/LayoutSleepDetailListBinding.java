/*
 * Holds direct references to the views of the sleep detail list layout, so callers can reach them
 * without repeated lookups. The static inflate methods build the view tree from
 * R.layout.layout_sleep_detail_list and pass its root to bind. Bind looks up each required child
 * by id in a fixed order and hands them all to the private constructor. The result is either a
 * binding whose fields are all non-null, or an exception naming the first id that could not be
 * found. The root must be a LinearLayoutCompat, and it also serves as the sleepDetailContainer
 * field.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.view.CsTipView;
import com.tormeria.commonui.view.SleepCircleView;
import com.tormeria.feature.health.R;

/**
 * Instances come only from bind or the inflate methods, since the constructor is private. Every
 * public field is final and fixed for the life of the binding, so inflating the layout again needs
 * a new binding object.
 */
public final class LayoutSleepDetailListBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind stores this same object again in
     * sleepDetailContainer.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Fields are in alphabetical order by name, which is also the order bind looks them up in and
     * the order the constructor takes them. A new view must go at the matching position in all
     * three places, or the positional constructor arguments will no longer line up.
     */
    @NonNull
    public final AppCompatTextView averageDailySleep;

    /**
     * The awake, deep and light groups each declare the same seven views with the same types:
     * point, right, sleep, layout, ratio, ratio status and title. Bind checks the members of each
     * group back to back, so the first absent member of a group is the one reported.
     */
    @NonNull
    public final ShapeableImageView awakePoint;

    @NonNull
    public final AppCompatImageView awakeRight;

    @NonNull
    public final AppCompatTextView awakeSleep;

    @NonNull
    public final ConstraintLayout awakeSleepLayout;

    @NonNull
    public final AppCompatTextView awakeSleepRatio;

    /**
     * Declared as a plain TextView while its sibling text fields are AppCompatTextView, so any
     * TextView subclass under this id passes bind. A view of an unrelated class fails with
     * ClassCastException rather than the missing-view exception; the same holds for the other
     * ratio status fields.
     */
    @NonNull
    public final TextView awakeSleepRatioStatus;

    @NonNull
    public final AppCompatTextView awakeSleepTitle;

    @NonNull
    public final CsTipView customerServiceDescription;

    @NonNull
    public final ShapeableImageView deepPoint;

    @NonNull
    public final AppCompatImageView deepRight;

    @NonNull
    public final AppCompatTextView deepSleep;

    @NonNull
    public final ConstraintLayout deepSleepLayout;

    @NonNull
    public final AppCompatTextView deepSleepRatio;

    @NonNull
    public final TextView deepSleepRatioStatus;

    @NonNull
    public final AppCompatTextView deepSleepTitle;

    @NonNull
    public final AppCompatImageView foldIv;

    @NonNull
    public final LinearLayoutCompat foldLayout;

    @NonNull
    public final AppCompatTextView foldTv;

    @NonNull
    public final ShapeableImageView lightPoint;

    @NonNull
    public final AppCompatImageView lightRight;

    @NonNull
    public final AppCompatTextView lightSleep;

    @NonNull
    public final ConstraintLayout lightSleepLayout;

    @NonNull
    public final AppCompatTextView lightSleepRatio;

    @NonNull
    public final TextView lightSleepRatioStatus;

    @NonNull
    public final AppCompatTextView lightSleepTitle;

    /**
     * Typed only as View, so any widget carrying this id satisfies bind; only its presence is
     * checked.
     */
    @NonNull
    public final View line;

    /**
     * Field names follow the ids: this one keeps the id mSleepCircleView unchanged, while an id
     * with an underscore, such as mSleepCircleView_layout, becomes camel case.
     */
    @NonNull
    public final SleepCircleView mSleepCircleView;

    @NonNull
    public final RelativeLayout mSleepCircleViewLayout;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final AppCompatTextView scoreDescTv;

    @NonNull
    public final AppCompatTextView scoreTv;

    @NonNull
    public final ConstraintLayout sleepAwakeLayout;

    @NonNull
    public final ConstraintLayout sleepDeepLayout;

    /**
     * Never found by lookup. Bind assigns the root view itself here, so this field and getRoot
     * return the same LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat sleepDetailContainer;

    @NonNull
    public final AppCompatTextView sleepInstructions;

    @NonNull
    public final LinearLayoutCompat sleepLayout;

    @NonNull
    public final ConstraintLayout sleepLightLayout;

    @NonNull
    public final AppCompatTextView sleepLongDesc;

    @NonNull
    public final ConstraintLayout sleepScoreLayout;

    @NonNull
    public final AppCompatImageView sleepWarnIcon;

    @NonNull
    public final AppCompatImageView totalRight;

    @NonNull
    public final ConstraintLayout totalSleepLayout;

    @NonNull
    public final AppCompatTextView totalSleepRatio;

    @NonNull
    public final TextView totalSleepRatioStatus;

    @NonNull
    public final AppCompatTextView yearSleepHour;

    @NonNull
    public final AppCompatTextView yearSleepHourUnit;

    @NonNull
    public final ConstraintLayout yearSleepLayout;

    @NonNull
    public final AppCompatTextView yearSleepMinute;

    @NonNull
    public final AppCompatTextView yearSleepMinuteUnit;

    /**
     * Only stores what it is given and performs no checks; it relies on bind having rejected every
     * null first. Because the arguments are positional, swapping two views of the same type would
     * still compile and would put each view into the other's field.
     */
    private LayoutSleepDetailListBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView averageDailySleep, @NonNull ShapeableImageView awakePoint,
            @NonNull AppCompatImageView awakeRight, @NonNull AppCompatTextView awakeSleep,
            @NonNull ConstraintLayout awakeSleepLayout, @NonNull AppCompatTextView awakeSleepRatio,
            @NonNull TextView awakeSleepRatioStatus, @NonNull AppCompatTextView awakeSleepTitle,
            @NonNull CsTipView customerServiceDescription, @NonNull ShapeableImageView deepPoint,
            @NonNull AppCompatImageView deepRight, @NonNull AppCompatTextView deepSleep,
            @NonNull ConstraintLayout deepSleepLayout, @NonNull AppCompatTextView deepSleepRatio,
            @NonNull TextView deepSleepRatioStatus, @NonNull AppCompatTextView deepSleepTitle,
            @NonNull AppCompatImageView foldIv, @NonNull LinearLayoutCompat foldLayout,
            @NonNull AppCompatTextView foldTv, @NonNull ShapeableImageView lightPoint,
            @NonNull AppCompatImageView lightRight, @NonNull AppCompatTextView lightSleep,
            @NonNull ConstraintLayout lightSleepLayout, @NonNull AppCompatTextView lightSleepRatio,
            @NonNull TextView lightSleepRatioStatus, @NonNull AppCompatTextView lightSleepTitle,
            @NonNull View line, @NonNull SleepCircleView mSleepCircleView,
            @NonNull RelativeLayout mSleepCircleViewLayout, @NonNull RatingBar ratingBar,
            @NonNull AppCompatTextView scoreDescTv, @NonNull AppCompatTextView scoreTv,
            @NonNull ConstraintLayout sleepAwakeLayout, @NonNull ConstraintLayout sleepDeepLayout,
            @NonNull LinearLayoutCompat sleepDetailContainer,
            @NonNull AppCompatTextView sleepInstructions, @NonNull LinearLayoutCompat sleepLayout,
            @NonNull ConstraintLayout sleepLightLayout, @NonNull AppCompatTextView sleepLongDesc,
            @NonNull ConstraintLayout sleepScoreLayout, @NonNull AppCompatImageView sleepWarnIcon,
            @NonNull AppCompatImageView totalRight, @NonNull ConstraintLayout totalSleepLayout,
            @NonNull AppCompatTextView totalSleepRatio, @NonNull TextView totalSleepRatioStatus,
            @NonNull AppCompatTextView yearSleepHour, @NonNull AppCompatTextView yearSleepHourUnit,
            @NonNull ConstraintLayout yearSleepLayout, @NonNull AppCompatTextView yearSleepMinute,
            @NonNull AppCompatTextView yearSleepMinuteUnit) {
        this.rootView = rootView;
        this.averageDailySleep = averageDailySleep;
        this.awakePoint = awakePoint;
        this.awakeRight = awakeRight;
        this.awakeSleep = awakeSleep;
        this.awakeSleepLayout = awakeSleepLayout;
        this.awakeSleepRatio = awakeSleepRatio;
        this.awakeSleepRatioStatus = awakeSleepRatioStatus;
        this.awakeSleepTitle = awakeSleepTitle;
        this.customerServiceDescription = customerServiceDescription;
        this.deepPoint = deepPoint;
        this.deepRight = deepRight;
        this.deepSleep = deepSleep;
        this.deepSleepLayout = deepSleepLayout;
        this.deepSleepRatio = deepSleepRatio;
        this.deepSleepRatioStatus = deepSleepRatioStatus;
        this.deepSleepTitle = deepSleepTitle;
        this.foldIv = foldIv;
        this.foldLayout = foldLayout;
        this.foldTv = foldTv;
        this.lightPoint = lightPoint;
        this.lightRight = lightRight;
        this.lightSleep = lightSleep;
        this.lightSleepLayout = lightSleepLayout;
        this.lightSleepRatio = lightSleepRatio;
        this.lightSleepRatioStatus = lightSleepRatioStatus;
        this.lightSleepTitle = lightSleepTitle;
        this.line = line;
        this.mSleepCircleView = mSleepCircleView;
        this.mSleepCircleViewLayout = mSleepCircleViewLayout;
        this.ratingBar = ratingBar;
        this.scoreDescTv = scoreDescTv;
        this.scoreTv = scoreTv;
        this.sleepAwakeLayout = sleepAwakeLayout;
        this.sleepDeepLayout = sleepDeepLayout;
        this.sleepDetailContainer = sleepDetailContainer;
        this.sleepInstructions = sleepInstructions;
        this.sleepLayout = sleepLayout;
        this.sleepLightLayout = sleepLightLayout;
        this.sleepLongDesc = sleepLongDesc;
        this.sleepScoreLayout = sleepScoreLayout;
        this.sleepWarnIcon = sleepWarnIcon;
        this.totalRight = totalRight;
        this.totalSleepLayout = totalSleepLayout;
        this.totalSleepRatio = totalSleepRatio;
        this.totalSleepRatioStatus = totalSleepRatioStatus;
        this.yearSleepHour = yearSleepHour;
        this.yearSleepHourUnit = yearSleepHourUnit;
        this.yearSleepLayout = yearSleepLayout;
        this.yearSleepMinute = yearSleepMinute;
        this.yearSleepMinuteUnit = yearSleepMinuteUnit;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayoutCompat return type, so callers
     * get the layout type without a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach. The root therefore gets no layout params from a
     * container, and the caller must add it to one.
     */
    @NonNull
    public static LayoutSleepDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because it is
     * dereferenced directly. A null parent with false is accepted.
     */
    @NonNull
    public static LayoutSleepDetailListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so parent is used only to build the root's layout
        // params. Passing true would make the inflater return parent instead of the layout root,
        // and bind would then search the wrong view; the explicit addView below does the attach.
        View root = inflater.inflate(R.layout.layout_sleep_detail_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. A missing view therefore throws while the root is already
        // a child of parent.
        return bind(root);
    }

    /**
     * Works through a labeled block: each failed lookup breaks out of it and skips the return, so
     * the code after the block sees the id of the view that was missing. For example, if
     * awake_point is absent, the break runs with id still holding R.id.awake_point, and the
     * message names that resource. Lookups after the failing one never run, so only the first
     * missing view in alphabetical order is reported.
     */
    @NonNull
    public static LayoutSleepDetailListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // The label gives every missing view a single exit after the block. Finishing the block
        // normally is impossible, because it ends in a return.
        missingId: {
            id = R.id.average_daily_sleep;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, so the root's own id never matches here. The result goes into a typed local,
            // so a view of the wrong class under this id throws ClassCastException instead of
            // taking the missing-view path.
            AppCompatTextView averageDailySleep = ViewBindings.findChildViewById(rootView, id);
            if (averageDailySleep == null) {
                break missingId;
            }

            id = R.id.awake_point;
            ShapeableImageView awakePoint = ViewBindings.findChildViewById(rootView, id);
            if (awakePoint == null) {
                break missingId;
            }

            id = R.id.awake_right;
            AppCompatImageView awakeRight = ViewBindings.findChildViewById(rootView, id);
            if (awakeRight == null) {
                break missingId;
            }

            id = R.id.awake_sleep;
            AppCompatTextView awakeSleep = ViewBindings.findChildViewById(rootView, id);
            if (awakeSleep == null) {
                break missingId;
            }

            id = R.id.awake_sleep_layout;
            ConstraintLayout awakeSleepLayout = ViewBindings.findChildViewById(rootView, id);
            if (awakeSleepLayout == null) {
                break missingId;
            }

            id = R.id.awake_sleep_ratio;
            AppCompatTextView awakeSleepRatio = ViewBindings.findChildViewById(rootView, id);
            if (awakeSleepRatio == null) {
                break missingId;
            }

            id = R.id.awake_sleep_ratio_status;
            TextView awakeSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
            if (awakeSleepRatioStatus == null) {
                break missingId;
            }

            id = R.id.awake_sleep_title;
            AppCompatTextView awakeSleepTitle = ViewBindings.findChildViewById(rootView, id);
            if (awakeSleepTitle == null) {
                break missingId;
            }

            // CsTipView is a custom view from the common UI package; bind needs only the view
            // under this id to be assignable to that class.
            id = R.id.customer_service_description;
            CsTipView customerServiceDescription = ViewBindings.findChildViewById(rootView, id);
            if (customerServiceDescription == null) {
                break missingId;
            }

            id = R.id.deep_point;
            ShapeableImageView deepPoint = ViewBindings.findChildViewById(rootView, id);
            if (deepPoint == null) {
                break missingId;
            }

            id = R.id.deep_right;
            AppCompatImageView deepRight = ViewBindings.findChildViewById(rootView, id);
            if (deepRight == null) {
                break missingId;
            }

            id = R.id.deep_sleep;
            AppCompatTextView deepSleep = ViewBindings.findChildViewById(rootView, id);
            if (deepSleep == null) {
                break missingId;
            }

            id = R.id.deep_sleep_layout;
            ConstraintLayout deepSleepLayout = ViewBindings.findChildViewById(rootView, id);
            if (deepSleepLayout == null) {
                break missingId;
            }

            id = R.id.deep_sleep_ratio;
            AppCompatTextView deepSleepRatio = ViewBindings.findChildViewById(rootView, id);
            if (deepSleepRatio == null) {
                break missingId;
            }

            id = R.id.deep_sleep_ratio_status;
            TextView deepSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
            if (deepSleepRatioStatus == null) {
                break missingId;
            }

            id = R.id.deep_sleep_title;
            AppCompatTextView deepSleepTitle = ViewBindings.findChildViewById(rootView, id);
            if (deepSleepTitle == null) {
                break missingId;
            }

            id = R.id.fold_iv;
            AppCompatImageView foldIv = ViewBindings.findChildViewById(rootView, id);
            if (foldIv == null) {
                break missingId;
            }

            id = R.id.fold_layout;
            LinearLayoutCompat foldLayout = ViewBindings.findChildViewById(rootView, id);
            if (foldLayout == null) {
                break missingId;
            }

            id = R.id.fold_tv;
            AppCompatTextView foldTv = ViewBindings.findChildViewById(rootView, id);
            if (foldTv == null) {
                break missingId;
            }

            id = R.id.light_point;
            ShapeableImageView lightPoint = ViewBindings.findChildViewById(rootView, id);
            if (lightPoint == null) {
                break missingId;
            }

            id = R.id.light_right;
            AppCompatImageView lightRight = ViewBindings.findChildViewById(rootView, id);
            if (lightRight == null) {
                break missingId;
            }

            id = R.id.light_sleep;
            AppCompatTextView lightSleep = ViewBindings.findChildViewById(rootView, id);
            if (lightSleep == null) {
                break missingId;
            }

            id = R.id.light_sleep_layout;
            ConstraintLayout lightSleepLayout = ViewBindings.findChildViewById(rootView, id);
            if (lightSleepLayout == null) {
                break missingId;
            }

            id = R.id.light_sleep_ratio;
            AppCompatTextView lightSleepRatio = ViewBindings.findChildViewById(rootView, id);
            if (lightSleepRatio == null) {
                break missingId;
            }

            id = R.id.light_sleep_ratio_status;
            TextView lightSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
            if (lightSleepRatioStatus == null) {
                break missingId;
            }

            id = R.id.light_sleep_title;
            AppCompatTextView lightSleepTitle = ViewBindings.findChildViewById(rootView, id);
            if (lightSleepTitle == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.mSleepCircleView;
            SleepCircleView mSleepCircleView = ViewBindings.findChildViewById(rootView, id);
            if (mSleepCircleView == null) {
                break missingId;
            }

            id = R.id.mSleepCircleView_layout;
            RelativeLayout mSleepCircleViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (mSleepCircleViewLayout == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.score_desc_tv;
            AppCompatTextView scoreDescTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreDescTv == null) {
                break missingId;
            }

            id = R.id.score_tv;
            AppCompatTextView scoreTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreTv == null) {
                break missingId;
            }

            id = R.id.sleep_awake_layout;
            ConstraintLayout sleepAwakeLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepAwakeLayout == null) {
                break missingId;
            }

            id = R.id.sleep_deep_layout;
            ConstraintLayout sleepDeepLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepDeepLayout == null) {
                break missingId;
            }

            // The container is the root itself, so it needs no lookup and no null check, and id
            // keeps the previous value. The cast throws ClassCastException if the layout's root is
            // not a LinearLayoutCompat. This happens before any later lookup, so a wrong root type
            // is caught ahead of views missing further down the list.
            LinearLayoutCompat sleepDetailContainer = (LinearLayoutCompat) rootView;

            id = R.id.sleep_instructions;
            AppCompatTextView sleepInstructions = ViewBindings.findChildViewById(rootView, id);
            if (sleepInstructions == null) {
                break missingId;
            }

            id = R.id.sleep_layout;
            LinearLayoutCompat sleepLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepLayout == null) {
                break missingId;
            }

            id = R.id.sleep_light_layout;
            ConstraintLayout sleepLightLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepLightLayout == null) {
                break missingId;
            }

            id = R.id.sleep_long_desc;
            AppCompatTextView sleepLongDesc = ViewBindings.findChildViewById(rootView, id);
            if (sleepLongDesc == null) {
                break missingId;
            }

            id = R.id.sleep_score_layout;
            ConstraintLayout sleepScoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepScoreLayout == null) {
                break missingId;
            }

            id = R.id.sleep_warn_icon;
            AppCompatImageView sleepWarnIcon = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnIcon == null) {
                break missingId;
            }

            id = R.id.total_right;
            AppCompatImageView totalRight = ViewBindings.findChildViewById(rootView, id);
            if (totalRight == null) {
                break missingId;
            }

            id = R.id.total_sleep_layout;
            ConstraintLayout totalSleepLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalSleepLayout == null) {
                break missingId;
            }

            id = R.id.total_sleep_ratio;
            AppCompatTextView totalSleepRatio = ViewBindings.findChildViewById(rootView, id);
            if (totalSleepRatio == null) {
                break missingId;
            }

            id = R.id.total_sleep_ratio_status;
            TextView totalSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
            if (totalSleepRatioStatus == null) {
                break missingId;
            }

            id = R.id.year_sleep_hour;
            AppCompatTextView yearSleepHour = ViewBindings.findChildViewById(rootView, id);
            if (yearSleepHour == null) {
                break missingId;
            }

            id = R.id.year_sleep_hour_unit;
            AppCompatTextView yearSleepHourUnit = ViewBindings.findChildViewById(rootView, id);
            if (yearSleepHourUnit == null) {
                break missingId;
            }

            id = R.id.year_sleep_layout;
            ConstraintLayout yearSleepLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearSleepLayout == null) {
                break missingId;
            }

            id = R.id.year_sleep_minute;
            AppCompatTextView yearSleepMinute = ViewBindings.findChildViewById(rootView, id);
            if (yearSleepMinute == null) {
                break missingId;
            }

            // The last required lookup; a failure at any earlier step never reaches it. A view
            // present in the layout but not looked up here is simply not bound, while one looked
            // up here but absent from the inflated tree makes bind throw.
            id = R.id.year_sleep_minute_unit;
            AppCompatTextView yearSleepMinuteUnit = ViewBindings.findChildViewById(rootView, id);
            if (yearSleepMinuteUnit == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. The root is cast again for the
            // rootView field, so rootView and sleepDetailContainer end up as the same object.
            return new LayoutSleepDetailListBinding((LinearLayoutCompat) rootView,
                    averageDailySleep, awakePoint, awakeRight, awakeSleep, awakeSleepLayout,
                    awakeSleepRatio, awakeSleepRatioStatus, awakeSleepTitle,
                    customerServiceDescription, deepPoint, deepRight, deepSleep, deepSleepLayout,
                    deepSleepRatio, deepSleepRatioStatus, deepSleepTitle, foldIv, foldLayout,
                    foldTv, lightPoint, lightRight, lightSleep, lightSleepLayout, lightSleepRatio,
                    lightSleepRatioStatus, lightSleepTitle, line, mSleepCircleView,
                    mSleepCircleViewLayout, ratingBar, scoreDescTv, scoreTv, sleepAwakeLayout,
                    sleepDeepLayout, sleepDetailContainer, sleepInstructions, sleepLayout,
                    sleepLightLayout, sleepLongDesc, sleepScoreLayout, sleepWarnIcon, totalRight,
                    totalSleepLayout, totalSleepRatio, totalSleepRatioStatus, yearSleepHour, yearSleepHourUnit, yearSleepLayout,
                    yearSleepMinute, yearSleepMinuteUnit);
        }
        // Turns the numeric id of the failed lookup into its full resource name for the message.
        // getResourceName throws Resources.NotFoundException instead if rootView's resources do
        // not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view ends here with the same exception type, a NullPointerException. Only
        // the message changes, carrying the first absent id in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
