/*
 * Binds the fragment_device_home_def layout, rooted in a NestedScrollView, to thirteen typed
 * references. These include two custom view classes, DeviceThemeView and ScenarioBannerView, and
 * one included section wrapped in ItemMinedeviceAddNewBinding. inflate builds the view tree and
 * hands its root to bind. bind checks each id in the same order the fields are declared and
 * returns only when every one resolves; otherwise it throws, naming the first absent id. Callers
 * therefore get either a complete set of non-null references or an exception, never a partial
 * binding.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.DeviceThemeView;

public final class FragmentDeviceHomeDefBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding over the included section found under add_layout; that section's children are
   * reached through this object rather than by separate lookups here.
   */
  @NonNull
  public final ItemMinedeviceAddNewBinding addLayout;

  @NonNull
  public final ConstraintLayout dialTitleLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDialMemberGift;

  @NonNull
  public final ConstraintLayout llDialMember;

  @NonNull
  public final LinearLayoutCompat llWatchLayout;

  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final ConstraintLayout totalDialLayout;

  @NonNull
  public final AppCompatTextView tvActivity;

  @NonNull
  public final TextView tvThemeMarket;

  @NonNull
  public final TextView tvTotalDial;

  @NonNull
  public final DeviceThemeView viewDeviceTheme;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  /**
   * Private; bind is the only caller and passes nothing null.
   */
  private FragmentDeviceHomeDefBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemMinedeviceAddNewBinding addLayout,
      @NonNull ConstraintLayout dialTitleLayout, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDialMemberGift, @NonNull ConstraintLayout llDialMember,
      @NonNull LinearLayoutCompat llWatchLayout, @NonNull RecyclerView rvActivity,
      @NonNull ConstraintLayout totalDialLayout, @NonNull AppCompatTextView tvActivity,
      @NonNull TextView tvThemeMarket, @NonNull TextView tvTotalDial,
      @NonNull DeviceThemeView viewDeviceTheme,
      @NonNull ScenarioBannerView viewScenarioBanner) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.dialTitleLayout = dialTitleLayout;
    this.ivArrow = ivArrow;
    this.ivDialMemberGift = ivDialMemberGift;
    this.llDialMember = llDialMember;
    this.llWatchLayout = llWatchLayout;
    this.rvActivity = rvActivity;
    this.totalDialLayout = totalDialLayout;
    this.tvActivity = tvActivity;
    this.tvThemeMarket = tvThemeMarket;
    this.tvTotalDial = tvTotalDial;
    this.viewDeviceTheme = viewDeviceTheme;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHomeDefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root by hand, so bind always receives the
   * NestedScrollView root and not parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentDeviceHomeDefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_home_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHomeDefBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.add_layout;
      // Fetched as a plain View and then wrapped, so the included section's root type is handled
      // by ItemMinedeviceAddNewBinding rather than checked here.
      View addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }
      ItemMinedeviceAddNewBinding binding_addLayout = ItemMinedeviceAddNewBinding.bind(addLayout);

      id = R.id.dial_title_layout;
      ConstraintLayout dialTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_dial_member_gift;
      ImageView ivDialMemberGift = ViewBindings.findChildViewById(rootView, id);
      if (ivDialMemberGift == null) {
        break missingId;
      }

      id = R.id.ll_dial_member;
      // findChildViewById returns whatever view carries this id. If that view is not a
      // ConstraintLayout, this assignment fails with ClassCastException instead of the
      // missing-view exception below.
      ConstraintLayout llDialMember = ViewBindings.findChildViewById(rootView, id);
      if (llDialMember == null) {
        break missingId;
      }

      id = R.id.ll_watch_layout;
      LinearLayoutCompat llWatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (llWatchLayout == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.total_dial_layout;
      ConstraintLayout totalDialLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalDialLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      AppCompatTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_theme_market;
      TextView tvThemeMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeMarket == null) {
        break missingId;
      }

      id = R.id.tv_total_dial;
      TextView tvTotalDial = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDial == null) {
        break missingId;
      }

      id = R.id.view_device_theme;
      // Custom view types are matched the same way as platform ones, so the view under this id
      // must be a DeviceThemeView or a subclass of it.
      DeviceThemeView viewDeviceTheme = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceTheme == null) {
        break missingId;
      }

      id = R.id.view_scenario_banner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; getRoot later returns this same object.
      return new FragmentDeviceHomeDefBinding((NestedScrollView) rootView, binding_addLayout,
          dialTitleLayout, ivArrow, ivDialMemberGift, llDialMember, llWatchLayout, rvActivity,
          totalDialLayout, tvActivity, tvThemeMarket, tvTotalDial, viewDeviceTheme,
          viewScenarioBanner);
    }
    // For example, if everything through rv_activity is found but total_dial_layout is absent, id
    // holds R.id.total_dial_layout and the message ends with its resource name. Views found
    // earlier are simply dropped, and no binding object is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
