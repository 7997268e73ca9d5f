/*
 * Wraps one inflated sleep-detail layout and exposes its 41 views as typed, non-null fields, so
 * callers get a summary area (score, rating bar, sleep stage rows, year totals, nap and ratio
 * lists, fold controls) without calling findViewById themselves. Both inflate overloads inflate
 * the layout and then hand the root to bind. bind resolves every view id in a fixed order. It
 * builds the object only when all of them are found; otherwise it throws and names the first id
 * that was absent. After construction the instance only holds references; it never changes them
 * and keeps no other state.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.view.CsTipView;
import com.tormeria.commonui.view.SleepCircleView;
import com.tormeria.feature.health.R;

/**
 * Immutable holder of view references: every field is final and assigned once in the private
 * constructor, so a binding always describes exactly the view tree it was bound to.
 */
public final class LenovoLayoutSleepDetailListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView averageDailySleep;

  @NonNull
  public final ConstraintLayout awakeLayout;

  @NonNull
  public final ShapeableImageView awakePoint;

  @NonNull
  public final AppCompatTextView awakeSleep;

  @NonNull
  public final AppCompatTextView awakeSleepTitle;

  @NonNull
  public final CsTipView customerServiceDescription;

  @NonNull
  public final ShapeableImageView deepPoint;

  @NonNull
  public final AppCompatTextView deepSleep;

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
  public final AppCompatTextView lightSleep;

  @NonNull
  public final AppCompatTextView lightSleepTitle;

  @NonNull
  public final View line;

  /**
   * The field keeps the id's leading "m" as written (R.id.mSleepCircleView), unlike the snake_case
   * ids around it.
   */
  @NonNull
  public final SleepCircleView mSleepCircleView;

  @NonNull
  public final RelativeLayout mSleepCircleViewLayout;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ShapeableImageView remPoint;

  @NonNull
  public final AppCompatTextView remSleep;

  @NonNull
  public final AppCompatTextView remSleepTitle;

  /**
   * Only the RecyclerView instance is bound here; no adapter or layout manager is set, so callers
   * must configure both lists before they show anything.
   */
  @NonNull
  public final RecyclerView rvNap;

  @NonNull
  public final RecyclerView rvSleepRadio;

  @NonNull
  public final AppCompatTextView scoreDescTv;

  @NonNull
  public final AppCompatTextView scoreTv;

  @NonNull
  public final ConstraintLayout sleepDeepLayout;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field and getRoot() return the
   * very same object.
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
  public final ConstraintLayout sleepRemLayout;

  @NonNull
  public final ConstraintLayout sleepScoreLayout;

  @NonNull
  public final AppCompatImageView sleepWarnIcon;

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
   * Private so that bind is the only way in, which guarantees no field is ever null. Parameters
   * follow the same order as the fields, and bind passes them in that order.
   */
  private LenovoLayoutSleepDetailListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView averageDailySleep, @NonNull ConstraintLayout awakeLayout,
      @NonNull ShapeableImageView awakePoint, @NonNull AppCompatTextView awakeSleep,
      @NonNull AppCompatTextView awakeSleepTitle,
      @NonNull CsTipView customerServiceDescription, @NonNull ShapeableImageView deepPoint,
      @NonNull AppCompatTextView deepSleep, @NonNull AppCompatTextView deepSleepTitle,
      @NonNull AppCompatImageView foldIv, @NonNull LinearLayoutCompat foldLayout,
      @NonNull AppCompatTextView foldTv, @NonNull ShapeableImageView lightPoint,
      @NonNull AppCompatTextView lightSleep, @NonNull AppCompatTextView lightSleepTitle,
      @NonNull View line, @NonNull SleepCircleView mSleepCircleView,
      @NonNull RelativeLayout mSleepCircleViewLayout, @NonNull RatingBar ratingBar,
      @NonNull ShapeableImageView remPoint, @NonNull AppCompatTextView remSleep,
      @NonNull AppCompatTextView remSleepTitle, @NonNull RecyclerView rvNap,
      @NonNull RecyclerView rvSleepRadio, @NonNull AppCompatTextView scoreDescTv,
      @NonNull AppCompatTextView scoreTv, @NonNull ConstraintLayout sleepDeepLayout,
      @NonNull LinearLayoutCompat sleepDetailContainer,
      @NonNull AppCompatTextView sleepInstructions, @NonNull LinearLayoutCompat sleepLayout,
      @NonNull ConstraintLayout sleepLightLayout, @NonNull AppCompatTextView sleepLongDesc,
      @NonNull ConstraintLayout sleepRemLayout, @NonNull ConstraintLayout sleepScoreLayout,
      @NonNull AppCompatImageView sleepWarnIcon, @NonNull AppCompatTextView yearSleepHour,
      @NonNull AppCompatTextView yearSleepHourUnit, @NonNull ConstraintLayout yearSleepLayout,
      @NonNull AppCompatTextView yearSleepMinute,
      @NonNull AppCompatTextView yearSleepMinuteUnit) {
    // Plain reference copies with no checks; the non-null guarantee comes entirely from bind's
    // lookups before this constructor runs.
    this.rootView = rootView;
    this.averageDailySleep = averageDailySleep;
    this.awakeLayout = awakeLayout;
    this.awakePoint = awakePoint;
    this.awakeSleep = awakeSleep;
    this.awakeSleepTitle = awakeSleepTitle;
    this.customerServiceDescription = customerServiceDescription;
    this.deepPoint = deepPoint;
    this.deepSleep = deepSleep;
    this.deepSleepTitle = deepSleepTitle;
    this.foldIv = foldIv;
    this.foldLayout = foldLayout;
    this.foldTv = foldTv;
    this.lightPoint = lightPoint;
    this.lightSleep = lightSleep;
    this.lightSleepTitle = lightSleepTitle;
    this.line = line;
    this.mSleepCircleView = mSleepCircleView;
    this.mSleepCircleViewLayout = mSleepCircleViewLayout;
    this.ratingBar = ratingBar;
    this.remPoint = remPoint;
    this.remSleep = remSleep;
    this.remSleepTitle = remSleepTitle;
    this.rvNap = rvNap;
    this.rvSleepRadio = rvSleepRadio;
    this.scoreDescTv = scoreDescTv;
    this.scoreTv = scoreTv;
    this.sleepDeepLayout = sleepDeepLayout;
    this.sleepDetailContainer = sleepDetailContainer;
    this.sleepInstructions = sleepInstructions;
    this.sleepLayout = sleepLayout;
    this.sleepLightLayout = sleepLightLayout;
    this.sleepLongDesc = sleepLongDesc;
    this.sleepRemLayout = sleepRemLayout;
    this.sleepScoreLayout = sleepScoreLayout;
    this.sleepWarnIcon = sleepWarnIcon;
    this.yearSleepHour = yearSleepHour;
    this.yearSleepHourUnit = yearSleepHourUnit;
    this.yearSleepLayout = yearSleepLayout;
    this.yearSleepMinute = yearSleepMinute;
    this.yearSleepMinuteUnit = yearSleepMinuteUnit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Satisfies ViewBinding, letting generic code such as fragment or adapter helpers use the
    // binding without knowing its concrete type.
    return rootView;
  }

  @NonNull
  public static LenovoLayoutSleepDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the layout params declared on the layout's root
    // element, so they are dropped; use the three-argument form when the view will sit in a known
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced directly. If
   * attachToParent is false, parent is used only to build layout params.
   */
  @NonNull
  public static LenovoLayoutSleepDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.lenovo_layout_sleep_detail_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with a
      // NullPointerException before any binding is attempted.
      parent.addView(root);
    }
    // The view is already attached at this point when requested, so a missing id still throws from
    // bind with the view left inside the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that already exists, for example one inflated elsewhere or a recycled
   * item view. It succeeds only if rootView is a LinearLayoutCompat and every id below is present
   * with a compatible type.
   */
  @NonNull
  public static LenovoLayoutSleepDetailListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // The labeled block replaces a chain of nested ifs: any failed lookup breaks out to the code
    // after the block with id still holding the failing id, and success returns from inside the
    // block.
    missingId: {
      // Lookup order decides which id gets reported when several are absent, because only the
      // first failure is seen. For example, if both fold_tv and rem_point are missing, the message
      // names fold_tv.
      id = R.id.average_daily_sleep;
      // findChildViewById searches the root's descendants but not the root itself, and its return
      // type is inferred from the assignment. A view with this id but an unrelated class therefore
      // fails with a ClassCastException, not the missing-view exception.
      AppCompatTextView averageDailySleep = ViewBindings.findChildViewById(rootView, id);
      if (averageDailySleep == null) {
        break missingId;
      }

      id = R.id.awake_layout;
      ConstraintLayout awakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (awakeLayout == null) {
        break missingId;
      }

      id = R.id.awake_point;
      ShapeableImageView awakePoint = ViewBindings.findChildViewById(rootView, id);
      if (awakePoint == null) {
        break missingId;
      }

      id = R.id.awake_sleep;
      AppCompatTextView awakeSleep = ViewBindings.findChildViewById(rootView, id);
      if (awakeSleep == null) {
        break missingId;
      }

      id = R.id.awake_sleep_title;
      AppCompatTextView awakeSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (awakeSleepTitle == null) {
        break missingId;
      }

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

      id = R.id.deep_sleep;
      AppCompatTextView deepSleep = ViewBindings.findChildViewById(rootView, id);
      if (deepSleep == null) {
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

      id = R.id.light_sleep;
      AppCompatTextView lightSleep = ViewBindings.findChildViewById(rootView, id);
      if (lightSleep == null) {
        break missingId;
      }

      id = R.id.light_sleep_title;
      AppCompatTextView lightSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (lightSleepTitle == null) {
        break missingId;
      }

      // Declared as plain View, so any view class with this id is accepted; only its presence is
      // checked.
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

      // The parent of the sleep circle is looked up separately by its own id and is never derived
      // from mSleepCircleView.getParent().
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

      id = R.id.rem_point;
      ShapeableImageView remPoint = ViewBindings.findChildViewById(rootView, id);
      if (remPoint == null) {
        break missingId;
      }

      id = R.id.rem_sleep;
      AppCompatTextView remSleep = ViewBindings.findChildViewById(rootView, id);
      if (remSleep == null) {
        break missingId;
      }

      id = R.id.rem_sleep_title;
      AppCompatTextView remSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (remSleepTitle == null) {
        break missingId;
      }

      id = R.id.rv_nap;
      RecyclerView rvNap = ViewBindings.findChildViewById(rootView, id);
      if (rvNap == null) {
        break missingId;
      }

      id = R.id.rv_sleep_radio;
      RecyclerView rvSleepRadio = ViewBindings.findChildViewById(rootView, id);
      if (rvSleepRadio == null) {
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

      id = R.id.sleep_deep_layout;
      ConstraintLayout sleepDeepLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepDeepLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since findChildViewById never returns the root.
      // If the root is not a LinearLayoutCompat, this cast throws a ClassCastException, but only
      // after every earlier lookup has succeeded.
      LinearLayoutCompat sleepDetailContainer = (LinearLayoutCompat) rootView;

      // From here on, id is reassigned again only because the cast above needed no id.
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

      id = R.id.sleep_rem_layout;
      ConstraintLayout sleepRemLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepRemLayout == null) {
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

      // This is the last required view. Reaching the return below means all 40 lookups were
      // non-null, and the root was cast successfully.
      id = R.id.year_sleep_minute_unit;
      AppCompatTextView yearSleepMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (yearSleepMinuteUnit == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; this cannot fail here because the
      // same cast already succeeded above.
      return new LenovoLayoutSleepDetailListBinding((LinearLayoutCompat) rootView,
          averageDailySleep, awakeLayout, awakePoint, awakeSleep, awakeSleepTitle,
          customerServiceDescription, deepPoint, deepSleep, deepSleepTitle, foldIv, foldLayout,
          foldTv, lightPoint, lightSleep, lightSleepTitle, line, mSleepCircleView,
          mSleepCircleViewLayout, ratingBar, remPoint, remSleep, remSleepTitle, rvNap,
          rvSleepRadio, scoreDescTv, scoreTv, sleepDeepLayout, sleepDetailContainer,
          sleepInstructions, sleepLayout, sleepLightLayout, sleepLongDesc, sleepRemLayout,
          sleepScoreLayout, sleepWarnIcon, yearSleepHour, yearSleepHourUnit, yearSleepLayout,
          yearSleepMinute, yearSleepMinuteUnit);
    }
    // Reached only through a break, so id is always a real id from R. getResourceName turns it
    // into the package:type/entry form, for example package:id/fold_tv, which makes the error
    // readable without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so the failure matches what a later null dereference would
    // have produced, but earlier and with the missing id in the message. No partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
