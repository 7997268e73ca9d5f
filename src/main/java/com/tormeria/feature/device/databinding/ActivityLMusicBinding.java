/*
 * Wraps the activity_l_music layout, exposing fourteen children, among them a seek bar, a nested
 * ConstraintLayout, a card, an image, a LinearLayoutCompat, a RecyclerView, seven text views and a
 * title bar, as typed final fields. Inflate builds the tree and hands its root to bind; bind finds
 * each child under that root in a fixed order and passes them all to the private constructor. If a
 * lookup fails, bind throws and no instance is produced.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityLMusicBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; clLayout is a second, separate
   * ConstraintLayout found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar asbProgress;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final CardView cvUsed;

  @NonNull
  public final AppCompatImageView ivPlayAll;

  @NonNull
  public final LinearLayoutCompat llcEmptyLayout;

  @NonNull
  public final RecyclerView rvLMusic;

  @NonNull
  public final AppCompatTextView tvAvailable;

  @NonNull
  public final AppCompatTextView tvDown;

  @NonNull
  public final AppCompatTextView tvOccupy;

  @NonNull
  public final AppCompatTextView tvOccupyDes;

  @NonNull
  public final AppCompatTextView tvPlayAll;

  @NonNull
  public final AppCompatTextView tvRecordEntry;

  @NonNull
  public final AppCompatTextView tvUsed;

  @NonNull
  public final MyTitleBar viewBar;

  /**
   * Takes fifteen views by position, seven of them AppCompatTextView; a swapped pair of those
   * compiles yet binds the wrong view to each field, so the order must match the call in bind.
   */
  private ActivityLMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar asbProgress, @NonNull ConstraintLayout clLayout,
      @NonNull CardView cvUsed, @NonNull AppCompatImageView ivPlayAll,
      @NonNull LinearLayoutCompat llcEmptyLayout, @NonNull RecyclerView rvLMusic,
      @NonNull AppCompatTextView tvAvailable, @NonNull AppCompatTextView tvDown,
      @NonNull AppCompatTextView tvOccupy, @NonNull AppCompatTextView tvOccupyDes,
      @NonNull AppCompatTextView tvPlayAll, @NonNull AppCompatTextView tvRecordEntry,
      @NonNull AppCompatTextView tvUsed, @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.asbProgress = asbProgress;
    this.clLayout = clLayout;
    this.cvUsed = cvUsed;
    this.ivPlayAll = ivPlayAll;
    this.llcEmptyLayout = llcEmptyLayout;
    this.rvLMusic = rvLMusic;
    this.tvAvailable = tvAvailable;
    this.tvDown = tvDown;
    this.tvOccupy = tvOccupy;
    this.tvOccupyDes = tvOccupyDes;
    this.tvPlayAll = tvPlayAll;
    this.tvRecordEntry = tvRecordEntry;
    this.tvUsed = tvUsed;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container to derive layout params from, so the root's layout size
    // attributes are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of the parent, which is what
    // bind needs; the parent only supplies layout params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_l_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLMusicBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Fourteen lookups run in order, each breaking out on null; no view is checked twice and none
    // is optional.
    missingId: {
      id = R.id.asb_progress;
      AppCompatSeekBar asbProgress = ViewBindings.findChildViewById(rootView, id);
      if (asbProgress == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      // Lookups search the whole subtree under rootView, so a child is found however deeply the
      // layout nests it.
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.cv_used;
      CardView cvUsed = ViewBindings.findChildViewById(rootView, id);
      if (cvUsed == null) {
        break missingId;
      }

      id = R.id.iv_play_all;
      AppCompatImageView ivPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAll == null) {
        break missingId;
      }

      id = R.id.llc_empty_layout;
      LinearLayoutCompat llcEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llcEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_l_music;
      RecyclerView rvLMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvLMusic == null) {
        break missingId;
      }

      id = R.id.tv_available;
      AppCompatTextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_down;
      AppCompatTextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_occupy;
      AppCompatTextView tvOccupy = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupy == null) {
        break missingId;
      }

      id = R.id.tv_occupy_des;
      AppCompatTextView tvOccupyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupyDes == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      AppCompatTextView tvPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      id = R.id.tv_record_entry;
      AppCompatTextView tvRecordEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEntry == null) {
        break missingId;
      }

      id = R.id.tv_used;
      AppCompatTextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeeded; the cast needs the layout's top view to
      // be a ConstraintLayout, otherwise ClassCastException is thrown.
      return new ActivityLMusicBinding((ConstraintLayout) rootView, asbProgress, clLayout, cvUsed,
          ivPlayAll, llcEmptyLayout, rvLMusic, tvAvailable, tvDown, tvOccupy, tvOccupyDes, tvPlayAll,
          tvRecordEntry, tvUsed, viewBar);
    }
    // Example: if rv_l_music is missing, the break skips the remaining eight lookups and the
    // message ends with a name like package:id/rv_l_music; a later missing view such as view_bar
    // would go unreported in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
