/*
 * Binds the activity_temperature_share layout to typed view fields, one of which is a nested
 * binding for an included section. inflate builds the tree from the layout resource, optionally
 * adds it to a parent, and passes the root to bind. bind resolves fifteen required children by id
 * in the order written and builds a holder with the root. A caller with an already inflated root
 * can call bind directly. The first id that is not found stops the lookups and raises a
 * NullPointerException that names it.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityTemperatureShareBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final LinearLayoutCompat container;

  public final AppCompatImageView icon;

  public final LinearLayout llTypeHigh;

  public final LinearLayout llTypeLow;

  public final LinearLayout llTypeNormal;

  public final MyTitleBar mTopBar;

  public final ScrollView nestedScrollView;

  public final AppCompatImageView shareLayout;

  public final FrameLayout shareTabLayout;

  public final TabLayout tabLayout;

  /**
   * Holds a binding over the included section's own children, not a plain view; bind builds it
   * from the view found under tem_reference_layout.
   */
  public final ItemTemperatureReferenceLayoutBinding temReferenceLayout;

  public final TextView tvTemHigh;

  public final TextView tvTemLow;

  public final TextView tvTemNormal;

  public final AppCompatTextView userName;

  private ActivityTemperatureShareBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat container, AppCompatImageView icon, LinearLayout llTypeHigh,
      LinearLayout llTypeLow, LinearLayout llTypeNormal, MyTitleBar mTopBar,
      ScrollView nestedScrollView, AppCompatImageView shareLayout, FrameLayout shareTabLayout,
      TabLayout tabLayout, ItemTemperatureReferenceLayoutBinding temReferenceLayout,
      TextView tvTemHigh, TextView tvTemLow, TextView tvTemNormal, AppCompatTextView userName) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.llTypeHigh = llTypeHigh;
    this.llTypeLow = llTypeLow;
    this.llTypeNormal = llTypeNormal;
    this.mTopBar = mTopBar;
    this.nestedScrollView = nestedScrollView;
    this.shareLayout = shareLayout;
    this.shareTabLayout = shareTabLayout;
    this.tabLayout = tabLayout;
    this.temReferenceLayout = temReferenceLayout;
    this.tvTemHigh = tvTemHigh;
    this.tvTemLow = tvTemLow;
    this.tvTemNormal = tvTemNormal;
    this.userName = userName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityTemperatureShareBinding inflate(LayoutInflater inflater) {
    // With no parent and false, the root stays detached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityTemperatureShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root itself and the root
    // is added by hand below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_temperature_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTemperatureShareBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Leaving by break skips the return and lands on the error path with id holding the failed
    // lookup. The label and the String declared after the block share a name, which Java allows
    // because labels have their own namespace.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the root is not a ViewGroup; such a root fails at this first lookup and the id
      // container is reported.
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_type_high;
      LinearLayout llTypeHigh = ViewBindings.findChildViewById(rootView, id);
      if (llTypeHigh == null) {
        break missingId;
      }

      id = R.id.ll_type_low;
      LinearLayout llTypeLow = ViewBindings.findChildViewById(rootView, id);
      if (llTypeLow == null) {
        break missingId;
      }

      id = R.id.ll_type_normal;
      LinearLayout llTypeNormal = ViewBindings.findChildViewById(rootView, id);
      if (llTypeNormal == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.share_layout;
      AppCompatImageView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_tabLayout;
      FrameLayout shareTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // This is the Material TabLayout, where the activity_temperature binding puts a
      // SlidingTabLayout under the same id. The generic lookup takes its type from the variable,
      // so a view of another class here fails with ClassCastException instead of returning null.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tem_reference_layout;
      View temReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (temReferenceLayout == null) {
        break missingId;
      }
      // The included view is wrapped at once, before tv_tem_high and the rest are looked up, so
      // the nested bind runs ahead of those checks.
      ItemTemperatureReferenceLayoutBinding binding_temReferenceLayout = ItemTemperatureReferenceLayoutBinding.bind(temReferenceLayout);

      id = R.id.tv_tem_high;
      TextView tvTemHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvTemHigh == null) {
        break missingId;
      }

      id = R.id.tv_tem_low;
      TextView tvTemLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTemLow == null) {
        break missingId;
      }

      id = R.id.tv_tem_normal;
      TextView tvTemNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTemNormal == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All fifteen lookups passed; the nested binding takes the place of the raw include view,
      // and the cast requires the root element to be a LinearLayoutCompat.
      return new ActivityTemperatureShareBinding((LinearLayoutCompat) rootView, container, icon,
          llTypeHigh, llTypeLow, llTypeNormal, mTopBar, nestedScrollView, shareLayout,
          shareTabLayout, tabLayout, binding_temReferenceLayout, tvTemHigh, tvTemLow, tvTemNormal,
          userName);
    }
    // getResourceName turns the failed id into a package:id/entry name for the message, for
    // example one ending in id/tv_tem_low.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
