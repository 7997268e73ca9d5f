package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.howear.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/** Binds item_help_ad_reason: its root row and the views HelpAdReasonAdapter reads. */
public final class ItemHelpAdReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbReason;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvReason;

  private ItemHelpAdReasonBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbReason,
      @NonNull LinearLayout llMain, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.cbReason = cbReason;
    this.llMain = llMain;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpAdReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpAdReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help_ad_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpAdReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_reason;
      CheckBox cbReason = ViewBindings.findChildViewById(rootView, id);
      if (cbReason == null) {
        break missingId;
      }

      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      return new ItemHelpAdReasonBinding((LinearLayout) rootView, cbReason, llMain, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
