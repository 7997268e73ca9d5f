/*
 * Gives typed, non-null access to the views of the fragment_bloodoxygen_day layout: a bar chart,
 * two included card layouts, date navigation images, a share container and value and title text
 * views. Both inflate overloads end in bind, which looks up every required ID in a fixed order. It
 * then either builds the binding through the private constructor or throws, naming the first ID it
 * could not find. Every reference is final and set once, so an instance stays tied to the view
 * tree it was built from.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorBarChart;
import com.tormeria.feature.health.R;

public final class FragmentBloodoxygenDayBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the view it receives to LinearLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of an included card layout rather than its raw view; cardBgRange uses the
   * same binding type, so both cards share one item layout.
   */
  @NonNull
  public final ItemHealthPageCardBinding cardBgAvg;

  @NonNull
  public final ItemHealthPageCardBinding cardBgRange;

  @NonNull
  public final IndicatorBarChart chartView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueTag;

  @NonNull
  public final AppCompatTextView tvValueUnit;

  /**
   * Private, so bind is the only way in, and every argument has already been checked for null
   * there.
   */
  private FragmentBloodoxygenDayBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHealthPageCardBinding cardBgAvg, @NonNull ItemHealthPageCardBinding cardBgRange,
      @NonNull IndicatorBarChart chartView, @NonNull ImageView ivLast, @NonNull ImageView ivRight,
      @NonNull LinearLayout llDate, @NonNull LinearLayoutCompat shareLayout,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUnit,
      @NonNull TextView tvValue, @NonNull TextView tvValueTag,
      @NonNull AppCompatTextView tvValueUnit) {
    this.rootView = rootView;
    this.cardBgAvg = cardBgAvg;
    this.cardBgRange = cardBgRange;
    this.chartView = chartView;
    this.ivLast = ivLast;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.shareLayout = shareLayout;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.tvValueTag = tvValueTag;
    this.tvValueUnit = tvValueUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout parameters on the XML root are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentBloodoxygenDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodoxygenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; passing parent still lets the inflater build layout parameters for
    // the root from it.
    View root = inflater.inflate(R.layout.fragment_bloodoxygen_day, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodoxygenDayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a failed lookup, it still holds the ID
    // that was missing.
    int id;
    // Each lookup sets id before searching and breaks out on null, so only the first missing view
    // is reported even when several are absent.
    missingId: {
      id = R.id.card_bg_avg;
      View cardBgAvg = ViewBindings.findChildViewById(rootView, id);
      if (cardBgAvg == null) {
        break missingId;
      }
      // The included card is found as a plain View and then handed to the card's own bind, which
      // resolves its inner views.
      ItemHealthPageCardBinding binding_cardBgAvg = ItemHealthPageCardBinding.bind(cardBgAvg);

      id = R.id.card_bg_range;
      View cardBgRange = ViewBindings.findChildViewById(rootView, id);
      if (cardBgRange == null) {
        break missingId;
      }
      ItemHealthPageCardBinding binding_cardBgRange = ItemHealthPageCardBinding.bind(cardBgRange);

      id = R.id.chartView;
      IndicatorBarChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayoutCompat shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_tag;
      TextView tvValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTag == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      AppCompatTextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new FragmentBloodoxygenDayBinding((LinearLayout) rootView, binding_cardBgAvg,
          binding_cardBgRange, chartView, ivLast, ivRight, llDate, shareLayout, tvDate, tvDay,
          tvTime, tvTitle, tvUnit, tvValue, tvValueTag, tvValueUnit);
    }
    // Turns the numeric ID into its full resource name, for example one ending in id/tv_value_tag
    // when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops a required view therefore fails at bind time instead of at first use of
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
