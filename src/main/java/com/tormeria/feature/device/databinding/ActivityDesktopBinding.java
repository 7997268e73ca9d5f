/*
 * Binds the desktop screen layout to eleven typed fields: the root plus ten views found by id.
 * inflate builds that layout and passes its root to bind. bind resolves the ten ids in a fixed
 * order and calls the private constructor only when all are present. The first id that cannot be
 * found is named in a thrown NullPointerException, and no binding is returned.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.StateLayout;
import com.tormeria.feature.device.R;

public final class ActivityDesktopBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rvCustom and rvDesktop share the RecyclerView type but come from separate ids, so each field
   * refers to its own list.
   */
  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final RecyclerView rvDesktop;

  @NonNull
  public final StateLayout stateLayoutDesktop;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * Called only by bind after all ten lookups have succeeded, so every public field refers to a
   * found view.
   */
  private ActivityDesktopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInstall, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clPreview, @NonNull ShapeableImageView ivPreview,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCustom,
      @NonNull RecyclerView rvDesktop, @NonNull StateLayout stateLayoutDesktop,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.clBottom = clBottom;
    this.clPreview = clPreview;
    this.ivPreview = ivPreview;
    this.progressBar = progressBar;
    this.rvCustom = rvCustom;
    this.rvDesktop = rvDesktop;
    this.stateLayoutDesktop = stateLayoutDesktop;
    this.titleBar = titleBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesktopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater without attaching, so it can shape the root's layout
    // parameters; attaching is a separate, optional step.
    View root = inflater.inflate(R.layout.activity_desktop, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesktopBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      // This order matters for errors: with btn_install present but cl_bottom and tv_progress both
      // missing, only cl_bottom is reported, because the block is left at its lookup.
      id = R.id.btn_install;
      TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.rv_desktop;
      RecyclerView rvDesktop = ViewBindings.findChildViewById(rootView, id);
      if (rvDesktop == null) {
        break missingId;
      }

      id = R.id.state_layout_desktop;
      StateLayout stateLayoutDesktop = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutDesktop == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; another root type makes this cast throw ClassCastException.
      return new ActivityDesktopBinding((ConstraintLayout) rootView, btnInstall, clBottom,
          clPreview, ivPreview, progressBar, rvCustom, rvDesktop, stateLayoutDesktop, titleBar,
          tvProgress);
    }
    // id holds the value of the failed lookup, so the message names the resource of that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
