/*
 * Wraps the fragment_wk_video view tree and holds typed references to its root and ten required
 * children, so callers never look views up again. Both inflate overloads build the tree and hand
 * it to bind. bind finds each child by ID, wraps the status bar child in its own binding, and only
 * then calls the private constructor. As a result, an instance exists only when every child was
 * found. The fields are final and set once, so a binding stays tied to the single tree it was
 * built from.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.commonui.view.PublishCircleProgressView;
import com.tormeria.feature.wkvideo.R;
import com.tormeria.feature.wkvideo.view.CustomViewPager;
import com.tormeria.feature.wkvideo.widget.CoinRewardFloatView;

public final class FragmentWkVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressRoot;

  @NonNull
  public final CoinRewardFloatView coinRewardFloat;

  @NonNull
  public final PublishCircleProgressView ivProgressbar;

  @NonNull
  public final ShapeableImageView ivUser;

  @NonNull
  public final ImageView searchIv;

  /**
   * Holds the nested binding for the status bar child, not the raw view, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final CustomViewPager viewPage;

  /**
   * Private, so bind is the only way to get an instance; it stores references that bind has
   * already checked and does no checks of its own.
   */
  private FragmentWkVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgressRoot, @NonNull CoinRewardFloatView coinRewardFloat,
      @NonNull PublishCircleProgressView ivProgressbar, @NonNull ShapeableImageView ivUser,
      @NonNull ImageView searchIv, @NonNull StatusBarBinding statusBarLayout,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout topLayout,
      @NonNull AppCompatTextView tvProgress, @NonNull CustomViewPager viewPage) {
    this.rootView = rootView;
    this.clProgressRoot = clProgressRoot;
    this.coinRewardFloat = coinRewardFloat;
    this.ivProgressbar = ivProgressbar;
    this.ivUser = ivUser;
    this.searchIv = searchIv;
    this.statusBarLayout = statusBarLayout;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.tvProgress = tvProgress;
    this.viewPage = viewPage;
  }

  /**
   * Narrows ViewBinding's return type to ConstraintLayout, which matches the cast bind applies to
   * the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWkVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWkVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent. The parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_wk_video, parent, false);
    // Passing true together with a null parent fails at addView with a NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWkVideoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Each step writes its ID into id before the null test, so at the break id names exactly the
    // view that was absent, and later children are never checked. For example, if iv_user is
    // absent, the four earlier lookups succeed, id holds R.id.iv_user, and the message ends with
    // id/iv_user.
    missingId: {
      id = R.id.cl_progress_root;
      ConstraintLayout clProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (clProgressRoot == null) {
        break missingId;
      }

      id = R.id.coinRewardFloat;
      CoinRewardFloatView coinRewardFloat = ViewBindings.findChildViewById(rootView, id);
      if (coinRewardFloat == null) {
        break missingId;
      }

      id = R.id.iv_progressbar;
      PublishCircleProgressView ivProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ShapeableImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // The status bar view is wrapped as soon as it is found, and this wrapped binding is what
      // the field stores.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.viewPage;
      CustomViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentWkVideoBinding((ConstraintLayout) rootView, clProgressRoot,
          coinRewardFloat, ivProgressbar, ivUser, searchIv, binding_statusBarLayout, tabLayout,
          topLayout, tvProgress, viewPage);
    }
    // Reached only through a break; getResourceName turns the int ID into the readable
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
