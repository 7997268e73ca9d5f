/*
 * Binds the views of the activity_healthreminder layout to typed final fields, so callers can
 * reach each view directly instead of looking it up by ID every time. Control always ends in bind:
 * the one-argument inflate delegates to the three-argument inflate, which inflates the layout,
 * optionally attaches it, then calls bind. bind looks up every required child by its R.id, then
 * either hands all of them to the private constructor or throws, naming the first ID it could not
 * find. The constructor sets every field exactly once, so a binding never changes after it is
 * built and holds references only to views inside one inflated tree.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityHealthreminderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is the view passed to
   * bind, cast to RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.banner; like every public field here, bind has already checked that it is
   * not null before the constructor runs.
   */
  @NonNull
  public final RelativeLayout banner;

  /**
   * The LinearLayout fields from here on come from IDs with an ll_ prefix, and each name drops the
   * underscore and capitalises the next letter: for example, R.id.ll_bookRepeat becomes
   * llBookRepeat and R.id.ll_intervalWalk becomes llIntervalWalk.
   */
  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llBookRepeat;

  @NonNull
  public final LinearLayout llDrink;

  @NonNull
  public final LinearLayout llEat;

  @NonNull
  public final LinearLayout llEatRepeat;

  @NonNull
  public final LinearLayout llEndDrink;

  @NonNull
  public final LinearLayout llEndSit;

  @NonNull
  public final LinearLayout llHr;

  @NonNull
  public final LinearLayout llIntervalBook;

  @NonNull
  public final LinearLayout llIntervalDrink;

  @NonNull
  public final LinearLayout llIntervalEat;

  @NonNull
  public final LinearLayout llIntervalHr;

  @NonNull
  public final LinearLayout llIntervalLook;

  @NonNull
  public final LinearLayout llIntervalSit;

  @NonNull
  public final LinearLayout llIntervalSport;

  @NonNull
  public final LinearLayout llIntervalWalk;

  @NonNull
  public final LinearLayout llLook;

  @NonNull
  public final LinearLayout llSport;

  @NonNull
  public final LinearLayout llSportRepeat;

  @NonNull
  public final LinearLayout llStartDrink;

  @NonNull
  public final LinearLayout llStartSit;

  @NonNull
  public final LinearLayout llWalk;

  @NonNull
  public final LinearLayout llWalkRepeat;

  /**
   * The Switch fields use IDs that match their names exactly, such as R.id.mSwitchBook, so
   * renaming either the field or the layout ID breaks the lookup in bind.
   */
  @NonNull
  public final Switch mSwitchBook;

  @NonNull
  public final Switch mSwitchDrink;

  @NonNull
  public final Switch mSwitchEat;

  @NonNull
  public final Switch mSwitchHr;

  @NonNull
  public final Switch mSwitchLook;

  @NonNull
  public final Switch mSwitchSit;

  @NonNull
  public final Switch mSwitchSport;

  @NonNull
  public final Switch mSwitchWalk;

  /**
   * Typed as MyTitleBar, so the view carrying R.id.mTopBar in the layout must be that class or a
   * subclass; any other type fails with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * The numbered TextView fields are declared in string order, not numeric order: tv1, tv10 to
   * tv19, tv2, tv20 to tv24, then tv3 to tv9. The constructor parameters and the call in bind
   * follow the same order.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv18;

  @NonNull
  public final TextView tv19;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * The remaining TextView fields come from tv_-prefixed IDs and use the same naming rule as the
   * ll_ fields: R.id.tv_endDrink becomes tvEndDrink.
   */
  @NonNull
  public final TextView tvEndDrink;

  @NonNull
  public final TextView tvEndSit;

  @NonNull
  public final TextView tvIntervalBook;

  @NonNull
  public final TextView tvIntervalDrink;

  @NonNull
  public final TextView tvIntervalEat;

  @NonNull
  public final TextView tvIntervalHr;

  @NonNull
  public final TextView tvIntervalLook;

  @NonNull
  public final TextView tvIntervalSit;

  @NonNull
  public final TextView tvIntervalSport;

  @NonNull
  public final TextView tvIntervalWalk;

  @NonNull
  public final TextView tvRepeatBook;

  @NonNull
  public final TextView tvRepeatEat;

  @NonNull
  public final TextView tvRepeatSport;

  @NonNull
  public final TextView tvRepeatWalk;

  @NonNull
  public final TextView tvStartDrink;

  @NonNull
  public final TextView tvStartSit;

  /**
   * Private, so bind is the only way to create a binding. Arguments are matched by position, and
   * many neighbouring parameters share a type. Swapping two TextView arguments here or in the call
   * in bind would still compile, but it would wire each field to the wrong view.
   */
  private ActivityHealthreminderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout banner, @NonNull LinearLayout llBook,
      @NonNull LinearLayout llBookRepeat, @NonNull LinearLayout llDrink, @NonNull LinearLayout llEat,
      @NonNull LinearLayout llEatRepeat, @NonNull LinearLayout llEndDrink,
      @NonNull LinearLayout llEndSit, @NonNull LinearLayout llHr,
      @NonNull LinearLayout llIntervalBook, @NonNull LinearLayout llIntervalDrink,
      @NonNull LinearLayout llIntervalEat, @NonNull LinearLayout llIntervalHr,
      @NonNull LinearLayout llIntervalLook, @NonNull LinearLayout llIntervalSit,
      @NonNull LinearLayout llIntervalSport, @NonNull LinearLayout llIntervalWalk,
      @NonNull LinearLayout llLook, @NonNull LinearLayout llSport,
      @NonNull LinearLayout llSportRepeat, @NonNull LinearLayout llStartDrink,
      @NonNull LinearLayout llStartSit, @NonNull LinearLayout llWalk,
      @NonNull LinearLayout llWalkRepeat, @NonNull Switch mSwitchBook, @NonNull Switch mSwitchDrink,
      @NonNull Switch mSwitchEat, @NonNull Switch mSwitchHr, @NonNull Switch mSwitchLook,
      @NonNull Switch mSwitchSit, @NonNull Switch mSwitchSport, @NonNull Switch mSwitchWalk,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv10,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13,
      @NonNull TextView tv14, @NonNull TextView tv15, @NonNull TextView tv16, @NonNull TextView tv17,
      @NonNull TextView tv18, @NonNull TextView tv19, @NonNull TextView tv2, @NonNull TextView tv20,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23,
      @NonNull TextView tv24, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvEndDrink, @NonNull TextView tvEndSit, @NonNull TextView tvIntervalBook,
      @NonNull TextView tvIntervalDrink, @NonNull TextView tvIntervalEat,
      @NonNull TextView tvIntervalHr, @NonNull TextView tvIntervalLook,
      @NonNull TextView tvIntervalSit, @NonNull TextView tvIntervalSport,
      @NonNull TextView tvIntervalWalk, @NonNull TextView tvRepeatBook,
      @NonNull TextView tvRepeatEat, @NonNull TextView tvRepeatSport,
      @NonNull TextView tvRepeatWalk, @NonNull TextView tvStartDrink,
      @NonNull TextView tvStartSit) {
    // Each argument is stored as-is. No null check is repeated here because bind returns early,
    // before the constructor is reached, if any lookup fails.
    this.rootView = rootView;
    this.banner = banner;
    this.llBook = llBook;
    this.llBookRepeat = llBookRepeat;
    this.llDrink = llDrink;
    this.llEat = llEat;
    this.llEatRepeat = llEatRepeat;
    this.llEndDrink = llEndDrink;
    this.llEndSit = llEndSit;
    this.llHr = llHr;
    this.llIntervalBook = llIntervalBook;
    this.llIntervalDrink = llIntervalDrink;
    this.llIntervalEat = llIntervalEat;
    this.llIntervalHr = llIntervalHr;
    this.llIntervalLook = llIntervalLook;
    this.llIntervalSit = llIntervalSit;
    this.llIntervalSport = llIntervalSport;
    this.llIntervalWalk = llIntervalWalk;
    this.llLook = llLook;
    this.llSport = llSport;
    this.llSportRepeat = llSportRepeat;
    this.llStartDrink = llStartDrink;
    this.llStartSit = llStartSit;
    this.llWalk = llWalk;
    this.llWalkRepeat = llWalkRepeat;
    this.mSwitchBook = mSwitchBook;
    this.mSwitchDrink = mSwitchDrink;
    this.mSwitchEat = mSwitchEat;
    this.mSwitchHr = mSwitchHr;
    this.mSwitchLook = mSwitchLook;
    this.mSwitchSit = mSwitchSit;
    this.mSwitchSport = mSwitchSport;
    this.mSwitchWalk = mSwitchWalk;
    this.mTopBar = mTopBar;
    // From here the assignments follow the same string order as the numbered TextView fields, so
    // tv10 is assigned before tv2.
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv18 = tv18;
    this.tv19 = tv19;
    this.tv2 = tv2;
    this.tv20 = tv20;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvEndDrink = tvEndDrink;
    this.tvEndSit = tvEndSit;
    this.tvIntervalBook = tvIntervalBook;
    this.tvIntervalDrink = tvIntervalDrink;
    this.tvIntervalEat = tvIntervalEat;
    this.tvIntervalHr = tvIntervalHr;
    this.tvIntervalLook = tvIntervalLook;
    this.tvIntervalSit = tvIntervalSit;
    this.tvIntervalSport = tvIntervalSport;
    this.tvIntervalWalk = tvIntervalWalk;
    this.tvRepeatBook = tvRepeatBook;
    this.tvRepeatEat = tvRepeatEat;
    this.tvRepeatSport = tvRepeatSport;
    this.tvRepeatWalk = tvRepeatWalk;
    this.tvStartDrink = tvStartDrink;
    this.tvStartSit = tvStartSit;
  }

  /**
   * Returns the same RelativeLayout passed to bind. The narrower return type lets callers use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. LayoutInflater then has no parent to build layout
   * params from, so the layout attributes on the XML root are not applied to the returned root
   * view.
   */
  @NonNull
  public static ActivityHealthreminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthreminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching. The inflater can still use parent to build the
    // root's layout params, while attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_healthreminder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException after the layout has already been inflated.
      parent.addView(root);
    }
    // bind gets the inflated root, not parent, so every lookup is limited to the newly inflated
    // tree even if parent holds other views with the same IDs.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout whose descendants carry all required IDs. A
   * missing ID throws a NullPointerException. A root of the wrong type throws a
   * ClassCastException, but only at the final construction step, after every lookup has passed.
   */
  @NonNull
  public static ActivityHealthreminderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // leaves the block and is reported by its resource name below.
    int id;
    missingId: {
      // Each step first stores the ID in id and only then looks it up. Keeping that order ensures
      // a break always reports the ID that actually failed, not the previous one.
      id = R.id.banner;
      // findChildViewById searches below rootView and returns null when no descendant has the ID.
      // Its generic result is cast to the declared type on assignment, so a view with the right ID
      // but a different class fails here, not later.
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_book;
      LinearLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.ll_bookRepeat;
      LinearLayout llBookRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llBookRepeat == null) {
        break missingId;
      }

      id = R.id.ll_drink;
      LinearLayout llDrink = ViewBindings.findChildViewById(rootView, id);
      if (llDrink == null) {
        break missingId;
      }

      id = R.id.ll_eat;
      LinearLayout llEat = ViewBindings.findChildViewById(rootView, id);
      if (llEat == null) {
        break missingId;
      }

      id = R.id.ll_eatRepeat;
      LinearLayout llEatRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llEatRepeat == null) {
        break missingId;
      }

      id = R.id.ll_endDrink;
      LinearLayout llEndDrink = ViewBindings.findChildViewById(rootView, id);
      if (llEndDrink == null) {
        break missingId;
      }

      id = R.id.ll_endSit;
      LinearLayout llEndSit = ViewBindings.findChildViewById(rootView, id);
      if (llEndSit == null) {
        break missingId;
      }

      id = R.id.ll_hr;
      LinearLayout llHr = ViewBindings.findChildViewById(rootView, id);
      if (llHr == null) {
        break missingId;
      }

      id = R.id.ll_intervalBook;
      LinearLayout llIntervalBook = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalBook == null) {
        break missingId;
      }

      id = R.id.ll_intervalDrink;
      LinearLayout llIntervalDrink = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalDrink == null) {
        break missingId;
      }

      id = R.id.ll_intervalEat;
      LinearLayout llIntervalEat = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalEat == null) {
        break missingId;
      }

      id = R.id.ll_intervalHr;
      LinearLayout llIntervalHr = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalHr == null) {
        break missingId;
      }

      id = R.id.ll_intervalLook;
      LinearLayout llIntervalLook = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalLook == null) {
        break missingId;
      }

      id = R.id.ll_intervalSit;
      LinearLayout llIntervalSit = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalSit == null) {
        break missingId;
      }

      id = R.id.ll_intervalSport;
      LinearLayout llIntervalSport = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalSport == null) {
        break missingId;
      }

      id = R.id.ll_intervalWalk;
      LinearLayout llIntervalWalk = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalWalk == null) {
        break missingId;
      }

      id = R.id.ll_look;
      LinearLayout llLook = ViewBindings.findChildViewById(rootView, id);
      if (llLook == null) {
        break missingId;
      }

      id = R.id.ll_sport;
      LinearLayout llSport = ViewBindings.findChildViewById(rootView, id);
      if (llSport == null) {
        break missingId;
      }

      id = R.id.ll_sportRepeat;
      LinearLayout llSportRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llSportRepeat == null) {
        break missingId;
      }

      id = R.id.ll_startDrink;
      LinearLayout llStartDrink = ViewBindings.findChildViewById(rootView, id);
      if (llStartDrink == null) {
        break missingId;
      }

      id = R.id.ll_startSit;
      LinearLayout llStartSit = ViewBindings.findChildViewById(rootView, id);
      if (llStartSit == null) {
        break missingId;
      }

      id = R.id.ll_walk;
      LinearLayout llWalk = ViewBindings.findChildViewById(rootView, id);
      if (llWalk == null) {
        break missingId;
      }

      id = R.id.ll_walkRepeat;
      LinearLayout llWalkRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llWalkRepeat == null) {
        break missingId;
      }

      // Switch lookups start here. A Switch with a missing ID is reported just like a missing
      // layout container, through the same single break target.
      id = R.id.mSwitchBook;
      Switch mSwitchBook = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchBook == null) {
        break missingId;
      }

      id = R.id.mSwitchDrink;
      Switch mSwitchDrink = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchDrink == null) {
        break missingId;
      }

      id = R.id.mSwitchEat;
      Switch mSwitchEat = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchEat == null) {
        break missingId;
      }

      id = R.id.mSwitchHr;
      Switch mSwitchHr = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchHr == null) {
        break missingId;
      }

      id = R.id.mSwitchLook;
      Switch mSwitchLook = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchLook == null) {
        break missingId;
      }

      id = R.id.mSwitchSit;
      Switch mSwitchSit = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchSit == null) {
        break missingId;
      }

      id = R.id.mSwitchSport;
      Switch mSwitchSport = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchSport == null) {
        break missingId;
      }

      id = R.id.mSwitchWalk;
      Switch mSwitchWalk = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchWalk == null) {
        break missingId;
      }

      // The only lookup whose expected type comes from outside the Android framework, so the
      // layout must declare MyTitleBar for this ID.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The numbered TextViews are looked up in the same string order as their fields. If, say,
      // both tv2 and tv10 were missing, the message would name tv10, because it is tried first.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv15;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv16;
      TextView tv16 = ViewBindings.findChildViewById(rootView, id);
      if (tv16 == null) {
        break missingId;
      }

      id = R.id.tv17;
      TextView tv17 = ViewBindings.findChildViewById(rootView, id);
      if (tv17 == null) {
        break missingId;
      }

      id = R.id.tv18;
      TextView tv18 = ViewBindings.findChildViewById(rootView, id);
      if (tv18 == null) {
        break missingId;
      }

      id = R.id.tv19;
      TextView tv19 = ViewBindings.findChildViewById(rootView, id);
      if (tv19 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv24;
      TextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // The last group of lookups covers the tv_-prefixed IDs. The final one, tv_startSit, must
      // succeed before the binding can be built.
      id = R.id.tv_endDrink;
      TextView tvEndDrink = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDrink == null) {
        break missingId;
      }

      id = R.id.tv_endSit;
      TextView tvEndSit = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSit == null) {
        break missingId;
      }

      id = R.id.tv_intervalBook;
      TextView tvIntervalBook = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalBook == null) {
        break missingId;
      }

      id = R.id.tv_intervalDrink;
      TextView tvIntervalDrink = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalDrink == null) {
        break missingId;
      }

      id = R.id.tv_intervalEat;
      TextView tvIntervalEat = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalEat == null) {
        break missingId;
      }

      id = R.id.tv_intervalHr;
      TextView tvIntervalHr = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHr == null) {
        break missingId;
      }

      id = R.id.tv_intervalLook;
      TextView tvIntervalLook = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalLook == null) {
        break missingId;
      }

      id = R.id.tv_intervalSit;
      TextView tvIntervalSit = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalSit == null) {
        break missingId;
      }

      id = R.id.tv_intervalSport;
      TextView tvIntervalSport = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalSport == null) {
        break missingId;
      }

      id = R.id.tv_intervalWalk;
      TextView tvIntervalWalk = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalWalk == null) {
        break missingId;
      }

      id = R.id.tv_repeatBook;
      TextView tvRepeatBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatBook == null) {
        break missingId;
      }

      id = R.id.tv_repeatEat;
      TextView tvRepeatEat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatEat == null) {
        break missingId;
      }

      id = R.id.tv_repeatSport;
      TextView tvRepeatSport = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatSport == null) {
        break missingId;
      }

      id = R.id.tv_repeatWalk;
      TextView tvRepeatWalk = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWalk == null) {
        break missingId;
      }

      id = R.id.tv_startDrink;
      TextView tvStartDrink = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDrink == null) {
        break missingId;
      }

      id = R.id.tv_startSit;
      TextView tvStartSit = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSit == null) {
        break missingId;
      }

      // Reached only when all 73 lookups found a view. The cast of rootView happens here, so a
      // root of the wrong type is detected only after every child check has passed.
      return new ActivityHealthreminderBinding((RelativeLayout) rootView, banner, llBook,
          llBookRepeat, llDrink, llEat, llEatRepeat, llEndDrink, llEndSit, llHr, llIntervalBook,
          llIntervalDrink, llIntervalEat, llIntervalHr, llIntervalLook, llIntervalSit,
          llIntervalSport, llIntervalWalk, llLook, llSport, llSportRepeat, llStartDrink,
          llStartSit, llWalk, llWalkRepeat, mSwitchBook, mSwitchDrink, mSwitchEat, mSwitchHr,
          mSwitchLook, mSwitchSit, mSwitchSport, mSwitchWalk, mTopBar, tv1, tv10, tv11, tv12, tv13,
          tv14, tv15, tv16, tv17, tv18, tv19, tv2, tv20, tv21, tv22, tv23, tv24, tv3, tv4, tv5, tv6,
          tv7, tv8, tv9, tvEndDrink, tvEndSit, tvIntervalBook, tvIntervalDrink, tvIntervalEat,
          tvIntervalHr, tvIntervalLook, tvIntervalSit, tvIntervalSport, tvIntervalWalk,
          tvRepeatBook, tvRepeatEat, tvRepeatSport, tvRepeatWalk, tvStartDrink, tvStartSit);
    }
    // Converts the failed numeric ID back into its full resource name, in package:type/entry form.
    // For example, if R.id.ll_drink was absent, id still holds that value and the message names
    // ll_drink rather than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, so no caller
    // ever sees a binding with a null field. Callers that inflate a layout variant lacking some of
    // these IDs will fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
