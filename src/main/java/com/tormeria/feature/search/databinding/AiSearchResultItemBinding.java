/*
 * Binds the ai_search_result_item layout, whose root is a LinearLayout, to ten typed child views:
 * five LinearLayouts, a nested RecyclerView and four text views. Either inflate overload creates
 * the root and delegates to bind, which can also be called directly on a view inflated elsewhere.
 * bind resolves all ten children by id one after another and builds the binding only if none is
 * missing. The first absent id is reported in a NullPointerException.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.search.R;

public final class AiSearchResultItemBinding implements ViewBinding {
  /**
   * Root of the item, a LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAiSearchLoading;

  @NonNull
  public final LinearLayout llAiSearchResultSource;

  @NonNull
  public final LinearLayout llAiSearchResultSourceTitle;

  @NonNull
  public final LinearLayout llAiSearchSuccess;

  @NonNull
  public final LinearLayout llTvAiSearchResultItemContentBtn;

  /**
   * This binding only looks up the nested list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewSource;

  @NonNull
  public final AppCompatTextView tvAiSearchResultItemContent;

  @NonNull
  public final AppCompatTextView tvAiSearchResultItemQuestion;

  @NonNull
  public final AppCompatTextView tvAiSearchSourceNum;

  @NonNull
  public final AppCompatTextView tvSearchResultCopy;

  /**
   * Private; bind calls it only once all ten lookups have returned non-null views, so every field
   * is set.
   */
  private AiSearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAiSearchLoading, @NonNull LinearLayout llAiSearchResultSource,
      @NonNull LinearLayout llAiSearchResultSourceTitle,
      @NonNull LinearLayout llAiSearchSuccess,
      @NonNull LinearLayout llTvAiSearchResultItemContentBtn,
      @NonNull RecyclerView recyclerViewSource,
      @NonNull AppCompatTextView tvAiSearchResultItemContent,
      @NonNull AppCompatTextView tvAiSearchResultItemQuestion,
      @NonNull AppCompatTextView tvAiSearchSourceNum, @NonNull AppCompatTextView tvSearchResultCopy) {
    this.rootView = rootView;
    this.llAiSearchLoading = llAiSearchLoading;
    this.llAiSearchResultSource = llAiSearchResultSource;
    this.llAiSearchResultSourceTitle = llAiSearchResultSourceTitle;
    this.llAiSearchSuccess = llAiSearchSuccess;
    this.llTvAiSearchResultItemContentBtn = llTvAiSearchResultItemContentBtn;
    this.recyclerViewSource = recyclerViewSource;
    this.tvAiSearchResultItemContent = tvAiSearchResultItemContent;
    this.tvAiSearchResultItemQuestion = tvAiSearchResultItemQuestion;
    this.tvAiSearchSourceNum = tvAiSearchSourceNum;
    this.tvSearchResultCopy = tvSearchResultCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the root is added to parent here, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.ai_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSearchResultItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each of the ten steps assigns id first, so a break carries the id that failed. Order matters
    // when several views are missing: with both ll_ai_search_loading and tv_search_result_copy
    // absent, the message names ll_ai_search_loading.
    missingId: {
      id = R.id.ll_ai_search_loading;
      LinearLayout llAiSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchLoading == null) {
        break missingId;
      }

      id = R.id.ll_ai_search_result_source;
      LinearLayout llAiSearchResultSource = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchResultSource == null) {
        break missingId;
      }

      id = R.id.ll_ai_search_result_source_title;
      LinearLayout llAiSearchResultSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchResultSourceTitle == null) {
        break missingId;
      }

      id = R.id.ll_ai_search_success;
      LinearLayout llAiSearchSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchSuccess == null) {
        break missingId;
      }

      id = R.id.ll_tv_ai_search_result_item_content_btn;
      LinearLayout llTvAiSearchResultItemContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (llTvAiSearchResultItemContentBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView_source;
      RecyclerView recyclerViewSource = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSource == null) {
        break missingId;
      }

      id = R.id.tv_ai_search_result_item_content;
      AppCompatTextView tvAiSearchResultItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchResultItemContent == null) {
        break missingId;
      }

      id = R.id.tv_ai_search_result_item_question;
      AppCompatTextView tvAiSearchResultItemQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchResultItemQuestion == null) {
        break missingId;
      }

      id = R.id.tv_ai_search_source_num;
      AppCompatTextView tvAiSearchSourceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchSourceNum == null) {
        break missingId;
      }

      // Last lookup; passing it means all ten children exist.
      id = R.id.tv_search_result_copy;
      AppCompatTextView tvSearchResultCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCopy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another type throws
      // ClassCastException after all lookups pass.
      return new AiSearchResultItemBinding((LinearLayout) rootView, llAiSearchLoading,
          llAiSearchResultSource, llAiSearchResultSourceTitle, llAiSearchSuccess,
          llTvAiSearchResultItemContentBtn, recyclerViewSource, tvAiSearchResultItemContent,
          tvAiSearchResultItemQuestion, tvAiSearchSourceNum, tvSearchResultCopy);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
