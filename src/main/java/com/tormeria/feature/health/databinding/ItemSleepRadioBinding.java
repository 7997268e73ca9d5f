package com.tormeria.feature.health.databinding;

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
import com.tormeria.feature.health.R;

/** Typed references to the views of item_sleep_radio that its screen reads. */
public final class ItemSleepRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final TextView tvSleepTitle;

  @NonNull
  public final TextView tvSleepState;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvSleepDesc;

  @NonNull
  public final View viewLine;

  private ItemSleepRadioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRoot, @NonNull TextView tvSleepTitle, @NonNull TextView tvSleepState, @NonNull ImageView ivRight, @NonNull TextView tvSleepDesc, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvSleepTitle = tvSleepTitle;
    this.tvSleepState = tvSleepState;
    this.ivRight = ivRight;
    this.tvSleepDesc = tvSleepDesc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleep_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_root;
      LinearLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.tv_sleep_title;
      TextView tvSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_state;
      TextView tvSleepState = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepState == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_sleep_desc;
      TextView tvSleepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDesc == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemSleepRadioBinding((LinearLayout) rootView, clRoot, tvSleepTitle, tvSleepState, ivRight, tvSleepDesc, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
