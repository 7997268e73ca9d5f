/*
 * Gives typed, non-null references to the views of the activity_hot_info_detail layout, including
 * a WebView and a title bar. inflate builds the layout and hands its root to bind. bind finds each
 * of five children by id in a fixed order and throws, naming the first one absent. Only when all
 * five are found does it wrap them with the root, cast to ConstraintLayout.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.search.R;

public final class ActivityHotInfoDetailBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etAiSearchEditText;

  @NonNull
  public final WebView hotInfoWebView;

  @NonNull
  public final LinearLayout llHistoryParticularSearch;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvHotInfoDetailBack;

  /**
   * Only bind calls this, after checking that every view is non-null.
   */
  private ActivityHotInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etAiSearchEditText, @NonNull WebView hotInfoWebView,
      @NonNull LinearLayout llHistoryParticularSearch, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvHotInfoDetailBack) {
    this.rootView = rootView;
    this.etAiSearchEditText = etAiSearchEditText;
    this.hotInfoWebView = hotInfoWebView;
    this.llHistoryParticularSearch = llHistoryParticularSearch;
    this.titleBar = titleBar;
    this.tvHotInfoDetailBack = tvHotInfoDetailBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand when asked; attachToParent true with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_hot_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotInfoDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is updated before every lookup, so a break leaves it on the failing view.
    missingId: {
      id = R.id.et_ai_search_edit_text;
      AppCompatEditText etAiSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (etAiSearchEditText == null) {
        break missingId;
      }

      id = R.id.hot_info_web_view;
      WebView hotInfoWebView = ViewBindings.findChildViewById(rootView, id);
      if (hotInfoWebView == null) {
        break missingId;
      }

      id = R.id.ll_history_particular_search;
      LinearLayout llHistoryParticularSearch = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryParticularSearch == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_hot_info_detail_back;
      AppCompatTextView tvHotInfoDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (tvHotInfoDetailBack == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityHotInfoDetailBinding((ConstraintLayout) rootView, etAiSearchEditText,
          hotInfoWebView, llHistoryParticularSearch, titleBar, tvHotInfoDetailBack);
    }
    // getResourceName yields the full package:type/entry name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
