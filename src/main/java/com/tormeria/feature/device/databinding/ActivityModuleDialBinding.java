/*
 * Gives typed access to the views of the activity_module_dial layout through public final fields,
 * so callers need no repeated ID lookups. Both inflate methods build the layout from resources and
 * pass its root to bind. bind looks up fourteen descendant views by ID and calls the private
 * constructor only when every one is found. A binding therefore never holds a null view, because a
 * missing ID raises an exception instead. The root must be a ConstraintLayout, since bind casts it
 * to that type.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityModuleDialBinding implements ViewBinding {
  /**
   * The root of the layout is kept private and reached through getRoot, which returns it as its
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clModule;

  @NonNull
  public final FrameLayout flBigModel;

  @NonNull
  public final FrameLayout flModel1;

  @NonNull
  public final FrameLayout flModel2;

  @NonNull
  public final FrameLayout flModel3;

  @NonNull
  public final AppCompatImageView ivBigModel;

  @NonNull
  public final AppCompatImageView ivModel1;

  @NonNull
  public final AppCompatImageView ivModel2;

  @NonNull
  public final AppCompatImageView ivModel3;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvInstall;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The constructor is private, so bind is the only way to get an instance, and this body only
   * stores views that bind has already checked for null.
   */
  private ActivityModuleDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clModule,
      @NonNull FrameLayout flBigModel, @NonNull FrameLayout flModel1,
      @NonNull FrameLayout flModel2, @NonNull FrameLayout flModel3,
      @NonNull AppCompatImageView ivBigModel, @NonNull AppCompatImageView ivModel1,
      @NonNull AppCompatImageView ivModel2, @NonNull AppCompatImageView ivModel3,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvInstall, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clModule = clModule;
    this.flBigModel = flBigModel;
    this.flModel1 = flModel1;
    this.flModel2 = flModel2;
    this.flModel3 = flModel3;
    this.ivBigModel = ivBigModel;
    this.ivModel1 = ivModel1;
    this.ivModel2 = ivModel2;
    this.ivModel3 = ivModel3;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvInstall = tvInstall;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuleDialBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent, so no parent resolves the root's layout parameters and nothing is
    // attached. The caller must put getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuleDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent, if any, only supplies layout
    // parameters. Attaching here would make inflate return the parent instead of the layout's own
    // root, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.activity_module_dial, parent, false);
    // A non-null parent is required when attachToParent is true, because parent.addView on null
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuleDialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a null result breaks out with id naming
    // the first missing view. The lookups run top to bottom and stop at the first failure. A view
    // that exists but has another class fails with a ClassCastException at its assignment.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_module;
      ConstraintLayout clModule = ViewBindings.findChildViewById(rootView, id);
      if (clModule == null) {
        break missingId;
      }

      id = R.id.fl_bigModel;
      FrameLayout flBigModel = ViewBindings.findChildViewById(rootView, id);
      if (flBigModel == null) {
        break missingId;
      }

      id = R.id.fl_model1;
      FrameLayout flModel1 = ViewBindings.findChildViewById(rootView, id);
      if (flModel1 == null) {
        break missingId;
      }

      id = R.id.fl_model2;
      FrameLayout flModel2 = ViewBindings.findChildViewById(rootView, id);
      if (flModel2 == null) {
        break missingId;
      }

      id = R.id.fl_model3;
      FrameLayout flModel3 = ViewBindings.findChildViewById(rootView, id);
      if (flModel3 == null) {
        break missingId;
      }

      id = R.id.iv_bigModel;
      AppCompatImageView ivBigModel = ViewBindings.findChildViewById(rootView, id);
      if (ivBigModel == null) {
        break missingId;
      }

      id = R.id.iv_model1;
      AppCompatImageView ivModel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel1 == null) {
        break missingId;
      }

      id = R.id.iv_model2;
      AppCompatImageView ivModel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel2 == null) {
        break missingId;
      }

      id = R.id.iv_model3;
      AppCompatImageView ivModel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel3 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_install;
      AppCompatTextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeed. The cast throws a
      // ClassCastException if the view passed to bind is not a ConstraintLayout, and that check
      // comes only after the children are found.
      return new ActivityModuleDialBinding((ConstraintLayout) rootView, cardView, clModule,
          flBigModel, flModel1, flModel2, flModel3, ivBigModel, ivModel1, ivModel2, ivModel3,
          titleBar, tvDate, tvInstall, tvTime);
    }
    // For example, if card_view and cl_module are found but fl_bigModel is not, id still holds
    // R.id.fl_bigModel and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
