/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, so the parent
 * itself becomes the binding root. inflate adds the views to the parent and then binds the parent,
 * looking up the indicator row and the banner pager inside it.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;
import com.tormeria.feature.device.dial.view.DialBannerLoopViewPager;

public final class ViewDialLoopBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final DialBannerLoopViewPager vpBanner;

  private ViewDialLoopBannerBinding(@NonNull View rootView, @NonNull LinearLayout llIndicator,
      @NonNull DialBannerLoopViewPager vpBanner) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialLoopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are attached into it and it is then used as the root.
    // This method offers no attachToParent choice.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is handed the parent
    // rather than a separate root.
    inflater.inflate(R.layout.view_dial_loop_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDialLoopBannerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      // If ll_indicator was found but this lookup fails, id now names vp_banner and the exception
      // reports it.
      id = R.id.vp_banner;
      DialBannerLoopViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      return new ViewDialLoopBannerBinding(rootView, llIndicator, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
