/*
 * Binds the fragment_black_video_ad layout to typed view references. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds ten child views by id, reuses the root
 * itself as an eleventh, and passes them all to the private constructor. A caller can also call
 * bind on a tree it inflated itself. The object holds nothing but these final references, so the
 * views stay valid for as long as that one tree does.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * Instances come only from bind, which returns only after every lookup has succeeded, so every
 * public field is non-null once a caller holds one.
 */
public final class FragmentBlackVideoAdBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind also stores in
   * layoutBlackVideoAdRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlackVideoAdSign;

  @NonNull
  public final ImageView ivBlackVideoAdSignBaidu;

  @NonNull
  public final ImageView ivBlackVideoAdSignCsj;

  @NonNull
  public final ConstraintLayout layoutBlackVideoAdContainer;

  @NonNull
  public final FrameLayout layoutBlackVideoAdContent;

  @NonNull
  public final FrameLayout layoutBlackVideoAdIcon;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout layoutBlackVideoAdRoot;

  @NonNull
  public final TextView tvBlackVideoAdCta;

  @NonNull
  public final TextView tvBlackVideoAdDomain;

  @NonNull
  public final TextView tvBlackVideoAdFrom;

  @NonNull
  public final TextView tvBlackVideoAdWarning;

  /**
   * Private so that bind is the only way in, and bind checks each argument for null before calling
   * it.
   */
  private FragmentBlackVideoAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBlackVideoAdSign, @NonNull ImageView ivBlackVideoAdSignBaidu,
      @NonNull ImageView ivBlackVideoAdSignCsj,
      @NonNull ConstraintLayout layoutBlackVideoAdContainer,
      @NonNull FrameLayout layoutBlackVideoAdContent, @NonNull FrameLayout layoutBlackVideoAdIcon,
      @NonNull ConstraintLayout layoutBlackVideoAdRoot, @NonNull TextView tvBlackVideoAdCta,
      @NonNull TextView tvBlackVideoAdDomain, @NonNull TextView tvBlackVideoAdFrom,
      @NonNull TextView tvBlackVideoAdWarning) {
    this.rootView = rootView;
    this.ivBlackVideoAdSign = ivBlackVideoAdSign;
    this.ivBlackVideoAdSignBaidu = ivBlackVideoAdSignBaidu;
    this.ivBlackVideoAdSignCsj = ivBlackVideoAdSignCsj;
    this.layoutBlackVideoAdContainer = layoutBlackVideoAdContainer;
    this.layoutBlackVideoAdContent = layoutBlackVideoAdContent;
    this.layoutBlackVideoAdIcon = layoutBlackVideoAdIcon;
    this.layoutBlackVideoAdRoot = layoutBlackVideoAdRoot;
    this.tvBlackVideoAdCta = tvBlackVideoAdCta;
    this.tvBlackVideoAdDomain = tvBlackVideoAdDomain;
    this.tvBlackVideoAdFrom = tvBlackVideoAdFrom;
    this.tvBlackVideoAdWarning = tvBlackVideoAdWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater does not resolve the
   * root's layout attributes against any container.
   */
  @NonNull
  public static FragmentBlackVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and added by hand afterwards. This
   * lets parent still supply layout params during inflation, while bind runs on the layout's own
   * root rather than on parent. Passing true requires a non-null parent, because parent.addView is
   * then called.
   */
  @NonNull
  public static FragmentBlackVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_black_video_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent. For
   * example, if the first three are found but layout_black_video_ad_container is not, id still
   * holds that id when the block is left, and the exception names it.
   */
  @NonNull
  public static FragmentBlackVideoAdBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_black_video_ad_sign;
      // findChildViewById casts its result to the declared type, so a view with this id but a
      // different class fails here with ClassCastException rather than with the missing-view
      // exception.
      ImageView ivBlackVideoAdSign = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackVideoAdSign == null) {
        break missingId;
      }

      id = R.id.iv_black_video_ad_sign_baidu;
      ImageView ivBlackVideoAdSignBaidu = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackVideoAdSignBaidu == null) {
        break missingId;
      }

      id = R.id.iv_black_video_ad_sign_csj;
      ImageView ivBlackVideoAdSignCsj = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackVideoAdSignCsj == null) {
        break missingId;
      }

      id = R.id.layout_black_video_ad_container;
      ConstraintLayout layoutBlackVideoAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlackVideoAdContainer == null) {
        break missingId;
      }

      id = R.id.layout_black_video_ad_content;
      FrameLayout layoutBlackVideoAdContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlackVideoAdContent == null) {
        break missingId;
      }

      id = R.id.layout_black_video_ad_icon;
      FrameLayout layoutBlackVideoAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlackVideoAdIcon == null) {
        break missingId;
      }

      // The layout root must itself be a ConstraintLayout, or this cast throws ClassCastException;
      // no null check is needed, since rootView is the argument.
      ConstraintLayout layoutBlackVideoAdRoot = (ConstraintLayout) rootView;

      id = R.id.tv_black_video_ad_cta;
      TextView tvBlackVideoAdCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackVideoAdCta == null) {
        break missingId;
      }

      id = R.id.tv_black_video_ad_domain;
      TextView tvBlackVideoAdDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackVideoAdDomain == null) {
        break missingId;
      }

      id = R.id.tv_black_video_ad_from;
      TextView tvBlackVideoAdFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackVideoAdFrom == null) {
        break missingId;
      }

      id = R.id.tv_black_video_ad_warning;
      TextView tvBlackVideoAdWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackVideoAdWarning == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded, so the constructor never receives null.
      return new FragmentBlackVideoAdBinding((ConstraintLayout) rootView, ivBlackVideoAdSign,
          ivBlackVideoAdSignBaidu, ivBlackVideoAdSignCsj, layoutBlackVideoAdContainer,
          layoutBlackVideoAdContent, layoutBlackVideoAdIcon, layoutBlackVideoAdRoot,
          tvBlackVideoAdCta, tvBlackVideoAdDomain, tvBlackVideoAdFrom, tvBlackVideoAdWarning);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable. Throwing here instead of returning null is what keeps bind's result non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
