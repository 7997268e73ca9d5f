/*
 * Wraps an inflated activity_breath_music_explain layout in a typed holder whose fifteen public
 * final fields point at views looked up by id. Callers either pass a LayoutInflater to an inflate
 * overload, which inflates the layout and hands its root to bind, or call bind directly on a view
 * that already holds this layout. bind resolves every id before the private constructor runs, so a
 * built instance never has a null field. A missing id stops construction with an exception
 * instead.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityBreathMusicExplainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given root to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnVip;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RecyclerView labelsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainTip;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip02;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; each
   * field is assigned once here and never changes.
   */
  private ActivityBreathMusicExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnVip, @NonNull CardView cardView, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull RecyclerView labelsView,
      @NonNull RecyclerView recyclerView, @NonNull MyTitleBar titleBar,
      @NonNull TextView tvExplain, @NonNull TextView tvExplainTip,
      @NonNull AppCompatTextView tvLabel, @NonNull TextView tvMin, @NonNull AppCompatTextView tvNum,
      @NonNull TextView tvTip, @NonNull TextView tvTip02, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.labelsView = labelsView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvExplain = tvExplain;
    this.tvExplainTip = tvExplainTip;
    this.tvLabel = tvLabel;
    this.tvMin = tvMin;
    this.tvNum = tvNum;
    this.tvTip = tvTip;
    this.tvTip02 = tvTip02;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreathMusicExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreathMusicExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the returned view
    // is the layout's own root and not the parent, which is what bind must receive; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_breath_music_explain, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreathMusicExplainBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // id lives outside the labelled block so that after any break it still holds the id that
    // failed, e.g. if btnVip is found but cardView is not, id equals R.id.cardView when the
    // message is built.
    missingId: {
      id = R.id.btnVip;
      // A null result, meaning nothing under rootView carries this id, becomes a break instead of
      // an immediate exception.
      LinearLayoutCompat btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.labelsView;
      RecyclerView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExplainTip;
      TextView tvExplainTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainTip == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip02;
      TextView tvTip02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip02 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast still throws ClassCastException
      // if rootView is not a ConstraintLayout, since only ids were checked above.
      return new ActivityBreathMusicExplainBinding((ConstraintLayout) rootView, btnVip, cardView,
          ivCover, ivPlay, labelsView, recyclerView, titleBar, tvExplain, tvExplainTip, tvLabel,
          tvMin, tvNum, tvTip, tvTip02, tvTitle);
    }
    // Converts the numeric id into its full resource name, so a missing tvTip02 is reported by a
    // name ending in id/tvTip02 rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a broken layout at bind time instead of at the first later use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
