package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.health.R;

/** Binds item_health_check_time: its root and the views its callers read. */
public final class ItemHealthCheckTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHealthCheckTime;

  private ItemHealthCheckTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHealthCheckTime) {
    this.rootView = rootView;
    this.tvHealthCheckTime = tvHealthCheckTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthCheckTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthCheckTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_health_check_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthCheckTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHealthCheckTime;
      TextView tvHealthCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthCheckTime == null) {
        break missingId;
      }

      return new ItemHealthCheckTimeBinding((LinearLayout) rootView, tvHealthCheckTime);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
