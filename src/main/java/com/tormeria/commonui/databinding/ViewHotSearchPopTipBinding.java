/*
 * Binds the view_hot_search_pop_tip layout, a ConstraintLayout root, to a CustomTextBannerView and
 * an ImageView. inflate creates the view and passes it to bind, which looks up
 * hot_search_text_banner and then search_guide_top; the binding is built only after both are
 * found, and the first missing ID is reported in a NullPointerException.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;
import com.tormeria.commonui.view.CustomTextBannerView;

public final class ViewHotSearchPopTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under this ID must be a CustomTextBannerView, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CustomTextBannerView hotSearchTextBanner;

  @NonNull
  public final ImageView searchGuideTop;

  private ViewHotSearchPopTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextBannerView hotSearchTextBanner, @NonNull ImageView searchGuideTop) {
    this.rootView = rootView;
    this.hotSearchTextBanner = hotSearchTextBanner;
    this.searchGuideTop = searchGuideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotSearchPopTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotSearchPopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_hot_search_pop_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotSearchPopTipBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.hot_search_text_banner;
      CustomTextBannerView hotSearchTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTextBanner == null) {
        break missingId;
      }

      id = R.id.search_guide_top;
      ImageView searchGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (searchGuideTop == null) {
        break missingId;
      }

      // Both lookups succeeded here, so every field of the binding is non-null.
      return new ViewHotSearchPopTipBinding((ConstraintLayout) rootView, hotSearchTextBanner,
          searchGuideTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
