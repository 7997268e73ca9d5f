/*
 * Binds the activity_ai_search_hot_info layout to typed view fields: inflate builds the hierarchy
 * and hands its root to bind, which looks up five child ids in order and throws a
 * NullPointerException naming the first one it cannot find. The ConstraintLayout root is held
 * twice, privately as root for getRoot and publicly as rootView, and both refer to the same
 * object.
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
import com.tormeria.feature.search.R;

public final class ActivityAiSearchHotInfoBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatEditText etAiSearchEditText;

  @NonNull
  public final LinearLayout llHistoryParticularSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view at id smartRefreshLayout must be a SmartRefreshLayout or a subclass, or the generic
   * lookup in bind throws ClassCastException on assignment.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvHotInfoSearchBack;

  @NonNull
  public final AppCompatTextView tvHotInfoText;

  /**
   * Receives the root twice, as root and as rootView; bind passes the same cast view for both.
   */
  private ActivityAiSearchHotInfoBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatEditText etAiSearchEditText,
      @NonNull LinearLayout llHistoryParticularSearch, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvHotInfoSearchBack, @NonNull AppCompatTextView tvHotInfoText) {
    this.root = root;
    this.etAiSearchEditText = etAiSearchEditText;
    this.llHistoryParticularSearch = llHistoryParticularSearch;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHotInfoSearchBack = tvHotInfoSearchBack;
    this.tvHotInfoText = tvHotInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAiSearchHotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSearchHotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the new root and not parent; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_ai_search_hot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSearchHotInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself fills the public rootView field, so it is cast here instead of being
      // looked up by id. Because this cast sits between lookups, a root that is not a
      // ConstraintLayout throws ClassCastException before smartRefreshLayout and the later ids are
      // checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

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

      return new ActivityAiSearchHotInfoBinding((ConstraintLayout) rootView, etAiSearchEditText,
          llHistoryParticularSearch, recyclerView, rootView1, smartRefreshLayout,
          tvHotInfoSearchBack, tvHotInfoText);
    }
    // id still holds the lookup that failed, for example R.id.smartRefreshLayout when that view is
    // absent, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
