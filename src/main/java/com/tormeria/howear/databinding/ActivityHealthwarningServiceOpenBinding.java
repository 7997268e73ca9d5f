/*
 * Binds the health warning service open layout, rooted in a LinearLayout, to seventeen typed
 * references: two image views, two LinearLayouts, a title bar and twelve TextViews. Callers get an
 * instance from inflate, which inflates the layout and delegates, or from bind on an already
 * inflated root. bind checks the sixteen child ids one by one and builds the binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first missing id. Fields are
 * final, so the references stay fixed for the life of the binding.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityHealthwarningServiceOpenBinding implements ViewBinding {
  /**
   * The root LinearLayout, private so that callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnnotation;

  @NonNull
  public final ImageView ivAnnotation2;

  @NonNull
  public final LinearLayout llPaid;

  @NonNull
  public final LinearLayout llTrial;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAddGuardianCount;

  @NonNull
  public final TextView tvFamilyCount;

  @NonNull
  public final TextView tvGuardianCount;

  @NonNull
  public final TextView tvLastGuardianCount;

  @NonNull
  public final TextView tvLastTrialCount;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTrialCount;

  /**
   * Parameters are matched by position, and twelve of them are TextViews, so a reordering here or
   * in bind's call still compiles but leaves fields pointing at the wrong views.
   */
  private ActivityHealthwarningServiceOpenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnnotation, @NonNull ImageView ivAnnotation2,
      @NonNull LinearLayout llPaid, @NonNull LinearLayout llTrial, @NonNull MyTitleBar mTopBar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvAddGuardianCount, @NonNull TextView tvFamilyCount,
      @NonNull TextView tvGuardianCount, @NonNull TextView tvLastGuardianCount,
      @NonNull TextView tvLastTrialCount, @NonNull TextView tvTotal,
      @NonNull TextView tvTrialCount) {
    this.rootView = rootView;
    this.ivAnnotation = ivAnnotation;
    this.ivAnnotation2 = ivAnnotation2;
    this.llPaid = llPaid;
    this.llTrial = llTrial;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAddGuardianCount = tvAddGuardianCount;
    this.tvFamilyCount = tvFamilyCount;
    this.tvGuardianCount = tvGuardianCount;
    this.tvLastGuardianCount = tvLastGuardianCount;
    this.tvLastTrialCount = tvLastTrialCount;
    this.tvTotal = tvTotal;
    this.tvTrialCount = tvTrialCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthwarningServiceOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthwarningServiceOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's root; when
    // attachToParent is true, the root is added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_healthwarning_service_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthwarningServiceOpenBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The sixteen lookups run in a fixed order, and any null result jumps past the constructor to
    // the throw below.
    missingId: {
      id = R.id.iv_annotation;
      ImageView ivAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnotation == null) {
        break missingId;
      }

      id = R.id.iv_annotation2;
      ImageView ivAnnotation2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnotation2 == null) {
        break missingId;
      }

      id = R.id.ll_paid;
      LinearLayout llPaid = ViewBindings.findChildViewById(rootView, id);
      if (llPaid == null) {
        break missingId;
      }

      id = R.id.ll_trial;
      LinearLayout llTrial = ViewBindings.findChildViewById(rootView, id);
      if (llTrial == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      // As with every lookup here, the result is cast to the declared type at assignment, so a
      // view of another class under this id throws ClassCastException instead of breaking out.
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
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

      id = R.id.tv_addGuardianCount;
      TextView tvAddGuardianCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGuardianCount == null) {
        break missingId;
      }

      id = R.id.tv_familyCount;
      TextView tvFamilyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyCount == null) {
        break missingId;
      }

      id = R.id.tv_guardianCount;
      TextView tvGuardianCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianCount == null) {
        break missingId;
      }

      id = R.id.tv_lastGuardianCount;
      TextView tvLastGuardianCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLastGuardianCount == null) {
        break missingId;
      }

      id = R.id.tv_lastTrialCount;
      TextView tvLastTrialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTrialCount == null) {
        break missingId;
      }

      id = R.id.tv_total;
      // If only tv_total is missing, the fourteen lookups before it succeed, this one breaks out,
      // and tv_trialCount is never looked up.
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_trialCount;
      TextView tvTrialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityHealthwarningServiceOpenBinding((LinearLayout) rootView, ivAnnotation,
          ivAnnotation2, llPaid, llTrial, mTopBar, tv1, tv2, tv3, tv4, tvAddGuardianCount,
          tvFamilyCount, tvGuardianCount, tvLastGuardianCount, tvLastTrialCount, tvTotal,
          tvTrialCount);
    }
    // Turns the id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
