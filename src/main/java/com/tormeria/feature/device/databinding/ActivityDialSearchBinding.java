/*
 * Binds the activity_dial_search layout, whose root is a LinearLayout, to sixteen typed child
 * references. inflate turns the layout resource into a view tree and delegates to bind. bind
 * checks the children one id at a time in a fixed order and builds the binding through the private
 * constructor only when all sixteen are present. If any id is absent the result is a
 * NullPointerException naming it, never a partly filled binding.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.tormeria.feature.device.R;

@SuppressWarnings("all")
public final class ActivityDialSearchBinding implements ViewBinding {
  /**
   * Holds the view that bind was given; getRoot exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlexboxLayout flHistoryTags;

  @NonNull
  public final FlexboxLayout flHotTags;

  @NonNull
  public final FrameLayout flSearchResult;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final LinearLayout llHistoryHeader;

  @NonNull
  public final LinearLayout llRecommendSection;

  @NonNull
  public final LinearLayout llSearchTop;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final NestedScrollView svSearchHome;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvSearch;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type: four
   * TextViews, and two each of FlexboxLayout, ImageView and RecyclerView. A swap between two of
   * them would still compile and silently wire the wrong view to a field.
   */
  private ActivityDialSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FlexboxLayout flHistoryTags, @NonNull FlexboxLayout flHotTags,
      @NonNull FrameLayout flSearchResult, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteHistory, @NonNull LinearLayout llHistoryHeader,
      @NonNull LinearLayout llRecommendSection, @NonNull LinearLayout llSearchTop,
      @NonNull RecyclerView rvRecommend, @NonNull RecyclerView rvSearchResult,
      @NonNull NestedScrollView svSearchHome, @NonNull TextView tvEmpty, @NonNull TextView tvHotTitle,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flHistoryTags = flHistoryTags;
    this.flHotTags = flHotTags;
    this.flSearchResult = flSearchResult;
    this.ivBack = ivBack;
    this.ivDeleteHistory = ivDeleteHistory;
    this.llHistoryHeader = llHistoryHeader;
    this.llRecommendSection = llRecommendSection;
    this.llSearchTop = llSearchTop;
    this.rvRecommend = rvRecommend;
    this.rvSearchResult = rvSearchResult;
    this.svSearchHome = svSearchHome;
    this.tvEmpty = tvEmpty;
    this.tvHotTitle = tvHotTitle;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root take layout params suited to it, while it stays
    // unattached until the addView below.
    View root = inflater.inflate(R.layout.activity_dial_search, parent, false);
    // attachToParent set to true with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.et_search;
      // findChildViewById returns null rather than throwing when the id is absent, which lets each
      // step break out with id still set.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_history_tags;
      FlexboxLayout flHistoryTags = ViewBindings.findChildViewById(rootView, id);
      if (flHistoryTags == null) {
        break missingId;
      }

      id = R.id.fl_hot_tags;
      FlexboxLayout flHotTags = ViewBindings.findChildViewById(rootView, id);
      if (flHotTags == null) {
        break missingId;
      }

      id = R.id.fl_search_result;
      FrameLayout flSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (flSearchResult == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_history;
      ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.ll_history_header;
      LinearLayout llHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryHeader == null) {
        break missingId;
      }

      id = R.id.ll_recommend_section;
      LinearLayout llRecommendSection = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendSection == null) {
        break missingId;
      }

      id = R.id.ll_search_top;
      LinearLayout llSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTop == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.sv_search_home;
      NestedScrollView svSearchHome = ViewBindings.findChildViewById(rootView, id);
      if (svSearchHome == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; a root of another type throws
      // ClassCastException here.
      return new ActivityDialSearchBinding((LinearLayout) rootView, etSearch, flHistoryTags,
          flHotTags, flSearchResult, ivBack, ivDeleteHistory, llHistoryHeader, llRecommendSection,
          llSearchTop, rvRecommend, rvSearchResult, svSearchHome, tvEmpty, tvHotTitle,
          tvRecommendTitle, tvSearch);
    }
    // Converts the remembered id into its resource name. If, say, rv_recommend is missing, the
    // first nine lookups succeed, id is left at R.id.rv_recommend, and the message names it. Later
    // ids such as tv_search are never checked, so only one missing view is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local both use the name missingId; Java keeps label names separate from
    // variable names, so they do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
