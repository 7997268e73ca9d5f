/*
 * Binds the thirteen views of the activity_breath_train_config layout to typed final fields,
 * including an ImageFilterView and a WheelPicker. The inflate overloads inflate the layout and
 * pass its root to bind, and bind may also be called on an existing view. bind checks each id in
 * turn and builds the object only after all are found, so no field of a returned binding is null.
 * A missing view makes bind throw, naming the first absent id.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tormeria.feature.health.R;

public final class ActivityBreathTrainConfigBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind requires the layout's top element to be a
   * ConstraintLayout because it casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMark;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as ConstraintLayout's ImageFilterView, an ImageView subclass, so the layout element with
   * this id must be that class for the lookup's cast to succeed.
   */
  @NonNull
  public final ImageFilterView ivCover2;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipTip;

  /**
   * The view with this id must be a WheelPicker; with any other class the typed assignment in bind
   * throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final WheelPicker wheelPicker;

  /**
   * Only bind calls this, after every argument has passed its null check; all fields are final and
   * set once.
   */
  private ActivityBreathTrainConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnMark, @NonNull Button btnStart,
      @NonNull ImageView imageView, @NonNull ImageView ivCover, @NonNull ImageFilterView ivCover2,
      @NonNull ImageView ivSelect, @NonNull TextView tvMusicName, @NonNull TextView tvOpenVip,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvVipTip,
      @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMark = btnMark;
    this.btnStart = btnStart;
    this.imageView = imageView;
    this.ivCover = ivCover;
    this.ivCover2 = ivCover2;
    this.ivSelect = ivSelect;
    this.tvMusicName = tvMusicName;
    this.tvOpenVip = tvOpenVip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvVipTip = tvVipTip;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreathTrainConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreathTrainConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation, so the result is the layout root that bind needs, with
    // a non-null parent still used to build layout params.
    View root = inflater.inflate(R.layout.activity_breath_train_config, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreathTrainConfigBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block leaves id holding the id that failed, e.g. a layout without
    // tvVipTip leaves id equal to R.id.tvVipTip.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMark;
      ImageView btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCover2;
      ImageFilterView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipTip;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.wheelPicker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; a root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new ActivityBreathTrainConfigBinding((ConstraintLayout) rootView, btnBack, btnMark,
          btnStart, imageView, ivCover, ivCover2, ivSelect, tvMusicName, tvOpenVip, tvTip, tvTitle,
          tvVipTip, wheelPicker);
    }
    // getResourceName turns the failed numeric id into its full resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
