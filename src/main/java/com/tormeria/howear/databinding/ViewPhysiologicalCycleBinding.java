/*
 * Binds the view_physiological_cycle layout to a holder for its root FrameLayout and eleven child
 * views: three image views, three LinearLayoutCompat containers and five text views. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks each child up by id
 * in a fixed order and stops at the first that is absent. Only when all eleven are found does bind
 * call the private constructor, so every public field of a returned holder is non-null. Callers
 * then reach the children through the final fields and the root through getRoot.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewPhysiologicalCycleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final LinearLayoutCompat ivData;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayoutCompat ivEmpty;

  @NonNull
  public final AppCompatImageView ivPhysiologicalTag;

  @NonNull
  public final LinearLayoutCompat llPhysiologicalCycle;

  @NonNull
  public final TextView tvPhysiologicalCycleTime;

  @NonNull
  public final TextView tvPhysiologicalText1;

  @NonNull
  public final TextView tvPhysiologicalText2;

  @NonNull
  public final TextView tvPhysiologicalValue1;

  @NonNull
  public final TextView tvPhysiologicalValue2;

  private ViewPhysiologicalCycleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull LinearLayoutCompat ivData,
      @NonNull AppCompatImageView ivDel, @NonNull LinearLayoutCompat ivEmpty,
      @NonNull AppCompatImageView ivPhysiologicalTag,
      @NonNull LinearLayoutCompat llPhysiologicalCycle, @NonNull TextView tvPhysiologicalCycleTime,
      @NonNull TextView tvPhysiologicalText1, @NonNull TextView tvPhysiologicalText2,
      @NonNull TextView tvPhysiologicalValue1, @NonNull TextView tvPhysiologicalValue2) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.ivPhysiologicalTag = ivPhysiologicalTag;
    this.llPhysiologicalCycle = llPhysiologicalCycle;
    this.tvPhysiologicalCycleTime = tvPhysiologicalCycleTime;
    this.tvPhysiologicalText1 = tvPhysiologicalText1;
    this.tvPhysiologicalText2 = tvPhysiologicalText2;
    this.tvPhysiologicalValue1 = tvPhysiologicalValue1;
    this.tvPhysiologicalValue2 = tvPhysiologicalValue2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhysiologicalCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no parent layout parameters and the caller
    // must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhysiologicalCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches; attaching is
    // done separately below, so attachToParent true requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.view_physiological_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhysiologicalCycleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order and each sets id before it runs, so id names the view that was
      // being sought whenever the block is left early.
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // For example, if iv_add is found but iv_data is not, id holds R.id.iv_data at the break and
      // the later nine lookups never run.
      id = R.id.iv_data;
      LinearLayoutCompat ivData = ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      LinearLayoutCompat ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_physiological_tag;
      AppCompatImageView ivPhysiologicalTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPhysiologicalTag == null) {
        break missingId;
      }

      id = R.id.ll_physiological_cycle;
      LinearLayoutCompat llPhysiologicalCycle = ViewBindings.findChildViewById(rootView, id);
      if (llPhysiologicalCycle == null) {
        break missingId;
      }

      id = R.id.tv_physiological_cycle_time;
      TextView tvPhysiologicalCycleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysiologicalCycleTime == null) {
        break missingId;
      }

      id = R.id.tv_physiological_text_1;
      TextView tvPhysiologicalText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysiologicalText1 == null) {
        break missingId;
      }

      id = R.id.tv_physiological_text_2;
      TextView tvPhysiologicalText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysiologicalText2 == null) {
        break missingId;
      }

      id = R.id.tv_physiological_value_1;
      TextView tvPhysiologicalValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysiologicalValue1 == null) {
        break missingId;
      }

      id = R.id.tv_physiological_value_2;
      TextView tvPhysiologicalValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysiologicalValue2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root class raises
      // ClassCastException here rather than a missing-view error.
      return new ViewPhysiologicalCycleBinding((FrameLayout) rootView, ivAdd, ivData, ivDel,
          ivEmpty, ivPhysiologicalTag, llPhysiologicalCycle, tvPhysiologicalCycleTime,
          tvPhysiologicalText1, tvPhysiologicalText2, tvPhysiologicalValue1, tvPhysiologicalValue2);
    }
    // The message carries the full resource name, such as com.tormeria.howear:id/iv_add when the
    // first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
