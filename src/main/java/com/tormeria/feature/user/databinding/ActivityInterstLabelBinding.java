package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

/** Typed references to the views of activity_interst_label that its screen reads. */
public final class ActivityInterstLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final RecyclerView rvIL;

  @NonNull
  public final TextView tvILNext;

  private ActivityInterstLabelBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull RecyclerView rvIL, @NonNull TextView tvILNext) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rvIL = rvIL;
    this.tvILNext = tvILNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterstLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterstLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_interst_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterstLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rvIL;
      RecyclerView rvIL = ViewBindings.findChildViewById(rootView, id);
      if (rvIL == null) {
        break missingId;
      }

      id = R.id.tvILNext;
      TextView tvILNext = ViewBindings.findChildViewById(rootView, id);
      if (tvILNext == null) {
        break missingId;
      }

      return new ActivityInterstLabelBinding((LinearLayout) rootView, titleBar, rvIL, tvILNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
