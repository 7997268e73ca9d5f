package com.tormeria.module.aipay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.aipay.R;

/**
 * Holds the views of item_ai_energy_receive (a received energy card: name, energy, balance, use, validity, what is left and its details link), whose root is a LinearLayout.
 */
public final class ItemAiEnergyReceiveBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvCount;

  public final AppCompatTextView tvRemaining;

  public final AppCompatTextView tvTip;

  public final LinearLayout llTimeRange;

  public final AppCompatTextView tvTimeRange;

  public final AppCompatTextView tvSurplus;

  public final AppCompatTextView tvCardDesc;

  private ItemAiEnergyReceiveBinding(LinearLayout rootView, AppCompatTextView tvName, AppCompatTextView tvCount, AppCompatTextView tvRemaining, AppCompatTextView tvTip, LinearLayout llTimeRange, AppCompatTextView tvTimeRange, AppCompatTextView tvSurplus, AppCompatTextView tvCardDesc) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvCount = tvCount;
    this.tvRemaining = tvRemaining;
    this.tvTip = tvTip;
    this.llTimeRange = llTimeRange;
    this.tvTimeRange = tvTimeRange;
    this.tvSurplus = tvSurplus;
    this.tvCardDesc = tvCardDesc;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAiEnergyReceiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAiEnergyReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_energy_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiEnergyReceiveBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      AppCompatTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.ll_time_range;
      LinearLayout llTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (llTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      AppCompatTextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_surplus;
      AppCompatTextView tvSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplus == null) {
        break missingId;
      }

      id = R.id.tv_card_desc;
      AppCompatTextView tvCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDesc == null) {
        break missingId;
      }

      return new ItemAiEnergyReceiveBinding((LinearLayout) rootView, tvName, tvCount, tvRemaining, tvTip, llTimeRange, tvTimeRange, tvSurplus, tvCardDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
