/*
 * Holds typed references to the fourteen views of the fragment_user_ai_energy layout under a
 * ConstraintLayout root: a checkbox, a nested ConstraintLayout, a FrameLayout, an image, two
 * LinearLayoutCompat containers, two RecyclerViews and six text views. Both inflate overloads
 * build the tree and pass its root to bind. bind resolves every child by id in alphabetical order
 * of id and keeps each in a local. Only when all fourteen are found does it build the immutable
 * holder; the first lookup that returns null ends the block, and the exception names that id.
 */
package com.tormeria.module.aipay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.aipay.R;

public final class FragmentUserAiEnergyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatCheckBox cbSelected;

  /**
   * A ConstraintLayout nested inside the root; it is a separate view from getRoot() even though
   * both share the type.
   */
  public final ConstraintLayout clSubmit;

  public final AppCompatTextView energyTip;

  public final FrameLayout flSelected;

  public final AppCompatImageView ivAiEnergy;

  public final LinearLayoutCompat llPrivilege;

  public final LinearLayoutCompat llProtocol;

  public final RecyclerView rvPrice;

  public final RecyclerView rvPrivilege;

  public final AppCompatTextView tvCurrency;

  public final AppCompatTextView tvEnergyRemaining;

  public final AppCompatTextView tvPrice;

  public final AppCompatTextView tvSubmit;

  /**
   * Unlike the other text fields this one is typed as plain TextView and is bound from the id
   * tvTip, not a snake_case id, so a layout change must keep that exact id and a
   * TextView-compatible type.
   */
  public final TextView tvTip;

  /**
   * Fifteen positional parameters with repeated types (five AppCompatTextViews, two RecyclerViews,
   * two LinearLayoutCompats), so a swapped argument compiles and silently binds one field to
   * another view; being private, it is called only from bind, which passes them in field order.
   */
  private FragmentUserAiEnergyBinding(ConstraintLayout rootView, AppCompatCheckBox cbSelected,
      ConstraintLayout clSubmit, AppCompatTextView energyTip, FrameLayout flSelected,
      AppCompatImageView ivAiEnergy, LinearLayoutCompat llPrivilege, LinearLayoutCompat llProtocol,
      RecyclerView rvPrice, RecyclerView rvPrivilege, AppCompatTextView tvCurrency,
      AppCompatTextView tvEnergyRemaining, AppCompatTextView tvPrice, AppCompatTextView tvSubmit,
      TextView tvTip) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.clSubmit = clSubmit;
    this.energyTip = energyTip;
    this.flSelected = flSelected;
    this.ivAiEnergy = ivAiEnergy;
    this.llPrivilege = llPrivilege;
    this.llProtocol = llProtocol;
    this.rvPrice = rvPrice;
    this.rvPrivilege = rvPrivilege;
    this.tvCurrency = tvCurrency;
    this.tvEnergyRemaining = tvEnergyRemaining;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentUserAiEnergyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView, since the
   * inflater itself is never asked to attach.
   */
  public static FragmentUserAiEnergyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_ai_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserAiEnergyBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If several views are absent, only the first in this order is reported; for example,
      // missing cb_selected and tvTip yields a message naming cb_selected.
      id = R.id.cb_selected;
      AppCompatCheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.cl_submit;
      ConstraintLayout clSubmit = ViewBindings.findChildViewById(rootView, id);
      if (clSubmit == null) {
        break missingId;
      }

      id = R.id.energy_tip;
      AppCompatTextView energyTip = ViewBindings.findChildViewById(rootView, id);
      if (energyTip == null) {
        break missingId;
      }

      id = R.id.fl_selected;
      FrameLayout flSelected = ViewBindings.findChildViewById(rootView, id);
      if (flSelected == null) {
        break missingId;
      }

      id = R.id.iv_ai_energy;
      AppCompatImageView ivAiEnergy = ViewBindings.findChildViewById(rootView, id);
      if (ivAiEnergy == null) {
        break missingId;
      }

      id = R.id.ll_privilege;
      LinearLayoutCompat llPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilege == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayoutCompat llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_energy_remaining;
      AppCompatTextView tvEnergyRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyRemaining == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all fourteen children were found.
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentUserAiEnergyBinding((ConstraintLayout) rootView, cbSelected, clSubmit,
          energyTip, flSelected, ivAiEnergy, llPrivilege, llProtocol, rvPrice, rvPrivilege,
          tvCurrency, tvEnergyRemaining, tvPrice, tvSubmit, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
