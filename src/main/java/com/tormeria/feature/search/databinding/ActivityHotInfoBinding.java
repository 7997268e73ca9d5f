/*
 * Gives typed, non-null references to the views of the activity_hot_info layout. Either inflate
 * method builds the layout and passes its root to bind. bind looks up each required child by id
 * and constructs the binding only when every lookup succeeds; otherwise it throws, naming the
 * first id not found. The ConstraintLayout root is held twice, privately for getRoot and as the
 * public rootView field, and bind sets both to the same object.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.search.R;

public final class ActivityHotInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and into rootView, so both fields
   * always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatEditText etAiSearchEditText;

  @NonNull
  public final LinearLayout llHistoryParticularSearch;

  @NonNull
  public final MyTitleBar myTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a child lookup: bind fills it by casting the inflated root, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvHotInfoSearchBack;

  @NonNull
  public final AppCompatTextView tvHotInfoText;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * non-null view.
   */
  private ActivityHotInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etAiSearchEditText,
      @NonNull LinearLayout llHistoryParticularSearch, @NonNull MyTitleBar myTitleBar,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView2,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvHotInfoSearchBack, @NonNull AppCompatTextView tvHotInfoText) {
    this.rootView_ = rootView;
    this.etAiSearchEditText = etAiSearchEditText;
    this.llHistoryParticularSearch = llHistoryParticularSearch;
    this.myTitleBar = myTitleBar;
    this.recyclerView = recyclerView;
    this.rootView = rootView2;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHotInfoSearchBack = tvHotInfoSearchBack;
    this.tvHotInfoText = tvHotInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityHotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards. A true attachToParent therefore needs
    // a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_hot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id holds the one that failed. The
    // lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.et_ai_search_edit_text;
      AppCompatEditText etAiSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (etAiSearchEditText == null) {
        break missingId;
      }

      id = R.id.ll_history_particular_search;
      LinearLayout llHistoryParticularSearch = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryParticularSearch == null) {
        break missingId;
      }

      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_hot_info_search_back;
      AppCompatTextView tvHotInfoSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (tvHotInfoSearchBack == null) {
        break missingId;
      }

      id = R.id.tv_hot_info_text;
      AppCompatTextView tvHotInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvHotInfoText == null) {
        break missingId;
      }

      return new ActivityHotInfoBinding(rootView2, etAiSearchEditText, llHistoryParticularSearch,
          myTitleBar, recyclerView, rootView2, smartRefreshLayout, tvHotInfoSearchBack, tvHotInfoText);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
