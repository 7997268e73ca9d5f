/*
 * Wraps one inflated layout (R.layout.activity_baidu_map_navi) as typed, non-null references to
 * its views. It also holds three nested bindings for the route-detail sections the layout
 * includes. inflate builds the tree and hands it to bind, or bind is called directly on an
 * existing tree. bind looks up each id in a fixed order, wraps included sections as it reaches
 * them, and aborts on the first missing view. A constructed instance is therefore always complete.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.flyco.tablayout.CommonTabLayout;
import com.tormeria.commonui.databinding.LayoutRouteDetailItemBinding;
import com.tormeria.feature.device.R;

public final class ActivityBaiduMapNaviBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * This field is typed as plain View, so any widget carrying gray_bg is accepted with no narrower
   * type required.
   */
  @NonNull
  public final View grayBg;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView recyclerViewLayout;

  @NonNull
  public final EditText routeEndEdt;

  @NonNull
  public final AppCompatImageView routeEndPoint;

  @NonNull
  public final CardView routeLayout;

  @NonNull
  public final LinearLayoutCompat routeListLayout;

  @NonNull
  public final EditText routeStartEdt;

  @NonNull
  public final AppCompatImageView routeStartPoint;

  /**
   * This field holds a nested binding rather than a view: bind wraps the view found under
   * route_tab_layout_1 with LayoutRouteDetailItemBinding.bind, so callers reach that section's
   * children through this object.
   */
  @NonNull
  public final LayoutRouteDetailItemBinding routeTabLayout1;

  /**
   * This is the same arrangement as routeTabLayout1, built from the view found under
   * route_tab_layout_2.
   */
  @NonNull
  public final LayoutRouteDetailItemBinding routeTabLayout2;

  /**
   * This is the same arrangement again, built from the view found under route_tab_layout_3.
   */
  @NonNull
  public final LayoutRouteDetailItemBinding routeTabLayout3;

  @NonNull
  public final ConstraintLayout startEndLayout;

  @NonNull
  public final AppCompatTextView startNavi;

  @NonNull
  public final ConstraintLayout startNaviLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final AppCompatImageView turnIv;

  /**
   * Only bind calls this, after each view lookup has passed its null check and each included
   * section has been wrapped in its nested binding.
   */
  private ActivityBaiduMapNaviBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull View grayBg, @NonNull TextureMapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull CardView recyclerViewLayout,
      @NonNull EditText routeEndEdt, @NonNull AppCompatImageView routeEndPoint,
      @NonNull CardView routeLayout, @NonNull LinearLayoutCompat routeListLayout,
      @NonNull EditText routeStartEdt, @NonNull AppCompatImageView routeStartPoint,
      @NonNull LayoutRouteDetailItemBinding routeTabLayout1,
      @NonNull LayoutRouteDetailItemBinding routeTabLayout2,
      @NonNull LayoutRouteDetailItemBinding routeTabLayout3,
      @NonNull ConstraintLayout startEndLayout, @NonNull AppCompatTextView startNavi,
      @NonNull ConstraintLayout startNaviLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull AppCompatImageView turnIv) {
    this.rootView = rootView;
    this.back = back;
    this.grayBg = grayBg;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.routeEndEdt = routeEndEdt;
    this.routeEndPoint = routeEndPoint;
    this.routeLayout = routeLayout;
    this.routeListLayout = routeListLayout;
    this.routeStartEdt = routeStartEdt;
    this.routeStartPoint = routeStartPoint;
    this.routeTabLayout1 = routeTabLayout1;
    this.routeTabLayout2 = routeTabLayout2;
    this.routeTabLayout3 = routeTabLayout3;
    this.startEndLayout = startEndLayout;
    this.startNavi = startNavi;
    this.startNaviLayout = startNaviLayout;
    this.tabLayout = tabLayout;
    this.turnIv = turnIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduMapNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaiduMapNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only as a source of layout parameters; attaching happens separately
    // through addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_baidu_map_navi, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduMapNaviBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block and goes straight to the throw below, while id keeps
    // the id whose lookup failed.
    missingId: {
      id = R.id.back;
      // findChildViewById searches beneath the root, so none of these fields can be the root view
      // itself.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.gray_bg;
      View grayBg = ViewBindings.findChildViewById(rootView, id);
      if (grayBg == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_layout;
      CardView recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = R.id.route_end_edt;
      EditText routeEndEdt = ViewBindings.findChildViewById(rootView, id);
      if (routeEndEdt == null) {
        break missingId;
      }

      id = R.id.route_end_point;
      AppCompatImageView routeEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (routeEndPoint == null) {
        break missingId;
      }

      id = R.id.route_layout;
      CardView routeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
        break missingId;
      }

      id = R.id.route_list_layout;
      LinearLayoutCompat routeListLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeListLayout == null) {
        break missingId;
      }

      id = R.id.route_start_edt;
      EditText routeStartEdt = ViewBindings.findChildViewById(rootView, id);
      if (routeStartEdt == null) {
        break missingId;
      }

      id = R.id.route_start_point;
      AppCompatImageView routeStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (routeStartPoint == null) {
        break missingId;
      }

      id = R.id.route_tab_layout_1;
      // The included section is first fetched as a plain View, because only its nested binding
      // needs a concrete type; the null check comes before wrapping, so a missing include reports
      // its own id.
      View routeTabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (routeTabLayout1 == null) {
        break missingId;
      }
      // Each included view is wrapped as soon as it is found, and the constructor stores this
      // binding rather than the raw view.
      LayoutRouteDetailItemBinding binding_routeTabLayout1 = LayoutRouteDetailItemBinding.bind(routeTabLayout1);

      id = R.id.route_tab_layout_2;
      View routeTabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (routeTabLayout2 == null) {
        break missingId;
      }
      LayoutRouteDetailItemBinding binding_routeTabLayout2 = LayoutRouteDetailItemBinding.bind(routeTabLayout2);

      id = R.id.route_tab_layout_3;
      View routeTabLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (routeTabLayout3 == null) {
        break missingId;
      }
      LayoutRouteDetailItemBinding binding_routeTabLayout3 = LayoutRouteDetailItemBinding.bind(routeTabLayout3);

      id = R.id.start_end_layout;
      ConstraintLayout startEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (startEndLayout == null) {
        break missingId;
      }

      id = R.id.start_navi;
      AppCompatTextView startNavi = ViewBindings.findChildViewById(rootView, id);
      if (startNavi == null) {
        break missingId;
      }

      id = R.id.start_navi_layout;
      ConstraintLayout startNaviLayout = ViewBindings.findChildViewById(rootView, id);
      if (startNaviLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.turn_iv;
      AppCompatImageView turnIv = ViewBindings.findChildViewById(rootView, id);
      if (turnIv == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups succeeded; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityBaiduMapNaviBinding((ConstraintLayout) rootView, back, grayBg, mapView,
          recyclerView, recyclerViewLayout, routeEndEdt, routeEndPoint, routeLayout,
          routeListLayout, routeStartEdt, routeStartPoint, binding_routeTabLayout1,
          binding_routeTabLayout2, binding_routeTabLayout3, startEndLayout, startNavi,
          startNaviLayout, tabLayout, turnIv);
    }
    // The message carries the full resource name of the first id that failed. For example, a
    // layout without route_tab_layout_2 fails at that id, before any later id such as
    // start_end_layout is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
