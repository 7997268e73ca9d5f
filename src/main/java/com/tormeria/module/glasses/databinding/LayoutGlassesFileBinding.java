/*
 * Wraps a file-import layout rooted in a LinearLayoutCompat, holding a FrameLayout, a ProgressBar
 * and three text views. inflate builds the view tree and passes it to bind, which finds the five
 * children by id in a fixed order. llFileImp is not a child: bind takes it from the root, so it
 * and getRoot() return the same object. Only the five real children can cause the missing-view
 * error.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class LayoutGlassesFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flFileImplProgress;

  @NonNull
  public final LinearLayoutCompat llFileImp;

  @NonNull
  public final ProgressBar pbFileImplProgress;

  @NonNull
  public final TextView tvFileImplProgress;

  @NonNull
  public final AppCompatTextView tvFileImplStart;

  @NonNull
  public final AppCompatTextView tvFileImplTip;

  private LayoutGlassesFileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flFileImplProgress, @NonNull LinearLayoutCompat llFileImp,
      @NonNull ProgressBar pbFileImplProgress, @NonNull TextView tvFileImplProgress,
      @NonNull AppCompatTextView tvFileImplStart, @NonNull AppCompatTextView tvFileImplTip) {
    this.rootView = rootView;
    this.flFileImplProgress = flFileImplProgress;
    this.llFileImp = llFileImp;
    this.pbFileImplProgress = pbFileImplProgress;
    this.tvFileImplProgress = tvFileImplProgress;
    this.tvFileImplStart = tvFileImplStart;
    this.tvFileImplTip = tvFileImplTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlassesFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlassesFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_glasses_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlassesFileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fl_file_impl_progress;
      FrameLayout flFileImplProgress = ViewBindings.findChildViewById(rootView, id);
      if (flFileImplProgress == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root serves as llFileImp. A root that is not a
      // LinearLayoutCompat throws ClassCastException at this line, before pb_file_impl_progress is
      // searched.
      LinearLayoutCompat llFileImp = (LinearLayoutCompat) rootView;

      id = R.id.pb_file_impl_progress;
      // If fl_file_impl_progress was found but this search returns null, the break leaves id at
      // pb_file_impl_progress and the three text views are never searched.
      ProgressBar pbFileImplProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbFileImplProgress == null) {
        break missingId;
      }

      id = R.id.tv_file_impl_progress;
      TextView tvFileImplProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFileImplProgress == null) {
        break missingId;
      }

      id = R.id.tv_file_impl_start;
      AppCompatTextView tvFileImplStart = ViewBindings.findChildViewById(rootView, id);
      if (tvFileImplStart == null) {
        break missingId;
      }

      id = R.id.tv_file_impl_tip;
      AppCompatTextView tvFileImplTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFileImplTip == null) {
        break missingId;
      }

      // llFileImp is passed again beside the cast root, so both fields end up holding one view.
      return new LayoutGlassesFileBinding((LinearLayoutCompat) rootView, flFileImplProgress,
          llFileImp, pbFileImplProgress, tvFileImplProgress, tvFileImplStart, tvFileImplTip);
    }
    // id is always the child whose lookup returned null, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
