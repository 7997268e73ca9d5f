/*
 * Binds the fragment_preview layout: a FrameLayout root holding a container frame, a Lottie
 * animation view and a zoomable PhotoView from the picture library. inflate builds the tree and
 * passes it to bind, which resolves the three children by id and returns a holder with final
 * fields. If any child cannot be found, bind throws a NullPointerException naming that view
 * instead.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.luck.picture.lib.photoview.PhotoView;
import com.tormeria.module.glasses.R;

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout of its own, distinct from the root; both have the same static type.
   */
  @NonNull
  public final FrameLayout imageContentContainer;

  @NonNull
  public final LottieAnimationView ivUpgradeAnim;

  /**
   * Typed as the picture library's PhotoView, so the layout must declare that class under
   * photo_view for bind's assignment to succeed.
   */
  @NonNull
  public final PhotoView photoView;

  private FragmentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout imageContentContainer,
      @NonNull LottieAnimationView ivUpgradeAnim, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.imageContentContainer = imageContentContainer;
    this.ivUpgradeAnim = ivUpgradeAnim;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root; the addView below attaches it, and
    // with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is image_content_container, iv_upgrade_anim, photo_view; e.g. a missing
    // iv_upgrade_anim breaks out with id at R.id.iv_upgrade_anim and photo_view is not searched.
    missingId: {
      id = R.id.image_content_container;
      FrameLayout imageContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContentContainer == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_anim;
      LottieAnimationView ivUpgradeAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeAnim == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root class throws ClassCastException.
      return new FragmentPreviewBinding((FrameLayout) rootView, imageContentContainer,
          ivUpgradeAnim, photoView);
    }
    // Only a break reaches this line; the failed id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
