/*
 * Binds the layout_record_call_notify layout, whose RelativeLayout root holds the ImageView
 * iv_record. inflate hands the new tree to bind, which looks up that one child and builds the
 * binding only if it exists.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.ai.R;

public final class LayoutRecordCallNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  private LayoutRecordCallNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRecord) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordCallNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, since inflation itself never
   * attaches the view.
   */
  @NonNull
  public static LayoutRecordCallNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_record_call_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordCallNotifyBinding bind(@NonNull View rootView) {
    int id = R.id.iv_record;
    ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
    // Converts the absent id into its resource name so the NullPointerException message says which
    // view the layout lacks.
    if (ivRecord == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root of the layout is not a RelativeLayout.
    return new LayoutRecordCallNotifyBinding((RelativeLayout) rootView, ivRecord);
  }
}
