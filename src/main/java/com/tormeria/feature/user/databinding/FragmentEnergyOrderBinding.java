/*
 * Binds the fragment_energy_order layout, a LinearLayoutCompat root holding a ViewPager2 and a
 * TabLayout, to public final fields. inflate builds the tree and calls bind, which checks
 * fragment_energy_v2 before tabLayout and constructs the binding only after both are found.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.feature.user.R;

public final class FragmentEnergyOrderBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ViewPager2 fragmentEnergyV2;

  public final TabLayout tabLayout;

  private FragmentEnergyOrderBinding(LinearLayoutCompat rootView, ViewPager2 fragmentEnergyV2,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.fragmentEnergyV2 = fragmentEnergyV2;
    this.tabLayout = tabLayout;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static FragmentEnergyOrderBinding inflate(LayoutInflater inflater) {
    // With a null parent, nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  public static FragmentEnergyOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the method can return the inflated root itself. The parent, when
    // given, only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_energy_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEnergyOrderBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.fragment_energy_v2;
      ViewPager2 fragmentEnergyV2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEnergyV2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentEnergyOrderBinding((LinearLayoutCompat) rootView, fragmentEnergyV2,
          tabLayout);
    }
    // If both views are missing, the message names fragment_energy_v2, because that lookup runs
    // first and breaks out before tabLayout is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
