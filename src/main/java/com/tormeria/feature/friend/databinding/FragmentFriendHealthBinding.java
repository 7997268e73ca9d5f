/*
 * Bundles typed references to all 46 views of the fragment_friend_health layout, so callers can
 * reach them without repeated findViewById calls. Instances come from inflate, which inflates the
 * layout and hands its root to bind, or from bind directly on a root the caller already holds.
 * bind looks up each required child by ID, in the same order as the fields. It throws a
 * NullPointerException naming the first ID it cannot find. Once all lookups succeed it builds one
 * binding whose fields are final and never change afterwards.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class FragmentFriendHealthBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the narrower LinearLayoutCompat
   * type instead of View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The seven guideline fields are typed as plain View, so callers get only the base View API.
   * bind only checks that views with these IDs exist, not their concrete class.
   */
  @NonNull
  public final View guideline01;

  @NonNull
  public final View guideline02;

  @NonNull
  public final View guideline03;

  @NonNull
  public final View guideline04;

  @NonNull
  public final View guideline05;

  @NonNull
  public final View guideline06;

  @NonNull
  public final View guideline07;

  /**
   * Declared as ImageFilterView rather than ImageView, so the view with this ID in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  /**
   * The ImageView, ConstraintLayout and TextView fields below share name stems such as
   * BloodGlucose, Sleep and Fatigue. Nothing in this class links them beyond the fact that they
   * come from the same inflated tree.
   */
  @NonNull
  public final ImageView ivBloodGlucose;

  @NonNull
  public final ImageView ivBloodOxygen;

  @NonNull
  public final ImageView ivBloodPressure;

  @NonNull
  public final ImageView ivBreathe;

  @NonNull
  public final ImageView ivFatigue;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivSleep;

  /**
   * llBasic and llHealth use different container classes, LinearLayout and LinearLayoutCompat.
   * Each declared type must match the layout, or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout llBasic;

  @NonNull
  public final LinearLayoutCompat llHealth;

  @NonNull
  public final ConstraintLayout rlBloodGlucose;

  @NonNull
  public final ConstraintLayout rlBloodOxygen;

  @NonNull
  public final ConstraintLayout rlBloodPressure;

  @NonNull
  public final ConstraintLayout rlBreathe;

  @NonNull
  public final ConstraintLayout rlFatigue;

  @NonNull
  public final ConstraintLayout rlHeart;

  @NonNull
  public final ConstraintLayout rlSleep;

  /**
   * The six tvAbnormal fields are kept in the same alphabetical position here, in the constructor
   * and in bind; their names are used as they appear in the layout IDs.
   */
  @NonNull
  public final TextView tvAbnormalBloodGlucose;

  @NonNull
  public final TextView tvAbnormalBloodOxygen;

  @NonNull
  public final TextView tvAbnormalBloodPressure;

  @NonNull
  public final TextView tvAbnormalBreathe;

  @NonNull
  public final TextView tvAbnormalFatigue;

  @NonNull
  public final TextView tvAbnormalHeat;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBloodGlucose;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvBreathe;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFatigue;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineHint;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTime;

  private FragmentFriendHealthBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View guideline01, @NonNull View guideline02, @NonNull View guideline03,
      @NonNull View guideline04, @NonNull View guideline05, @NonNull View guideline06,
      @NonNull View guideline07, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivBloodGlucose, @NonNull ImageView ivBloodOxygen,
      @NonNull ImageView ivBloodPressure, @NonNull ImageView ivBreathe,
      @NonNull ImageView ivFatigue, @NonNull ImageView ivHeart, @NonNull ImageView ivSleep,
      @NonNull LinearLayout llBasic, @NonNull LinearLayoutCompat llHealth,
      @NonNull ConstraintLayout rlBloodGlucose, @NonNull ConstraintLayout rlBloodOxygen,
      @NonNull ConstraintLayout rlBloodPressure, @NonNull ConstraintLayout rlBreathe,
      @NonNull ConstraintLayout rlFatigue, @NonNull ConstraintLayout rlHeart,
      @NonNull ConstraintLayout rlSleep, @NonNull TextView tvAbnormalBloodGlucose,
      @NonNull TextView tvAbnormalBloodOxygen, @NonNull TextView tvAbnormalBloodPressure,
      @NonNull TextView tvAbnormalBreathe, @NonNull TextView tvAbnormalFatigue,
      @NonNull TextView tvAbnormalHeat, @NonNull TextView tvAddress,
      @NonNull TextView tvBloodGlucose, @NonNull TextView tvBloodOxygen,
      @NonNull TextView tvBloodPressure, @NonNull TextView tvBreathe, @NonNull TextView tvDistance,
      @NonNull TextView tvFatigue, @NonNull TextView tvHeart, @NonNull TextView tvKcal,
      @NonNull TextView tvName, @NonNull TextView tvOnlineHint, @NonNull TextView tvRemind,
      @NonNull TextView tvSleep, @NonNull TextView tvStep, @NonNull TextView tvTime) {
    // The argument order in bind's constructor call must match this parameter list exactly. Many
    // parameters share a type (seven View, seven ImageView, twenty-one TextView), so a swapped
    // pair would still compile but would put the wrong view in a field.
    this.rootView = rootView;
    this.guideline01 = guideline01;
    this.guideline02 = guideline02;
    this.guideline03 = guideline03;
    this.guideline04 = guideline04;
    this.guideline05 = guideline05;
    this.guideline06 = guideline06;
    this.guideline07 = guideline07;
    this.ivAvatar = ivAvatar;
    this.ivBloodGlucose = ivBloodGlucose;
    this.ivBloodOxygen = ivBloodOxygen;
    this.ivBloodPressure = ivBloodPressure;
    this.ivBreathe = ivBreathe;
    this.ivFatigue = ivFatigue;
    this.ivHeart = ivHeart;
    this.ivSleep = ivSleep;
    this.llBasic = llBasic;
    this.llHealth = llHealth;
    this.rlBloodGlucose = rlBloodGlucose;
    this.rlBloodOxygen = rlBloodOxygen;
    this.rlBloodPressure = rlBloodPressure;
    this.rlBreathe = rlBreathe;
    this.rlFatigue = rlFatigue;
    this.rlHeart = rlHeart;
    this.rlSleep = rlSleep;
    this.tvAbnormalBloodGlucose = tvAbnormalBloodGlucose;
    this.tvAbnormalBloodOxygen = tvAbnormalBloodOxygen;
    this.tvAbnormalBloodPressure = tvAbnormalBloodPressure;
    this.tvAbnormalBreathe = tvAbnormalBreathe;
    this.tvAbnormalFatigue = tvAbnormalFatigue;
    this.tvAbnormalHeat = tvAbnormalHeat;
    this.tvAddress = tvAddress;
    this.tvBloodGlucose = tvBloodGlucose;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvBloodPressure = tvBloodPressure;
    this.tvBreathe = tvBreathe;
    this.tvDistance = tvDistance;
    this.tvFatigue = tvFatigue;
    this.tvHeart = tvHeart;
    this.tvKcal = tvKcal;
    this.tvName = tvName;
    this.tvOnlineHint = tvOnlineHint;
    this.tvRemind = tvRemind;
    this.tvSleep = tvSleep;
    this.tvStep = tvStep;
    this.tvTime = tvTime;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant return type, so callers get a
   * LinearLayoutCompat without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater ignores the layout_* attributes on the layout's root
   * element. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentFriendHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind needs the
    // layout's root. A non-null parent is still passed so the root receives LayoutParams suited to
    // it.
    View root = inflater.inflate(R.layout.fragment_friend_health, parent, false);
    // Attaches by hand after inflation. Passing attachToParent as true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses a labelled block in place of nested ifs. Each failed lookup breaks out of the block,
   * skips the return, and falls through to the throw at the end.
   */
  @NonNull
  public static FragmentFriendHealthBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it is still in scope after a break. It always holds
    // the ID of the lookup that just failed.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches rootView's children and their subtrees, not
      // rootView itself. It returns null when nothing matches.
      id = R.id.guideline01;
      View guideline01 = ViewBindings.findChildViewById(rootView, id);
      if (guideline01 == null) {
        break missingId;
      }

      // Lookups run strictly in order, and the first miss ends the method. For example, if
      // guideline01 is found but guideline02 and tvTime are both absent, id is R.id.guideline02 at
      // the break and only that name appears in the message.
      id = R.id.guideline02;
      View guideline02 = ViewBindings.findChildViewById(rootView, id);
      if (guideline02 == null) {
        break missingId;
      }

      id = R.id.guideline03;
      View guideline03 = ViewBindings.findChildViewById(rootView, id);
      if (guideline03 == null) {
        break missingId;
      }

      id = R.id.guideline04;
      View guideline04 = ViewBindings.findChildViewById(rootView, id);
      if (guideline04 == null) {
        break missingId;
      }

      id = R.id.guideline05;
      View guideline05 = ViewBindings.findChildViewById(rootView, id);
      if (guideline05 == null) {
        break missingId;
      }

      id = R.id.guideline06;
      View guideline06 = ViewBindings.findChildViewById(rootView, id);
      if (guideline06 == null) {
        break missingId;
      }

      id = R.id.guideline07;
      View guideline07 = ViewBindings.findChildViewById(rootView, id);
      if (guideline07 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The generic return type is narrowed by an implicit cast at this assignment. A view with
      // this ID but of another class throws ClassCastException here rather than the missing-ID
      // error.
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBloodGlucose;
      ImageView ivBloodGlucose = ViewBindings.findChildViewById(rootView, id);
      if (ivBloodGlucose == null) {
        break missingId;
      }

      id = R.id.ivBloodOxygen;
      ImageView ivBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (ivBloodOxygen == null) {
        break missingId;
      }

      id = R.id.ivBloodPressure;
      ImageView ivBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (ivBloodPressure == null) {
        break missingId;
      }

      id = R.id.ivBreathe;
      ImageView ivBreathe = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathe == null) {
        break missingId;
      }

      id = R.id.ivFatigue;
      ImageView ivFatigue = ViewBindings.findChildViewById(rootView, id);
      if (ivFatigue == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivSleep;
      ImageView ivSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.llBasic;
      LinearLayout llBasic = ViewBindings.findChildViewById(rootView, id);
      if (llBasic == null) {
        break missingId;
      }

      id = R.id.llHealth;
      // Here the lookup must find a LinearLayoutCompat, unlike llBasic just above, which only
      // needs a LinearLayout.
      LinearLayoutCompat llHealth = ViewBindings.findChildViewById(rootView, id);
      if (llHealth == null) {
        break missingId;
      }

      id = R.id.rlBloodGlucose;
      ConstraintLayout rlBloodGlucose = ViewBindings.findChildViewById(rootView, id);
      if (rlBloodGlucose == null) {
        break missingId;
      }

      id = R.id.rlBloodOxygen;
      ConstraintLayout rlBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (rlBloodOxygen == null) {
        break missingId;
      }

      id = R.id.rlBloodPressure;
      ConstraintLayout rlBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (rlBloodPressure == null) {
        break missingId;
      }

      id = R.id.rlBreathe;
      ConstraintLayout rlBreathe = ViewBindings.findChildViewById(rootView, id);
      if (rlBreathe == null) {
        break missingId;
      }

      id = R.id.rlFatigue;
      ConstraintLayout rlFatigue = ViewBindings.findChildViewById(rootView, id);
      if (rlFatigue == null) {
        break missingId;
      }

      id = R.id.rlHeart;
      ConstraintLayout rlHeart = ViewBindings.findChildViewById(rootView, id);
      if (rlHeart == null) {
        break missingId;
      }

      id = R.id.rlSleep;
      ConstraintLayout rlSleep = ViewBindings.findChildViewById(rootView, id);
      if (rlSleep == null) {
        break missingId;
      }

      id = R.id.tvAbnormalBloodGlucose;
      TextView tvAbnormalBloodGlucose = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalBloodGlucose == null) {
        break missingId;
      }

      id = R.id.tvAbnormalBloodOxygen;
      TextView tvAbnormalBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tvAbnormalBloodPressure;
      TextView tvAbnormalBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalBloodPressure == null) {
        break missingId;
      }

      id = R.id.tvAbnormalBreathe;
      TextView tvAbnormalBreathe = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalBreathe == null) {
        break missingId;
      }

      id = R.id.tvAbnormalFatigue;
      TextView tvAbnormalFatigue = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalFatigue == null) {
        break missingId;
      }

      id = R.id.tvAbnormalHeat;
      TextView tvAbnormalHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalHeat == null) {
        break missingId;
      }

      // From here on the lookups are plain TextViews. Any TextView subclass with the matching ID
      // satisfies them.
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBloodGlucose;
      TextView tvBloodGlucose = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodGlucose == null) {
        break missingId;
      }

      id = R.id.tvBloodOxygen;
      TextView tvBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tvBloodPressure;
      TextView tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      id = R.id.tvBreathe;
      TextView tvBreathe = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathe == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFatigue;
      TextView tvFatigue = ViewBindings.findChildViewById(rootView, id);
      if (tvFatigue == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnlineHint;
      TextView tvOnlineHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineHint == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tvSleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayoutCompat happens only after every child lookup has
      // succeeded. A root of another class therefore throws ClassCastException here, even though
      // all the children were found.
      return new FragmentFriendHealthBinding((LinearLayoutCompat) rootView, guideline01, guideline02,
          guideline03, guideline04, guideline05, guideline06, guideline07, ivAvatar,
          ivBloodGlucose, ivBloodOxygen, ivBloodPressure, ivBreathe, ivFatigue, ivHeart, ivSleep,
          llBasic, llHealth, rlBloodGlucose, rlBloodOxygen, rlBloodPressure, rlBreathe, rlFatigue,
          rlHeart, rlSleep, tvAbnormalBloodGlucose, tvAbnormalBloodOxygen, tvAbnormalBloodPressure,
          tvAbnormalBreathe, tvAbnormalFatigue, tvAbnormalHeat, tvAddress, tvBloodGlucose,
          tvBloodOxygen, tvBloodPressure, tvBreathe, tvDistance, tvFatigue, tvHeart, tvKcal, tvName,
          tvOnlineHint, tvRemind, tvSleep, tvStep, tvTime);
    }
    // Resources.getResourceName turns the int ID into its package:type/entry form, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means a required view is absent. Throwing here means a binding with a
    // null field is never returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
