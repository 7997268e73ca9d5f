package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.module.religion.R;
import com.tormeria.module.religion.view.QiblaView;

/**
 * View binding of fragment_religion_pray: the prayer tab: today's prayer times, the Qibla compass, its angle and distance, pulled to refresh.
 */
public final class FragmentReligionPrayBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView religionPrayTv;

  @NonNull
  public final QiblaView qiblaView;

  @NonNull
  public final ImageView noLocationIv;

  @NonNull
  public final TextView religionPrayAngle;

  @NonNull
  public final TextView religionPrayDistance;

  @NonNull
  public final RecyclerView religionPrayRv;

  private FragmentReligionPrayBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView religionPrayTv, @NonNull QiblaView qiblaView, @NonNull ImageView noLocationIv, @NonNull TextView religionPrayAngle, @NonNull TextView religionPrayDistance, @NonNull RecyclerView religionPrayRv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.religionPrayTv = religionPrayTv;
    this.qiblaView = qiblaView;
    this.noLocationIv = noLocationIv;
    this.religionPrayAngle = religionPrayAngle;
    this.religionPrayDistance = religionPrayDistance;
    this.religionPrayRv = religionPrayRv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReligionPrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_religion_pray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionPrayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.religion_pray_tv;
      TextView religionPrayTv = ViewBindings.findChildViewById(rootView, id);
      if (religionPrayTv == null) {
        break missingId;
      }

      id = R.id.qibla_view;
      QiblaView qiblaView = ViewBindings.findChildViewById(rootView, id);
      if (qiblaView == null) {
        break missingId;
      }

      id = R.id.no_location_iv;
      ImageView noLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (noLocationIv == null) {
        break missingId;
      }

      id = R.id.religion_pray_angle;
      TextView religionPrayAngle = ViewBindings.findChildViewById(rootView, id);
      if (religionPrayAngle == null) {
        break missingId;
      }

      id = R.id.religion_pray_distance;
      TextView religionPrayDistance = ViewBindings.findChildViewById(rootView, id);
      if (religionPrayDistance == null) {
        break missingId;
      }

      id = R.id.religion_pray_rv;
      RecyclerView religionPrayRv = ViewBindings.findChildViewById(rootView, id);
      if (religionPrayRv == null) {
        break missingId;
      }

      return new FragmentReligionPrayBinding((SmartRefreshLayout) rootView, refreshLayout, religionPrayTv, qiblaView, noLocationIv, religionPrayAngle, religionPrayDistance, religionPrayRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
