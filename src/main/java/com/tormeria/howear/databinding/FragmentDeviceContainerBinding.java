/*
 * Binds the fragment_device_container layout to six typed references. inflate builds the tree and
 * passes its root to bind. bind looks up five plain views by id and one included section,
 * status_bar_layout, which it wraps in its own StatusBarBinding so callers reach that section's
 * views through statusBarLayout. Any view that is not found stops bind with a NullPointerException
 * naming its id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.howear.R;

public final class FragmentDeviceContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adBannerContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Holds a nested binding, not a View; its root is the view found under status_bar_layout.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind supplies every argument, and only after its null checks.
   */
  private FragmentDeviceContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adBannerContainer, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView ivMenu, @NonNull ConstraintLayout layoutTitle,
      @NonNull StatusBarBinding statusBarLayout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.frameLayout = frameLayout;
    this.ivMenu = ivMenu;
    this.layoutTitle = layoutTitle;
    this.statusBarLayout = statusBarLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is always inflated unattached and added afterwards. parent therefore only shapes
   * layout params unless attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static FragmentDeviceContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.adBannerContainer;
      FrameLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Looked up as a plain View because the included section's root type is left to
      // StatusBarBinding; only the presence of the id is checked here.
      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // The wrapping happens right after this lookup and before tv_title is checked, so the nested
      // bind has already run even if a later lookup fails.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which it must be; all six references are non-null by
      // this point.
      return new FragmentDeviceContainerBinding((ConstraintLayout) rootView, adBannerContainer,
          frameLayout, ivMenu, layoutTitle, binding_statusBarLayout, tvTitle);
    }
    // For example, if iv_menu is absent after adBannerContainer and frameLayout were found, id was
    // last set to R.id.iv_menu, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
