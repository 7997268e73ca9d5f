/*
 * Connects HealthReminderActivity's view fields and click handling to a layout through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id and stores it straight
 * into the activity's fields. It then attaches a debounced click listener to sixteen row views,
 * and each listener forwards to the activity's single onViewClicked method. The binding keeps its
 * own reference to the activity and to each clickable row so that unbind can later detach the
 * listeners and null every field it filled. Binding happens once at construction, and unbind can
 * run only once; a second call throws.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

/**
 * Holds only what unbind needs to undo: the activity and the sixteen views that received
 * listeners. The looked-up fields themselves live on the activity.
 */
public class HealthReminderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private HealthReminderActivity target;

  /**
   * Each of the sixteen view fields keeps a row that was given a click listener so that unbind can
   * remove it. These are the only views the binding retains itself.
   */
  private View view7f0a0661;

  private View view7f0a06a7;

  private View view7f0a0650;

  private View view7f0a065d;

  private View view7f0a06a6;

  private View view7f0a064f;

  private View view7f0a065f;

  private View view7f0a0660;

  private View view7f0a0662;

  private View view7f0a06a4;

  private View view7f0a065e;

  private View view7f0a064e;

  private View view7f0a065c;

  private View view7f0a063e;

  private View view7f0a0663;

  private View view7f0a06be;

  /**
   * Binds against the activity's window decor view. The content layout must already be set on the
   * activity, or the required lookups find nothing and throw.
   */
  public HealthReminderActivity_ViewBinding(HealthReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. source is the root searched
   * for every id, so passing another container holding these ids binds against that container
   * instead.
   */
  public HealthReminderActivity_ViewBinding(final HealthReminderActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable row before its reference is copied into the
    // matching field.
    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing under
    // source or the found view is not of the requested class. A layout change that drops or
    // retypes one of these views therefore fails at binding time instead of leaving a null field.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
    target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
    target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv19, "field 'tv19'", TextView.class);
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv20, "field 'tv20'", TextView.class);
    target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv21, "field 'tv21'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tv23 = Utils.findRequiredViewAsType(source, R.id.tv23, "field 'tv23'", TextView.class);
    target.tv24 = Utils.findRequiredViewAsType(source, R.id.tv24, "field 'tv24'", TextView.class);
    // The view under this id must be the app's own MyTopBar class, not just any view, or the
    // lookup throws.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mSwitchSit = Utils.findRequiredViewAsType(source, R.id.mSwitchSit, "field 'mSwitchSit'", Switch.class);
    target.tvIntervalSit = Utils.findRequiredViewAsType(source, R.id.tv_intervalSit, "field 'tvIntervalSit'", TextView.class);
    target.tvStartSit = Utils.findRequiredViewAsType(source, R.id.tv_startSit, "field 'tvStartSit'", TextView.class);
    target.tvEndSit = Utils.findRequiredViewAsType(source, R.id.tv_endSit, "field 'tvEndSit'", TextView.class);
    // The container rows are fetched as plain View with no cast, so any view class is accepted for
    // the ll_ ids bound this way.
    target.llDrink = Utils.findRequiredView(source, R.id.ll_drink, "field 'llDrink'");
    target.mSwitchDrink = Utils.findRequiredViewAsType(source, R.id.mSwitchDrink, "field 'mSwitchDrink'", Switch.class);
    target.tvIntervalDrink = Utils.findRequiredViewAsType(source, R.id.tv_intervalDrink, "field 'tvIntervalDrink'", TextView.class);
    target.tvStartDrink = Utils.findRequiredViewAsType(source, R.id.tv_startDrink, "field 'tvStartDrink'", TextView.class);
    target.tvEndDrink = Utils.findRequiredViewAsType(source, R.id.tv_endDrink, "field 'tvEndDrink'", TextView.class);
    target.llHr = Utils.findRequiredView(source, R.id.ll_hr, "field 'llHr'");
    target.mSwitchHr = Utils.findRequiredViewAsType(source, R.id.mSwitchHr, "field 'mSwitchHr'", Switch.class);
    target.tvIntervalHr = Utils.findRequiredViewAsType(source, R.id.tv_intervalHr, "field 'tvIntervalHr'", TextView.class);
    target.llLook = Utils.findRequiredView(source, R.id.ll_look, "field 'llLook'");
    target.mSwitchLook = Utils.findRequiredViewAsType(source, R.id.mSwitchLook, "field 'mSwitchLook'", Switch.class);
    target.tvIntervalLook = Utils.findRequiredViewAsType(source, R.id.tv_intervalLook, "field 'tvIntervalLook'", TextView.class);
    target.llSport = Utils.findRequiredView(source, R.id.ll_sport, "field 'llSport'");
    target.mSwitchSport = Utils.findRequiredViewAsType(source, R.id.mSwitchSport, "field 'mSwitchSport'", Switch.class);
    target.tvIntervalSport = Utils.findRequiredViewAsType(source, R.id.tv_intervalSport, "field 'tvIntervalSport'", TextView.class);
    target.tvRepeatSport = Utils.findRequiredViewAsType(source, R.id.tv_repeatSport, "field 'tvRepeatSport'", TextView.class);
    target.llEat = Utils.findRequiredView(source, R.id.ll_eat, "field 'llEat'");
    target.mSwitchEat = Utils.findRequiredViewAsType(source, R.id.mSwitchEat, "field 'mSwitchEat'", Switch.class);
    target.tvIntervalEat = Utils.findRequiredViewAsType(source, R.id.tv_intervalEat, "field 'tvIntervalEat'", TextView.class);
    target.tvRepeatEat = Utils.findRequiredViewAsType(source, R.id.tv_repeatEat, "field 'tvRepeatEat'", TextView.class);
    target.llBook = Utils.findRequiredView(source, R.id.ll_book, "field 'llBook'");
    target.mSwitchBook = Utils.findRequiredViewAsType(source, R.id.mSwitchBook, "field 'mSwitchBook'", Switch.class);
    target.tvIntervalBook = Utils.findRequiredViewAsType(source, R.id.tv_intervalBook, "field 'tvIntervalBook'", TextView.class);
    target.tvRepeatBook = Utils.findRequiredViewAsType(source, R.id.tv_repeatBook, "field 'tvRepeatBook'", TextView.class);
    target.llWalk = Utils.findRequiredView(source, R.id.ll_walk, "field 'llWalk'");
    target.mSwitchWalk = Utils.findRequiredViewAsType(source, R.id.mSwitchWalk, "field 'mSwitchWalk'", Switch.class);
    target.tvIntervalWalk = Utils.findRequiredViewAsType(source, R.id.tv_intervalWalk, "field 'tvIntervalWalk'", TextView.class);
    target.tvRepeatWalk = Utils.findRequiredViewAsType(source, R.id.tv_repeatWalk, "field 'tvRepeatWalk'", TextView.class);
    // From here each clickable row is looked up, remembered in its own field and given a listener.
    // The quoted method description names the handler, so a missing row reports which click
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ll_intervalSit, "method 'onViewClicked'");
    view7f0a0661 = view;
    // The debouncing listener drops a second click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All sixteen rows route to the same onViewClicked and pass the clicked view, so the
        // activity has to tell rows apart by that view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_startSit, "method 'onViewClicked'");
    view7f0a06a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_endSit, "method 'onViewClicked'");
    view7f0a0650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intervalDrink, "method 'onViewClicked'");
    view7f0a065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_startDrink, "method 'onViewClicked'");
    view7f0a06a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_endDrink, "method 'onViewClicked'");
    view7f0a064f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The Hr and Look groups get only an interval row. Sit and Drink also have start and end rows,
    // and Sport, Eat, Book and Walk each have a repeat row.
    view = Utils.findRequiredView(source, R.id.ll_intervalHr, "method 'onViewClicked'");
    view7f0a065f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intervalLook, "method 'onViewClicked'");
    view7f0a0660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intervalSport, "method 'onViewClicked'");
    view7f0a0662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The repeat container ids put the word order the other way round from their labels, for
    // example ll_sportRepeat here against tv_repeatSport above.
    view = Utils.findRequiredView(source, R.id.ll_sportRepeat, "method 'onViewClicked'");
    view7f0a06a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intervalEat, "method 'onViewClicked'");
    view7f0a065e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eatRepeat, "method 'onViewClicked'");
    view7f0a064e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intervalBook, "method 'onViewClicked'");
    view7f0a065c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bookRepeat, "method 'onViewClicked'");
    view7f0a063e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intervalWalk, "method 'onViewClicked'");
    view7f0a0663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_walkRepeat, "method 'onViewClicked'");
    view7f0a06be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: it clears the stored activity first, then nulls each
   * field the constructor set on it, then detaches and drops each listener.
   */
  @Override
  public void unbind() {
    HealthReminderActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so the instance already counts as unbound even if a later
    // step throws.
    this.target = null;

    // After these resets the activity's view fields are null, so any activity code that reads them
    // after unbind sees null.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.tv17 = null;
    target.tv18 = null;
    target.tv19 = null;
    target.tv20 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv23 = null;
    target.tv24 = null;
    target.mTopBar = null;
    target.mSwitchSit = null;
    target.tvIntervalSit = null;
    target.tvStartSit = null;
    target.tvEndSit = null;
    target.llDrink = null;
    target.mSwitchDrink = null;
    target.tvIntervalDrink = null;
    target.tvStartDrink = null;
    target.tvEndDrink = null;
    target.llHr = null;
    target.mSwitchHr = null;
    target.tvIntervalHr = null;
    target.llLook = null;
    target.mSwitchLook = null;
    target.tvIntervalLook = null;
    target.llSport = null;
    target.mSwitchSport = null;
    target.tvIntervalSport = null;
    target.tvRepeatSport = null;
    target.llEat = null;
    target.mSwitchEat = null;
    target.tvIntervalEat = null;
    target.tvRepeatEat = null;
    target.llBook = null;
    target.mSwitchBook = null;
    target.tvIntervalBook = null;
    target.tvRepeatBook = null;
    target.llWalk = null;
    target.mSwitchWalk = null;
    target.tvIntervalWalk = null;
    target.tvRepeatWalk = null;

    // Removing each listener breaks the link from the row view back to the activity captured in
    // the anonymous listener. A view that outlives the binding then no longer keeps the activity
    // reachable and no longer forwards clicks to it.
    view7f0a0661.setOnClickListener(null);
    view7f0a0661 = null;
    view7f0a06a7.setOnClickListener(null);
    view7f0a06a7 = null;
    view7f0a0650.setOnClickListener(null);
    view7f0a0650 = null;
    view7f0a065d.setOnClickListener(null);
    view7f0a065d = null;
    view7f0a06a6.setOnClickListener(null);
    view7f0a06a6 = null;
    view7f0a064f.setOnClickListener(null);
    view7f0a064f = null;
    view7f0a065f.setOnClickListener(null);
    view7f0a065f = null;
    view7f0a0660.setOnClickListener(null);
    view7f0a0660 = null;
    view7f0a0662.setOnClickListener(null);
    view7f0a0662 = null;
    view7f0a06a4.setOnClickListener(null);
    view7f0a06a4 = null;
    view7f0a065e.setOnClickListener(null);
    view7f0a065e = null;
    view7f0a064e.setOnClickListener(null);
    view7f0a064e = null;
    view7f0a065c.setOnClickListener(null);
    view7f0a065c = null;
    view7f0a063e.setOnClickListener(null);
    view7f0a063e = null;
    view7f0a0663.setOnClickListener(null);
    view7f0a0663 = null;
    view7f0a06be.setOnClickListener(null);
    view7f0a06be = null;
  }
}
