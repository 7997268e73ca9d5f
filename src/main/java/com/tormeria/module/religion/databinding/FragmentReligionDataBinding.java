package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.tormeria.module.religion.R;

/**
 * View binding of fragment_religion_data: the tasbih tab: the user's picture, today's and the total counts, the week's bars, the history link.
 */
public final class FragmentReligionDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView religionUserHead;

  @NonNull
  public final TextView religionDataCount;

  @NonNull
  public final TextView religionDataZanzhu;

  @NonNull
  public final TextView religionDataHistory;

  @NonNull
  public final ConstraintLayout religionDataBottomLayout;

  @NonNull
  public final BarChart religionDataChart;

  @NonNull
  public final ImageView dataNoContentIv;

  private FragmentReligionDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView religionUserHead, @NonNull TextView religionDataCount, @NonNull TextView religionDataZanzhu, @NonNull TextView religionDataHistory, @NonNull ConstraintLayout religionDataBottomLayout, @NonNull BarChart religionDataChart, @NonNull ImageView dataNoContentIv) {
    this.rootView = rootView;
    this.religionUserHead = religionUserHead;
    this.religionDataCount = religionDataCount;
    this.religionDataZanzhu = religionDataZanzhu;
    this.religionDataHistory = religionDataHistory;
    this.religionDataBottomLayout = religionDataBottomLayout;
    this.religionDataChart = religionDataChart;
    this.dataNoContentIv = dataNoContentIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReligionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_religion_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.religion_user_head;
      ImageView religionUserHead = ViewBindings.findChildViewById(rootView, id);
      if (religionUserHead == null) {
        break missingId;
      }

      id = R.id.religion_data_count;
      TextView religionDataCount = ViewBindings.findChildViewById(rootView, id);
      if (religionDataCount == null) {
        break missingId;
      }

      id = R.id.religion_data_zanzhu;
      TextView religionDataZanzhu = ViewBindings.findChildViewById(rootView, id);
      if (religionDataZanzhu == null) {
        break missingId;
      }

      id = R.id.religion_data_history;
      TextView religionDataHistory = ViewBindings.findChildViewById(rootView, id);
      if (religionDataHistory == null) {
        break missingId;
      }

      id = R.id.religion_data_bottom_layout;
      ConstraintLayout religionDataBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (religionDataBottomLayout == null) {
        break missingId;
      }

      id = R.id.religion_data_chart;
      BarChart religionDataChart = ViewBindings.findChildViewById(rootView, id);
      if (religionDataChart == null) {
        break missingId;
      }

      id = R.id.data_no_content_iv;
      ImageView dataNoContentIv = ViewBindings.findChildViewById(rootView, id);
      if (dataNoContentIv == null) {
        break missingId;
      }

      return new FragmentReligionDataBinding((LinearLayout) rootView, religionUserHead, religionDataCount, religionDataZanzhu, religionDataHistory, religionDataBottomLayout, religionDataChart, dataNoContentIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
