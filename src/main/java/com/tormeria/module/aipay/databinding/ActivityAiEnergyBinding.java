/*
 * Holds typed references to the views of the activity_ai_energy layout: a ConstraintLayout root
 * containing a TabLayout, a MyTitleBar and a ViewPager2. Both inflate overloads create the view
 * tree and pass its root to bind, which can also be called directly on a tree inflated elsewhere.
 * bind resolves the three children by id in a fixed order and returns an immutable holder, or
 * throws a NullPointerException naming the first child it could not find.
 */
package com.tormeria.module.aipay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.aipay.R;

public final class ActivityAiEnergyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TabLayout tabLayout;

  public final MyTitleBar topBar;

  public final ViewPager2 viewPage;

  private ActivityAiEnergyBinding(ConstraintLayout rootView, TabLayout tabLayout,
      MyTitleBar topBar, ViewPager2 viewPage) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPage = viewPage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAiEnergyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAiEnergyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent but attachToRoot false, so it can build layout params from the
    // parent without adding the view; attaching is done explicitly below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAiEnergyBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new ActivityAiEnergyBinding((ConstraintLayout) rootView, tabLayout, topBar, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
