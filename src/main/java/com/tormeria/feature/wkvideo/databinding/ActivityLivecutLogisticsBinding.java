package com.tormeria.feature.wkvideo.databinding;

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
import com.tormeria.feature.wkvideo.R;

/** Typed references to the views of activity_livecut_logistics that its screen reads. */
public final class ActivityLivecutLogisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLogisticsContent;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderTotal;

  private ActivityLivecutLogisticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvLogisticsContent, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderTotal) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLogisticsContent = tvLogisticsContent;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTotal = tvOrderTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivecutLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivecutLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_livecut_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivecutLogisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_logistics_content;
      TextView tvLogisticsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsContent == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      return new ActivityLivecutLogisticsBinding((LinearLayout) rootView, ivBack, tvLogisticsContent, tvOrderNo, tvOrderTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
