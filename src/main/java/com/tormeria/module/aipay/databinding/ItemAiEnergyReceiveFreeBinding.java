package com.tormeria.module.aipay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tormeria.module.aipay.R;

/**
 * Holds item_ai_energy_receive_free (the free energy row), whose root is a LinearLayout.
 */
public final class ItemAiEnergyReceiveFreeBinding implements ViewBinding {
  private final LinearLayout rootView;


  private ItemAiEnergyReceiveFreeBinding(LinearLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAiEnergyReceiveFreeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAiEnergyReceiveFreeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_energy_receive_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiEnergyReceiveFreeBinding bind(View rootView) {
    return new ItemAiEnergyReceiveFreeBinding((LinearLayout) rootView);
  }
}
