/*
 * Holds typed references to thirty-nine child views of the fragment_base_sport layout, plus its
 * root ConstraintLayout, so callers need no lookups of their own. inflate builds the tree,
 * attaches it to a parent if asked, and hands it to bind. bind looks up each child by id in a
 * fixed order inside a labeled block, and the first one that is missing breaks out so the method
 * throws a NullPointerException naming that id. The constructor runs only when every lookup
 * succeeded, so each public field is non-null for the life of the binding.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import com.tormeria.commonui.view.CommonNotifyView;
import com.tormeria.howear.R;

public final class FragmentBaseSportBinding implements ViewBinding {
  /**
   * Set from the view bind receives, cast to ConstraintLayout after all child lookups have passed,
   * so a root of another type fails with ClassCastException only at that last step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.card_sport_type. Like each public field below, it is assigned only by the
   * constructor, which bind calls only after a non-null lookup.
   */
  @NonNull
  public final CardView cardSportType;

  @NonNull
  public final ConstraintLayout clSportType;

  @NonNull
  public final ConstraintLayout courseLayout;

  /**
   * Found under R.id.course_recyclerView. The binding only stores the reference, so the caller
   * must set any adapter or layout manager.
   */
  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final AppCompatImageView courseRight;

  /**
   * Found under R.id.fl_bottom_ad and held as a FrameLayout, so callers can add child views to it
   * directly, as with flTopAd.
   */
  @NonNull
  public final FrameLayout flBottomAd;

  @NonNull
  public final FrameLayout flTopAd;

  /**
   * Typed as plain View, so the view under R.id.gap_view_1 may be of any class. gapView2 and
   * gapView3 are typed the same way.
   */
  @NonNull
  public final View gapView1;

  @NonNull
  public final View gapView2;

  @NonNull
  public final View gapView3;

  /**
   * Field name matches the id R.id.ivGO as written, unlike the snake_case ids that most fields are
   * converted from.
   */
  @NonNull
  public final AppCompatImageView ivGO;

  @NonNull
  public final AppCompatImageView ivSetSport;

  @NonNull
  public final AppCompatImageView ivSportMusic;

  /**
   * Found under R.id.ll_sport_tip as a framework LinearLayout, while topLayout uses the
   * LinearLayoutCompat type.
   */
  @NonNull
  public final LinearLayout llSportTip;

  @NonNull
  public final AppCompatImageView recommendPlanBg;

  @NonNull
  public final CardView recommendPlanCardView;

  @NonNull
  public final AppCompatTextView recommendPlanContent;

  @NonNull
  public final AppCompatTextView recommendPlanDesc;

  @NonNull
  public final ConstraintLayout recommendPlanLayout;

  @NonNull
  public final AppCompatTextView recommendPlanMore;

  @NonNull
  public final AppCompatTextView recommendPlanTitle;

  /**
   * Found under R.id.rv_adv. It is the second RecyclerView in the binding, separate from
   * courseRecyclerView.
   */
  @NonNull
  public final RecyclerView rvAdv;

  /**
   * Typed as CommonNotifyView from the commonui package, so the view under R.id.sport_notify_view
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonNotifyView sportNotifyView;

  @NonNull
  public final AppCompatImageView sportTypeBg;

  @NonNull
  public final AppCompatTextView thisDistanceDesc;

  @NonNull
  public final ConstraintLayout thisDistanceLayout;

  @NonNull
  public final AppCompatTextView thisDistanceTitle;

  /**
   * Found under R.id.top_layout as a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final AppCompatTextView totalDistanceDesc;

  @NonNull
  public final ConstraintLayout totalDistanceLayout;

  @NonNull
  public final AppCompatTextView totalDistanceTitle;

  @NonNull
  public final AppCompatTextView totalDurationDesc;

  @NonNull
  public final ConstraintLayout totalDurationLayout;

  @NonNull
  public final AppCompatTextView totalDurationTitle;

  /**
   * Plain TextView rather than AppCompatTextView. An AppCompatTextView in the layout would still
   * satisfy this type, since it extends TextView.
   */
  @NonNull
  public final TextView tvAdv;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTip01;

  @NonNull
  public final TextView tvTotalTip;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so bind is the only way to get an instance. It takes the views in the same order bind
   * finds them and stores them without checks.
   */
  private FragmentBaseSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardSportType, @NonNull ConstraintLayout clSportType,
      @NonNull ConstraintLayout courseLayout, @NonNull RecyclerView courseRecyclerView,
      @NonNull AppCompatImageView courseRight, @NonNull FrameLayout flBottomAd,
      @NonNull FrameLayout flTopAd, @NonNull View gapView1, @NonNull View gapView2,
      @NonNull View gapView3, @NonNull AppCompatImageView ivGO,
      @NonNull AppCompatImageView ivSetSport, @NonNull AppCompatImageView ivSportMusic,
      @NonNull LinearLayout llSportTip, @NonNull AppCompatImageView recommendPlanBg,
      @NonNull CardView recommendPlanCardView, @NonNull AppCompatTextView recommendPlanContent,
      @NonNull AppCompatTextView recommendPlanDesc, @NonNull ConstraintLayout recommendPlanLayout,
      @NonNull AppCompatTextView recommendPlanMore, @NonNull AppCompatTextView recommendPlanTitle,
      @NonNull RecyclerView rvAdv, @NonNull CommonNotifyView sportNotifyView,
      @NonNull AppCompatImageView sportTypeBg, @NonNull AppCompatTextView thisDistanceDesc,
      @NonNull ConstraintLayout thisDistanceLayout, @NonNull AppCompatTextView thisDistanceTitle,
      @NonNull LinearLayoutCompat topLayout, @NonNull AppCompatTextView totalDistanceDesc,
      @NonNull ConstraintLayout totalDistanceLayout, @NonNull AppCompatTextView totalDistanceTitle,
      @NonNull AppCompatTextView totalDurationDesc, @NonNull ConstraintLayout totalDurationLayout,
      @NonNull AppCompatTextView totalDurationTitle, @NonNull TextView tvAdv,
      @NonNull TextView tvRecord, @NonNull TextView tvTip01, @NonNull TextView tvTotalTip,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cardSportType = cardSportType;
    this.clSportType = clSportType;
    this.courseLayout = courseLayout;
    this.courseRecyclerView = courseRecyclerView;
    this.courseRight = courseRight;
    this.flBottomAd = flBottomAd;
    this.flTopAd = flTopAd;
    this.gapView1 = gapView1;
    this.gapView2 = gapView2;
    this.gapView3 = gapView3;
    this.ivGO = ivGO;
    this.ivSetSport = ivSetSport;
    this.ivSportMusic = ivSportMusic;
    this.llSportTip = llSportTip;
    this.recommendPlanBg = recommendPlanBg;
    this.recommendPlanCardView = recommendPlanCardView;
    this.recommendPlanContent = recommendPlanContent;
    this.recommendPlanDesc = recommendPlanDesc;
    this.recommendPlanLayout = recommendPlanLayout;
    this.recommendPlanMore = recommendPlanMore;
    this.recommendPlanTitle = recommendPlanTitle;
    this.rvAdv = rvAdv;
    this.sportNotifyView = sportNotifyView;
    this.sportTypeBg = sportTypeBg;
    this.thisDistanceDesc = thisDistanceDesc;
    this.thisDistanceLayout = thisDistanceLayout;
    this.thisDistanceTitle = thisDistanceTitle;
    this.topLayout = topLayout;
    this.totalDistanceDesc = totalDistanceDesc;
    this.totalDistanceLayout = totalDistanceLayout;
    this.totalDistanceTitle = totalDistanceTitle;
    this.totalDurationDesc = totalDurationDesc;
    this.totalDurationLayout = totalDurationLayout;
    this.totalDurationTitle = totalDurationTitle;
    this.tvAdv = tvAdv;
    this.tvRecord = tvRecord;
    this.tvTip01 = tvTip01;
    this.tvTotalTip = tvTotalTip;
    this.tvValue = tvValue;
  }

  /**
   * Returns the view bind received, not the parent it may have been attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_base_sport, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout lacking any of the ids fails right at inflation
    // rather than on first use.
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported. If both card_sport_type and
      // tv_record were absent, the message would name card_sport_type, because its check comes
      // first and breaks before tv_record is tried.
      id = R.id.card_sport_type;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself. Its generic result is cast to the declared type on assignment, so a view
      // of the wrong class throws ClassCastException instead of breaking out.
      CardView cardSportType = ViewBindings.findChildViewById(rootView, id);
      if (cardSportType == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup, so id always holds the id being checked when a
      // break happens.
      id = R.id.cl_sport_type;
      ConstraintLayout clSportType = ViewBindings.findChildViewById(rootView, id);
      if (clSportType == null) {
        break missingId;
      }

      id = R.id.course_layout;
      ConstraintLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      id = R.id.course_recyclerView;
      RecyclerView courseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (courseRecyclerView == null) {
        break missingId;
      }

      id = R.id.course_right;
      AppCompatImageView courseRight = ViewBindings.findChildViewById(rootView, id);
      if (courseRight == null) {
        break missingId;
      }

      id = R.id.fl_bottom_ad;
      FrameLayout flBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (flBottomAd == null) {
        break missingId;
      }

      id = R.id.fl_top_ad;
      FrameLayout flTopAd = ViewBindings.findChildViewById(rootView, id);
      if (flTopAd == null) {
        break missingId;
      }

      id = R.id.gap_view_1;
      // Because the declared type is View, this check fails only when nothing under rootView has
      // R.id.gap_view_1, never because of its class.
      View gapView1 = ViewBindings.findChildViewById(rootView, id);
      if (gapView1 == null) {
        break missingId;
      }

      id = R.id.gap_view_2;
      View gapView2 = ViewBindings.findChildViewById(rootView, id);
      if (gapView2 == null) {
        break missingId;
      }

      id = R.id.gap_view_3;
      View gapView3 = ViewBindings.findChildViewById(rootView, id);
      if (gapView3 == null) {
        break missingId;
      }

      id = R.id.ivGO;
      AppCompatImageView ivGO = ViewBindings.findChildViewById(rootView, id);
      if (ivGO == null) {
        break missingId;
      }

      id = R.id.iv_set_sport;
      AppCompatImageView ivSetSport = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSport == null) {
        break missingId;
      }

      id = R.id.iv_sport_music;
      AppCompatImageView ivSportMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivSportMusic == null) {
        break missingId;
      }

      id = R.id.ll_sport_tip;
      LinearLayout llSportTip = ViewBindings.findChildViewById(rootView, id);
      if (llSportTip == null) {
        break missingId;
      }

      id = R.id.recommend_plan_bg;
      AppCompatImageView recommendPlanBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendPlanBg == null) {
        break missingId;
      }

      id = R.id.recommend_plan_cardView;
      CardView recommendPlanCardView = ViewBindings.findChildViewById(rootView, id);
      if (recommendPlanCardView == null) {
        break missingId;
      }

      id = R.id.recommend_plan_content;
      AppCompatTextView recommendPlanContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendPlanContent == null) {
        break missingId;
      }

      id = R.id.recommend_plan_desc;
      AppCompatTextView recommendPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (recommendPlanDesc == null) {
        break missingId;
      }

      id = R.id.recommend_plan_layout;
      ConstraintLayout recommendPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendPlanLayout == null) {
        break missingId;
      }

      id = R.id.recommend_plan_more;
      AppCompatTextView recommendPlanMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendPlanMore == null) {
        break missingId;
      }

      id = R.id.recommend_plan_title;
      AppCompatTextView recommendPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendPlanTitle == null) {
        break missingId;
      }

      id = R.id.rv_adv;
      RecyclerView rvAdv = ViewBindings.findChildViewById(rootView, id);
      if (rvAdv == null) {
        break missingId;
      }

      id = R.id.sport_notify_view;
      // Here the cast target is a view class from the commonui package rather than the platform or
      // androidx.
      CommonNotifyView sportNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (sportNotifyView == null) {
        break missingId;
      }

      id = R.id.sport_type_bg;
      AppCompatImageView sportTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeBg == null) {
        break missingId;
      }

      id = R.id.this_distance_desc;
      AppCompatTextView thisDistanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (thisDistanceDesc == null) {
        break missingId;
      }

      id = R.id.this_distance_layout;
      ConstraintLayout thisDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (thisDistanceLayout == null) {
        break missingId;
      }

      id = R.id.this_distance_title;
      AppCompatTextView thisDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (thisDistanceTitle == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // A LinearLayout that is not a LinearLayoutCompat under this id would throw
      // ClassCastException on assignment, not fall through to the missing-id message.
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.total_distance_desc;
      AppCompatTextView totalDistanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceDesc == null) {
        break missingId;
      }

      id = R.id.total_distance_layout;
      ConstraintLayout totalDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceLayout == null) {
        break missingId;
      }

      id = R.id.total_distance_title;
      AppCompatTextView totalDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceTitle == null) {
        break missingId;
      }

      id = R.id.total_duration_desc;
      AppCompatTextView totalDurationDesc = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationDesc == null) {
        break missingId;
      }

      id = R.id.total_duration_layout;
      ConstraintLayout totalDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationLayout == null) {
        break missingId;
      }

      id = R.id.total_duration_title;
      AppCompatTextView totalDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvAdv;
      // The ids from here down mix forms, such as tvAdv and tv_record. The fields follow the id
      // text, so tvAdv keeps its spelling and tv_record becomes tvRecord.
      TextView tvAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdv == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      id = R.id.tv_total_tip;
      TextView tvTotalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTip == null) {
        break missingId;
      }

      id = R.id.tvValue;
      // This is the last of the thirty-nine checks. Passing it means every local above is
      // non-null.
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The cast of rootView is the one step that can
      // still fail here.
      return new FragmentBaseSportBinding((ConstraintLayout) rootView, cardSportType, clSportType,
          courseLayout, courseRecyclerView, courseRight, flBottomAd, flTopAd, gapView1, gapView2,
          gapView3, ivGO, ivSetSport, ivSportMusic, llSportTip, recommendPlanBg,
          recommendPlanCardView, recommendPlanContent, recommendPlanDesc, recommendPlanLayout,
          recommendPlanMore, recommendPlanTitle, rvAdv, sportNotifyView, sportTypeBg,
          thisDistanceDesc, thisDistanceLayout, thisDistanceTitle, topLayout, totalDistanceDesc,
          totalDistanceLayout, totalDistanceTitle, totalDurationDesc, totalDurationLayout,
          totalDurationTitle, tvAdv, tvRecord, tvTip01, tvTotalTip, tvValue);
    }
    // Reached only by a break, with id still set to the first missing view. getResourceName turns
    // that integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
