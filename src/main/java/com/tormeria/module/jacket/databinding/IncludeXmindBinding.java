/*
 * Holds typed references to the views of the include_xmind layout: a ConstraintLayout root with
 * three CardViews, six AppCompatImageViews and an XMindView. The layout can be inflated on its
 * own, or its already attached root can be passed to bind, as FragmentMDXmindBinding does with the
 * view it finds under cl_xmind_layout. bind requires every child; the first absent id in lookup
 * order stops the search and is reported in a NullPointerException.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;
import com.tormeria.module.jacket.meeting.xmind.XMindView;

public final class IncludeXmindBinding implements ViewBinding {
  /**
   * The same object as clXmindRoot. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. bind casts the passed root to fill it, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clXmindRoot;

  /**
   * This field, cvFold and cvSwitchState are CardViews, while the matching iv fields are
   * AppCompatImageViews. Each is looked up by its own id.
   */
  @NonNull
  public final CardView cvExpand;

  @NonNull
  public final CardView cvFold;

  @NonNull
  public final CardView cvSwitchState;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivLanguage;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatImageView ivZoomIn;

  @NonNull
  public final AppCompatImageView ivZoomOut;

  /**
   * A custom view type from the meeting.xmind package. Binding fails if the layout declares a view
   * of another class under xmind_view, because the lookup result is assigned to this type.
   */
  @NonNull
  public final XMindView xmindView;

  /**
   * Only bind calls this. The six AppCompatImageView arguments and the three CardView arguments
   * sit side by side, so a reordering would compile and bind the wrong views.
   */
  private IncludeXmindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clXmindRoot, @NonNull CardView cvExpand, @NonNull CardView cvFold,
      @NonNull CardView cvSwitchState, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatImageView ivLanguage, @NonNull AppCompatImageView ivLocation,
      @NonNull AppCompatImageView ivRefresh, @NonNull AppCompatImageView ivZoomIn,
      @NonNull AppCompatImageView ivZoomOut, @NonNull XMindView xmindView) {
    this.rootView = rootView;
    this.clXmindRoot = clXmindRoot;
    this.cvExpand = cvExpand;
    this.cvFold = cvFold;
    this.cvSwitchState = cvSwitchState;
    this.ivExpand = ivExpand;
    this.ivLanguage = ivLanguage;
    this.ivLocation = ivLocation;
    this.ivRefresh = ivRefresh;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.xmindView = xmindView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeXmindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeXmindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. The view is added to parent separately, and only
    // when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.include_xmind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on both a freshly inflated root and one already placed in another layout. All that
   * matters is that rootView is a ConstraintLayout and holds every required id among its
   * descendants.
   */
  @NonNull
  public static IncludeXmindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any lookup. A root of another type fails with ClassCastException rather
      // than the missing-view exception below.
      ConstraintLayout clXmindRoot = (ConstraintLayout) rootView;

      // id is reassigned before each lookup, so after a break it holds the absent one. For
      // example, if iv_refresh is absent, id is R.id.iv_refresh, and iv_zoom_in, iv_zoom_out and
      // xmind_view are never checked.
      id = R.id.cv_expand;
      CardView cvExpand = ViewBindings.findChildViewById(rootView, id);
      if (cvExpand == null) {
        break missingId;
      }

      id = R.id.cv_fold;
      CardView cvFold = ViewBindings.findChildViewById(rootView, id);
      if (cvFold == null) {
        break missingId;
      }

      id = R.id.cv_switch_state;
      CardView cvSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (cvSwitchState == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_language;
      AppCompatImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_zoom_in;
      AppCompatImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_zoom_out;
      AppCompatImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.xmind_view;
      XMindView xmindView = ViewBindings.findChildViewById(rootView, id);
      if (xmindView == null) {
        break missingId;
      }

      return new IncludeXmindBinding((ConstraintLayout) rootView, clXmindRoot, cvExpand, cvFold,
          cvSwitchState, ivExpand, ivLanguage, ivLocation, ivRefresh, ivZoomIn, ivZoomOut,
          xmindView);
    }
    // getResourceName gives the package:type/entry name of the absent view. When the view was
    // reached from FragmentMDXmindBinding, this message is what that caller sees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
