/*
 * Binds the dialog_broadcast_frequency layout, a ConstraintLayout root, to two AppCompatTextViews,
 * two contrarywind WheelViews and a nested ConstraintLayout. inflate builds the tree and delegates
 * to bind. bind resolves the five ids in order and throws with the name of the first one it cannot
 * resolve, so a returned instance has every reference non-null.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.tormeria.feature.sport.R;

public final class DialogBroadcastFrequencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * The two WheelViews are stored only as references. Their items and listeners are set up by
   * whoever holds the binding.
   */
  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final AppCompatTextView sure;

  @NonNull
  public final ConstraintLayout titleLayout;

  private DialogBroadcastFrequencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull WheelView options1, @NonNull WheelView options2,
      @NonNull AppCompatTextView sure, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.options1 = options1;
    this.options2 = options2;
    this.sure = sure;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBroadcastFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBroadcastFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as attaching
    // directly, but lets this method always hand bind the layout's own root.
    View root = inflater.inflate(R.layout.dialog_broadcast_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBroadcastFrequencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.cancel and R.id.sure are also looked up by the motion calibration binding. Each
      // search is limited to its own rootView, so the shared ids resolve to different views in
      // each layout.
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.sure;
      AppCompatTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a ConstraintLayout. titleLayout is
      // a separate, nested ConstraintLayout.
      return new DialogBroadcastFrequencyBinding((ConstraintLayout) rootView, cancel, options1,
          options2, sure, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
