/*
 * Binds the search home layout: inflate expands R.layout.activity_media_search_home and bind
 * resolves twelve children before wrapping them with the ConstraintLayout root. Among them are the
 * input EditText with its cancel icon, the hot-search list and tab text, and two FrameLayout
 * containers. Lookups run in a fixed order and stop at the first missing ID, which becomes an
 * exception naming that ID. A returned binding therefore always has every field set.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

/**
 * 搜索首页布局绑定
 */
public final class ActivityMediaSearchHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View, so the layout may use any view class under this ID without breaking the
   * lookup; the same holds for searchBg and statusHolderView.
   */
  @NonNull
  public final View contentBg;

  @NonNull
  public final LinearLayout hotSearchList;

  @NonNull
  public final TextView hotSearchTabText;

  @NonNull
  public final ImageView inputCancelIv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final View searchBg;

  /**
   * The lookup casts to the declared type, so the layout must place a ScrollView or a subclass
   * here. A different class under this ID fails with ClassCastException at its assignment in bind,
   * not with the missing-view error.
   */
  @NonNull
  public final ScrollView searchHistoryAndRedLayout;

  @NonNull
  public final FrameLayout searchHistoryContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FrameLayout searchResultContainer;

  @NonNull
  public final View statusHolderView;

  /**
   * Private; bind calls it only once all twelve lookups have succeeded, and the fields it fills
   * are final, so they cannot be reassigned later.
   */
  private ActivityMediaSearchHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull View contentBg, @NonNull LinearLayout hotSearchList,
      @NonNull TextView hotSearchTabText, @NonNull ImageView inputCancelIv, @NonNull EditText inputEt,
      @NonNull View searchBg, @NonNull ScrollView searchHistoryAndRedLayout,
      @NonNull FrameLayout searchHistoryContainer, @NonNull ImageView searchIcon,
      @NonNull FrameLayout searchResultContainer, @NonNull View statusHolderView) {
    this.rootView = rootView;
    this.back = back;
    this.contentBg = contentBg;
    this.hotSearchList = hotSearchList;
    this.hotSearchTabText = hotSearchTabText;
    this.inputCancelIv = inputCancelIv;
    this.inputEt = inputEt;
    this.searchBg = searchBg;
    this.searchHistoryAndRedLayout = searchHistoryAndRedLayout;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchIcon = searchIcon;
    this.searchResultContainer = searchResultContainer;
    this.statusHolderView = statusHolderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is left unattached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build LayoutParams for the root from
    // the parent's type, while the attach itself is left to addView below. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_search_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaSearchHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, if a break is taken, it still holds the ID
      // that failed.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.hot_search_list;
      LinearLayout hotSearchList = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchList == null) {
        break missingId;
      }

      id = R.id.hot_search_tab_text;
      TextView hotSearchTabText = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTabText == null) {
        break missingId;
      }

      id = R.id.input_cancel_iv;
      ImageView inputCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (inputCancelIv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.search_bg;
      View searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.search_history_and_red_layout;
      ScrollView searchHistoryAndRedLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryAndRedLayout == null) {
        break missingId;
      }

      id = R.id.search_history_container;
      FrameLayout searchHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      FrameLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.status_holder_view;
      View statusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (statusHolderView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; a root of another
      // class throws ClassCastException here, after all twelve children were found.
      return new ActivityMediaSearchHomeBinding((ConstraintLayout) rootView, back, contentBg,
          hotSearchList, hotSearchTabText, inputCancelIv, inputEt, searchBg,
          searchHistoryAndRedLayout, searchHistoryContainer, searchIcon, searchResultContainer,
          statusHolderView);
    }
    // For example, a root holding everything except status_holder_view reaches here with id equal
    // to R.id.status_holder_view. getResourceName turns that into a package:id/status_holder_view
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
