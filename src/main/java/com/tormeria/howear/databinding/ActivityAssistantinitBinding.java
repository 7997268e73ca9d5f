/*
 * Binds the views of the activity_assistantinit layout to typed fields: a save button, a title bar
 * and six text views. The inflate methods build the tree from that layout and hand its root to
 * bind. bind resolves the eight children by id, in a fixed order, and constructs the binding only
 * if all are present. Otherwise it throws a NullPointerException that names the first missing
 * view. getRoot returns the root as a LinearLayout.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityAssistantinitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvHoldDay;

  @NonNull
  public final TextView tvSpacingDay;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so only bind creates instances, and it passes only views it has already checked for
   * null.
   */
  private ActivityAssistantinitBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvHoldDay, @NonNull TextView tvSpacingDay,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvHoldDay = tvHoldDay;
    this.tvSpacingDay = tvSpacingDay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistantinitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantinitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is done separately below, so the value handed to
    // bind is the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_assistantinit, parent, false);
    // When this flag is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantinitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Setting id before each search means a break leaves the failing view's id in id. For example,
    // if btnSave and mTopBar are found but tv1 is not, R.id.tv1 is reported.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.mTopBar;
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

      // The ids tv_holdDay and tv_spacingDay map to the fields tvHoldDay and tvSpacingDay.
      id = R.id.tv_holdDay;
      TextView tvHoldDay = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldDay == null) {
        break missingId;
      }

      id = R.id.tv_spacingDay;
      TextView tvSpacingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSpacingDay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The layout root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ActivityAssistantinitBinding((LinearLayout) rootView, btnSave, mTopBar, tv1, tv2,
          tv3, tvHoldDay, tvSpacingDay, tvTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
