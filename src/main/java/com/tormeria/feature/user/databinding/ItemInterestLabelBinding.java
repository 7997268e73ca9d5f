package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.user.R;

/** Typed references to the views of item_interest_label that its screen reads. */
public final class ItemInterestLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvILItem;

  private ItemInterestLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView tvILItem) {
    this.rootView = rootView;
    this.tvILItem = tvILItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interest_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvILItem;
      TextView tvILItem = ViewBindings.findChildViewById(rootView, id);
      if (tvILItem == null) {
        break missingId;
      }

      return new ItemInterestLabelBinding((FrameLayout) rootView, tvILItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
