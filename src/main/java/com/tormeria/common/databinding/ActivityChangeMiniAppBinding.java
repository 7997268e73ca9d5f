package com.tormeria.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.common.R;

/**
 * View binding of activity_change_mini_app.xml (as the ViewBinding compiler generates it).
 */
public final class ActivityChangeMiniAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSit;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvDefault;

  private ActivityChangeMiniAppBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvSit, @NonNull TextView tvPro, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvSit = tvSit;
    this.tvPro = tvPro;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMiniAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMiniAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_mini_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMiniAppBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_desc;
    TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
    if (tvDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_sit;
    TextView tvSit = ViewBindings.findChildViewById(rootView, id);
    if (tvSit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_pro;
    TextView tvPro = ViewBindings.findChildViewById(rootView, id);
    if (tvPro == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_default;
    TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
    if (tvDefault == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ActivityChangeMiniAppBinding((LinearLayout) rootView, tvDesc, tvSit, tvPro, tvDefault);
  }
}
