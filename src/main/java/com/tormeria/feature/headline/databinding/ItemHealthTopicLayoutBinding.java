/*
 * Inflates or wraps the item_health_topic_layout layout and holds typed references to a nested
 * container, an ImageFilterView and four text views. inflate delegates to bind, which searches the
 * root's descendants for each ID in turn and passes the results to the private constructor. A
 * missing child ends binding with a NullPointerException naming its resource ID.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headline.R;

public final class ItemHealthTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found among the root's descendants, so it is a separate object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clTopicLv;

  @NonNull
  public final ImageFilterView ivTopicLvPc;

  @NonNull
  public final TextView tvListenNum;

  @NonNull
  public final TextView tvPlayState;

  @NonNull
  public final TextView tvTopicDec;

  @NonNull
  public final TextView tvTopicTitle;

  private ItemHealthTopicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopicLv, @NonNull ImageFilterView ivTopicLvPc,
      @NonNull TextView tvListenNum, @NonNull TextView tvPlayState, @NonNull TextView tvTopicDec,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.clTopicLv = clTopicLv;
    this.ivTopicLvPc = ivTopicLvPc;
    this.tvListenNum = tvListenNum;
    this.tvPlayState = tvPlayState;
    this.tvTopicDec = tvTopicDec;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_health_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthTopicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six IDs are checked in this order. For example, if tv_play_state is missing, the four
    // earlier lookups succeed, the block breaks with id set to tv_play_state, and tv_topic_dec and
    // tv_topic_title are never searched.
    missingId: {
      id = R.id.cl_topic_lv;
      ConstraintLayout clTopicLv = ViewBindings.findChildViewById(rootView, id);
      if (clTopicLv == null) {
        break missingId;
      }

      id = R.id.iv_topic_lv_pc;
      ImageFilterView ivTopicLvPc = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicLvPc == null) {
        break missingId;
      }

      id = R.id.tv_listen_num;
      TextView tvListenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvListenNum == null) {
        break missingId;
      }

      id = R.id.tv_play_state;
      TextView tvPlayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayState == null) {
        break missingId;
      }

      id = R.id.tv_topic_dec;
      TextView tvTopicDec = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDec == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The cast of the root comes after every lookup, so a wrong root type surfaces as a
      // ClassCastException only when all children were present.
      return new ItemHealthTopicLayoutBinding((ConstraintLayout) rootView, clTopicLv, ivTopicLvPc,
          tvListenNum, tvPlayState, tvTopicDec, tvTopicTitle);
    }
    // The exception text is the fixed prefix joined to the resolved resource name of the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
