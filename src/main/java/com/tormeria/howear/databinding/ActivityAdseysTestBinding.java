/*
 * Binds a test layout of a home feed video ad to typed fields. inflate builds the tree and passes
 * its root to bind. bind takes the root itself as clAd, looks up seventeen children by id in a
 * fixed order, and on the first miss throws a NullPointerException naming that id. When every
 * lookup succeeds, the root and all eighteen views go to the private constructor, which only
 * stores them. Each field is therefore set once and non-null for the life of the binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ActivityAdseysTestBinding implements ViewBinding {
  /**
   * Same object as clAd, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewHomeFeedVideoAd;

  /**
   * Not found by id: it is the root view, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final FrameLayout flHomeFeedVideoLogo;

  @NonNull
  public final FrameLayout flHomeFeedVideoLogoContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHomeFeedVideoAdSign;

  @NonNull
  public final ImageView ivHomeFeedVideoAdSignBaidu;

  @NonNull
  public final ImageView ivHomeFeedVideoAdSignCsj;

  @NonNull
  public final FrameLayout layoutHomeFeedBg;

  @NonNull
  public final ConstraintLayout layoutHomeFeedVideoAdContainer;

  @NonNull
  public final FrameLayout layoutHomeFeedVideoAdContent;

  @NonNull
  public final FrameLayout layoutHomeFeedVideoAdIcon;

  @NonNull
  public final TextView tvHomeFeedVideoAdCta;

  @NonNull
  public final TextView tvHomeFeedVideoAdDesc;

  @NonNull
  public final TextView tvHomeFeedVideoAdDomain;

  @NonNull
  public final TextView tvHomeFeedVideoAdFrom;

  @NonNull
  public final TextView tvHomeFeedVideoAdTitle;

  @NonNull
  public final TextView tvHomeFeedVideoAdWarning;

  /**
   * Stores each argument without checks; bind is its only caller and has already rejected nulls.
   */
  private ActivityAdseysTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewHomeFeedVideoAd, @NonNull ConstraintLayout clAd,
      @NonNull FrameLayout flHomeFeedVideoLogo, @NonNull FrameLayout flHomeFeedVideoLogoContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivHomeFeedVideoAdSign,
      @NonNull ImageView ivHomeFeedVideoAdSignBaidu, @NonNull ImageView ivHomeFeedVideoAdSignCsj,
      @NonNull FrameLayout layoutHomeFeedBg,
      @NonNull ConstraintLayout layoutHomeFeedVideoAdContainer,
      @NonNull FrameLayout layoutHomeFeedVideoAdContent,
      @NonNull FrameLayout layoutHomeFeedVideoAdIcon, @NonNull TextView tvHomeFeedVideoAdCta,
      @NonNull TextView tvHomeFeedVideoAdDesc, @NonNull TextView tvHomeFeedVideoAdDomain,
      @NonNull TextView tvHomeFeedVideoAdFrom, @NonNull TextView tvHomeFeedVideoAdTitle,
      @NonNull TextView tvHomeFeedVideoAdWarning) {
    this.rootView = rootView;
    this.cardViewHomeFeedVideoAd = cardViewHomeFeedVideoAd;
    this.clAd = clAd;
    this.flHomeFeedVideoLogo = flHomeFeedVideoLogo;
    this.flHomeFeedVideoLogoContainer = flHomeFeedVideoLogoContainer;
    this.ivClose = ivClose;
    this.ivHomeFeedVideoAdSign = ivHomeFeedVideoAdSign;
    this.ivHomeFeedVideoAdSignBaidu = ivHomeFeedVideoAdSignBaidu;
    this.ivHomeFeedVideoAdSignCsj = ivHomeFeedVideoAdSignCsj;
    this.layoutHomeFeedBg = layoutHomeFeedBg;
    this.layoutHomeFeedVideoAdContainer = layoutHomeFeedVideoAdContainer;
    this.layoutHomeFeedVideoAdContent = layoutHomeFeedVideoAdContent;
    this.layoutHomeFeedVideoAdIcon = layoutHomeFeedVideoAdIcon;
    this.tvHomeFeedVideoAdCta = tvHomeFeedVideoAdCta;
    this.tvHomeFeedVideoAdDesc = tvHomeFeedVideoAdDesc;
    this.tvHomeFeedVideoAdDomain = tvHomeFeedVideoAdDomain;
    this.tvHomeFeedVideoAdFrom = tvHomeFeedVideoAdFrom;
    this.tvHomeFeedVideoAdTitle = tvHomeFeedVideoAdTitle;
    this.tvHomeFeedVideoAdWarning = tvHomeFeedVideoAdWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdseysTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdseysTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent only as a source of layout params; the add, when
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_adseys_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdseysTestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id always holds
    // the most recent id tried, so that is the one named.
    missingId: {
      // The card is checked first, so its absence is reported even if later views are also
      // missing.
      id = R.id.card_view_home_feed_video_ad;
      CardView cardViewHomeFeedVideoAd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHomeFeedVideoAd == null) {
        break missingId;
      }

      // The root layout itself is the clAd view.
      ConstraintLayout clAd = (ConstraintLayout) rootView;

      // clAd was taken from the root without a lookup, so it can never be the reported missing
      // view; the cast above throws ClassCastException for a root that is not a ConstraintLayout
      // before this lookup runs.
      id = R.id.fl_home_feed_video_logo;
      FrameLayout flHomeFeedVideoLogo = ViewBindings.findChildViewById(rootView, id);
      if (flHomeFeedVideoLogo == null) {
        break missingId;
      }

      id = R.id.fl_home_feed_video_logo_container;
      FrameLayout flHomeFeedVideoLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHomeFeedVideoLogoContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // These three sign image views are each required on their own; an absent one stops the
      // binding just like the text views below.
      id = R.id.iv_home_feed_video_ad_sign;
      ImageView ivHomeFeedVideoAdSign = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFeedVideoAdSign == null) {
        break missingId;
      }

      id = R.id.iv_home_feed_video_ad_sign_baidu;
      ImageView ivHomeFeedVideoAdSignBaidu = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFeedVideoAdSignBaidu == null) {
        break missingId;
      }

      id = R.id.iv_home_feed_video_ad_sign_csj;
      ImageView ivHomeFeedVideoAdSignCsj = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFeedVideoAdSignCsj == null) {
        break missingId;
      }

      id = R.id.layout_home_feed_bg;
      FrameLayout layoutHomeFeedBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeFeedBg == null) {
        break missingId;
      }

      // The generic lookup result is cast on assignment, so a view with this id but another type
      // throws ClassCastException here instead of returning null.
      id = R.id.layout_home_feed_video_ad_container;
      ConstraintLayout layoutHomeFeedVideoAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeFeedVideoAdContainer == null) {
        break missingId;
      }

      id = R.id.layout_home_feed_video_ad_content;
      FrameLayout layoutHomeFeedVideoAdContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeFeedVideoAdContent == null) {
        break missingId;
      }

      id = R.id.layout_home_feed_video_ad_icon;
      FrameLayout layoutHomeFeedVideoAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeFeedVideoAdIcon == null) {
        break missingId;
      }

      id = R.id.tv_home_feed_video_ad_cta;
      TextView tvHomeFeedVideoAdCta = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFeedVideoAdCta == null) {
        break missingId;
      }

      id = R.id.tv_home_feed_video_ad_desc;
      TextView tvHomeFeedVideoAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFeedVideoAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_home_feed_video_ad_domain;
      TextView tvHomeFeedVideoAdDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFeedVideoAdDomain == null) {
        break missingId;
      }

      id = R.id.tv_home_feed_video_ad_from;
      TextView tvHomeFeedVideoAdFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFeedVideoAdFrom == null) {
        break missingId;
      }

      id = R.id.tv_home_feed_video_ad_title;
      TextView tvHomeFeedVideoAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFeedVideoAdTitle == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds does control reach the constructor, so all seventeen
      // ids plus the root are present.
      id = R.id.tv_home_feed_video_ad_warning;
      TextView tvHomeFeedVideoAdWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFeedVideoAdWarning == null) {
        break missingId;
      }

      // rootView and clAd are the same ConstraintLayout and are passed in two argument slots.
      return new ActivityAdseysTestBinding((ConstraintLayout) rootView, cardViewHomeFeedVideoAd,
          clAd, flHomeFeedVideoLogo, flHomeFeedVideoLogoContainer, ivClose,
          ivHomeFeedVideoAdSign, ivHomeFeedVideoAdSignBaidu, ivHomeFeedVideoAdSignCsj,
          layoutHomeFeedBg, layoutHomeFeedVideoAdContainer, layoutHomeFeedVideoAdContent,
          layoutHomeFeedVideoAdIcon, tvHomeFeedVideoAdCta, tvHomeFeedVideoAdDesc,
          tvHomeFeedVideoAdDomain, tvHomeFeedVideoAdFrom, tvHomeFeedVideoAdTitle,
          tvHomeFeedVideoAdWarning);
    }
    // Reached only by a break, with id left at the first view not found, e.g. a missing close icon
    // yields a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
