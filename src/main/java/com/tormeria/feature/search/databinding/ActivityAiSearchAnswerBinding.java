/*
 * Binds the views of the activity_ai_search_answer layout to typed fields so callers can reach
 * them without their own findViewById calls. Either inflate overload builds the hierarchy and
 * hands its root to bind. bind looks up every required id under that root in a fixed order and
 * creates the instance through the private constructor. The fields are final and set once, so a
 * binding always reflects the hierarchy it was bound to. If any id has no matching view, bind
 * throws a NullPointerException naming the first missing id and never returns a partly filled
 * binding.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.feature.search.R;
import com.tormeria.feature.search.view.CustomScrollView;

public final class ActivityAiSearchAnswerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field below is non-null once construction finishes, because bind returns only after
   * each lookup has succeeded, so callers need no null checks on them.
   */
  @NonNull
  public final LinearLayout clearAll;

  @NonNull
  public final AppCompatEditText etAiSearchEditText;

  @NonNull
  public final AppCompatImageView ivAiSearchHistoryResult;

  @NonNull
  public final AppCompatImageView ivClearText;

  @NonNull
  public final ImageView ivSearchResultAnalysisIcon;

  @NonNull
  public final ImageView ivSearchResultArrangeIcon;

  /**
   * Paired by name with the ImageView fields above, but bind looks each one up separately, so the
   * layout must contain a LottieAnimationView at this id as well.
   */
  @NonNull
  public final LottieAnimationView lavSearchResultAnalysisIcon;

  @NonNull
  public final LottieAnimationView lavSearchResultArrangeIcon;

  @NonNull
  public final LinearLayout llAiSearchExpandScope;

  @NonNull
  public final LinearLayout llAiSearchLoading;

  @NonNull
  public final LinearLayout llAiSearchResult;

  @NonNull
  public final LinearLayout llAiSearchResultProgress;

  @NonNull
  public final LinearLayout llAiSearchResultSource;

  @NonNull
  public final LinearLayout llAiSearchResultSourceTitle;

  @NonNull
  public final LinearLayout llAiSearchStopBtn;

  @NonNull
  public final LinearLayout llAiSearchSuccess;

  @NonNull
  public final LinearLayout llHistoryParticularSearch;

  @NonNull
  public final LinearLayout llSearchResultAnalysis;

  @NonNull
  public final LinearLayout llSearchResultArrange;

  @NonNull
  public final LinearLayout llStopAnswerTitle;

  @NonNull
  public final LinearLayout llTvAiSearchResultItemContentBtn;

  /**
   * Filled from the id recyclerView_source in bind; that id and this field must be kept in step if
   * either is renamed.
   */
  @NonNull
  public final RecyclerView recyclerViewSource;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAiSearchResultBack;

  @NonNull
  public final AppCompatTextView tvAiSearchResultItemContent;

  @NonNull
  public final AppCompatTextView tvAiSearchResultTitle;

  @NonNull
  public final AppCompatTextView tvAiSearchShowSourceBtn;

  @NonNull
  public final AppCompatTextView tvAiSearchSourceNum;

  @NonNull
  public final AppCompatTextView tvSearchResultAnalysisText;

  @NonNull
  public final AppCompatTextView tvSearchResultArrangeText;

  @NonNull
  public final AppCompatTextView tvSearchResultCopy;

  @NonNull
  public final AppCompatTextView tvSearchResultStopText;

  /**
   * Private so that only bind can create instances, which ensures every argument was checked for
   * null first. Many parameters share the LinearLayout or AppCompatTextView type, so a reordered
   * argument at the call site still compiles and silently wires the wrong view to a field.
   */
  private ActivityAiSearchAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clearAll, @NonNull AppCompatEditText etAiSearchEditText,
      @NonNull AppCompatImageView ivAiSearchHistoryResult,
      @NonNull AppCompatImageView ivClearText, @NonNull ImageView ivSearchResultAnalysisIcon,
      @NonNull ImageView ivSearchResultArrangeIcon,
      @NonNull LottieAnimationView lavSearchResultAnalysisIcon,
      @NonNull LottieAnimationView lavSearchResultArrangeIcon,
      @NonNull LinearLayout llAiSearchExpandScope, @NonNull LinearLayout llAiSearchLoading,
      @NonNull LinearLayout llAiSearchResult, @NonNull LinearLayout llAiSearchResultProgress,
      @NonNull LinearLayout llAiSearchResultSource,
      @NonNull LinearLayout llAiSearchResultSourceTitle,
      @NonNull LinearLayout llAiSearchStopBtn, @NonNull LinearLayout llAiSearchSuccess,
      @NonNull LinearLayout llHistoryParticularSearch,
      @NonNull LinearLayout llSearchResultAnalysis,
      @NonNull LinearLayout llSearchResultArrange, @NonNull LinearLayout llStopAnswerTitle,
      @NonNull LinearLayout llTvAiSearchResultItemContentBtn,
      @NonNull RecyclerView recyclerViewSource, @NonNull CustomScrollView scrollView,
      @NonNull AppCompatTextView tvAiSearchResultBack,
      @NonNull AppCompatTextView tvAiSearchResultItemContent,
      @NonNull AppCompatTextView tvAiSearchResultTitle,
      @NonNull AppCompatTextView tvAiSearchShowSourceBtn,
      @NonNull AppCompatTextView tvAiSearchSourceNum,
      @NonNull AppCompatTextView tvSearchResultAnalysisText,
      @NonNull AppCompatTextView tvSearchResultArrangeText,
      @NonNull AppCompatTextView tvSearchResultCopy,
      @NonNull AppCompatTextView tvSearchResultStopText) {
    // Plain assignments with no checks of their own; the non-null contract rests entirely on bind.
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.etAiSearchEditText = etAiSearchEditText;
    this.ivAiSearchHistoryResult = ivAiSearchHistoryResult;
    this.ivClearText = ivClearText;
    this.ivSearchResultAnalysisIcon = ivSearchResultAnalysisIcon;
    this.ivSearchResultArrangeIcon = ivSearchResultArrangeIcon;
    this.lavSearchResultAnalysisIcon = lavSearchResultAnalysisIcon;
    this.lavSearchResultArrangeIcon = lavSearchResultArrangeIcon;
    this.llAiSearchExpandScope = llAiSearchExpandScope;
    this.llAiSearchLoading = llAiSearchLoading;
    this.llAiSearchResult = llAiSearchResult;
    this.llAiSearchResultProgress = llAiSearchResultProgress;
    this.llAiSearchResultSource = llAiSearchResultSource;
    this.llAiSearchResultSourceTitle = llAiSearchResultSourceTitle;
    this.llAiSearchStopBtn = llAiSearchStopBtn;
    this.llAiSearchSuccess = llAiSearchSuccess;
    this.llHistoryParticularSearch = llHistoryParticularSearch;
    this.llSearchResultAnalysis = llSearchResultAnalysis;
    this.llSearchResultArrange = llSearchResultArrange;
    this.llStopAnswerTitle = llStopAnswerTitle;
    this.llTvAiSearchResultItemContentBtn = llTvAiSearchResultItemContentBtn;
    this.recyclerViewSource = recyclerViewSource;
    this.scrollView = scrollView;
    this.tvAiSearchResultBack = tvAiSearchResultBack;
    this.tvAiSearchResultItemContent = tvAiSearchResultItemContent;
    this.tvAiSearchResultTitle = tvAiSearchResultTitle;
    this.tvAiSearchShowSourceBtn = tvAiSearchShowSourceBtn;
    this.tvAiSearchSourceNum = tvAiSearchSourceNum;
    this.tvSearchResultAnalysisText = tvSearchResultAnalysisText;
    this.tvSearchResultArrangeText = tvSearchResultArrangeText;
    this.tvSearchResultCopy = tvSearchResultCopy;
    this.tvSearchResultStopText = tvSearchResultStopText;
  }

  /**
   * Returns the LinearLayout that bind received, which is the top of the inflated hierarchy and
   * not any container it was later added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build LayoutParams from, so layout
   * attributes on the XML root are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityAiSearchAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSearchAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because the inflater would then
    // return the parent instead of the new root, and bind must receive the layout's own root. A
    // non-null parent still lets the inflater create LayoutParams of the matching type.
    View root = inflater.inflate(R.layout.activity_ai_search_answer, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before bind runs, so if an id is missing the exception comes
    // from bind after the view has already been attached.
    return bind(root);
  }

  /**
   * Works on an already inflated hierarchy. The argument must be the layout's root LinearLayout:
   * every lookup searches under it, and it is cast to LinearLayout once all lookups succeed.
   */
  @NonNull
  public static ActivityAiSearchAnswerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block used as a forward jump: a failed lookup breaks out to the throw below with id
    // still holding the failed id, while full success returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both clear_all and
      // scrollView were absent, id would still hold R.id.clear_all at the break and only clear_all
      // would be reported.
      id = R.id.clear_all;
      LinearLayout clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.et_ai_search_edit_text;
      // findChildViewById is generic, so this assignment casts its result to AppCompatEditText; a
      // view of another class at this id throws ClassCastException here instead of reaching the
      // missing-view message.
      AppCompatEditText etAiSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (etAiSearchEditText == null) {
        break missingId;
      }

      id = R.id.iv_ai_search_history_result;
      AppCompatImageView ivAiSearchHistoryResult = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSearchHistoryResult == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      AppCompatImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_search_result_analysis_icon;
      ImageView ivSearchResultAnalysisIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchResultAnalysisIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_result_arrange_icon;
      ImageView ivSearchResultArrangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchResultArrangeIcon == null) {
        break missingId;
      }

      id = R.id.lav_search_result_analysis_icon;
      LottieAnimationView lavSearchResultAnalysisIcon = ViewBindings.findChildViewById(rootView, id);
      if (lavSearchResultAnalysisIcon == null) {
        break missingId;
      }

      id = R.id.lav_search_result_arrange_icon;
      LottieAnimationView lavSearchResultArrangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (lavSearchResultArrangeIcon == null) {
        break missingId;
      }

      id = R.id.ll_ai_search_expand_scope;
      LinearLayout llAiSearchExpandScope = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchExpandScope == null) {
        break missingId;
      }

      id = R.id.ll_ai_search_loading;
      LinearLayout llAiSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchLoading == null) {
        break missingId;
      }

      id = R.id.ll_ai_search_result;
      LinearLayout llAiSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchResult == null) {
        break missingId;
      }

      id = R.id.ll_ai_search_result_progress;
      LinearLayout llAiSearchResultProgress = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchResultProgress == null) {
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

      id = R.id.ll_ai_search_stop_btn;
      LinearLayout llAiSearchStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchStopBtn == null) {
        break missingId;
      }

      id = R.id.ll_ai_search_success;
      LinearLayout llAiSearchSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchSuccess == null) {
        break missingId;
      }

      id = R.id.ll_history_particular_search;
      LinearLayout llHistoryParticularSearch = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryParticularSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_result_analysis;
      LinearLayout llSearchResultAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResultAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_search_result_arrange;
      LinearLayout llSearchResultArrange = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResultArrange == null) {
        break missingId;
      }

      id = R.id.ll_stop_answer_title;
      LinearLayout llStopAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (llStopAnswerTitle == null) {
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

      id = R.id.scrollView;
      // CustomScrollView is this module's own class, so the view at id scrollView must be that
      // class or a subclass for the cast in this assignment to succeed.
      CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_ai_search_result_back;
      AppCompatTextView tvAiSearchResultBack = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchResultBack == null) {
        break missingId;
      }

      id = R.id.tv_ai_search_result_item_content;
      AppCompatTextView tvAiSearchResultItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchResultItemContent == null) {
        break missingId;
      }

      id = R.id.tv_ai_search_result_title;
      AppCompatTextView tvAiSearchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_ai_search_show_source_btn;
      AppCompatTextView tvAiSearchShowSourceBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchShowSourceBtn == null) {
        break missingId;
      }

      id = R.id.tv_ai_search_source_num;
      AppCompatTextView tvAiSearchSourceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchSourceNum == null) {
        break missingId;
      }

      id = R.id.tv_search_result_analysis_text;
      AppCompatTextView tvSearchResultAnalysisText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultAnalysisText == null) {
        break missingId;
      }

      id = R.id.tv_search_result_arrange_text;
      AppCompatTextView tvSearchResultArrangeText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultArrangeText == null) {
        break missingId;
      }

      id = R.id.tv_search_result_copy;
      AppCompatTextView tvSearchResultCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCopy == null) {
        break missingId;
      }

      id = R.id.tv_search_result_stop_text;
      AppCompatTextView tvSearchResultStopText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultStopText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast last, so a root
      // that is not a LinearLayout fails with ClassCastException only after all child ids were
      // found. The argument order must match the constructor's parameter order.
      return new ActivityAiSearchAnswerBinding((LinearLayout) rootView, clearAll, etAiSearchEditText,
          ivAiSearchHistoryResult, ivClearText, ivSearchResultAnalysisIcon,
          ivSearchResultArrangeIcon, lavSearchResultAnalysisIcon, lavSearchResultArrangeIcon,
          llAiSearchExpandScope, llAiSearchLoading, llAiSearchResult, llAiSearchResultProgress,
          llAiSearchResultSource, llAiSearchResultSourceTitle, llAiSearchStopBtn,
          llAiSearchSuccess, llHistoryParticularSearch, llSearchResultAnalysis,
          llSearchResultArrange, llStopAnswerTitle, llTvAiSearchResultItemContentBtn,
          recyclerViewSource, scrollView, tvAiSearchResultBack, tvAiSearchResultItemContent,
          tvAiSearchResultTitle, tvAiSearchShowSourceBtn, tvAiSearchSourceNum,
          tvSearchResultAnalysisText, tvSearchResultArrangeText, tvSearchResultCopy,
          tvSearchResultStopText);
    }
    // getResourceName turns the failed integer id into its full resource name in the form
    // package:id/entry; for example, the name ends in id/tv_search_result_copy when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists for a layout that lacks any of these views; bind fails immediately
    // with the name of the first missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
