/*
 * Binds the activity_menu_detail_layout layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to twelve typed children: a title bar, an image view, a progress bar and nine
 * text views. inflate creates the tree and always routes it through bind, which looks up the
 * twelve ids one after another and constructs the binding only after every lookup returns a view.
 * Because getRoot returns the LinearLayout type, callers can use the root as a LinearLayout
 * without a cast.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityMenuDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionContent;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvDialInstallNum;

  @NonNull
  public final TextView tvDialName;

  @NonNull
  public final TextView tvDialPrice;

  @NonNull
  public final TextView tvDialSizes;

  @NonNull
  public final TextView tvProgress;

  private ActivityMenuDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnInstall, @NonNull ImageView ivImage, @NonNull MyTitleBar mTopBar,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAttention,
      @NonNull TextView tvAttentionContent, @NonNull TextView tvBuyVip,
      @NonNull TextView tvDialInstallNum, @NonNull TextView tvDialName,
      @NonNull TextView tvDialPrice, @NonNull TextView tvDialSizes, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivImage = ivImage;
    this.mTopBar = mTopBar;
    this.progressBar = progressBar;
    this.tvAttention = tvAttention;
    this.tvAttentionContent = tvAttentionContent;
    this.tvBuyVip = tvBuyVip;
    this.tvDialInstallNum = tvDialInstallNum;
    this.tvDialName = tvDialName;
    this.tvDialPrice = tvDialPrice;
    this.tvDialSizes = tvDialSizes;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from View to LinearLayout, which the ViewBinding interface
    // allows through a covariant override.
    return rootView;
  }

  @NonNull
  public static ActivityMenuDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned View is the LinearLayout root and not
    // the parent; attaching, when requested, is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_menu_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups share one labeled block and one id variable; whichever lookup first returns
    // null ends the block, so a tree lacking both tv_dial_price and tv_progress reports
    // tv_dial_price, the earlier of the two.
    missingId: {
      id = R.id.btn_install;
      // The generic findChildViewById result is cast to TextView on assignment, so the element
      // with id btn_install must be a TextView or a subclass, or bind throws ClassCastException
      // instead of returning.
      TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_attention_content;
      TextView tvAttentionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_dial_install_num;
      TextView tvDialInstallNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInstallNum == null) {
        break missingId;
      }

      id = R.id.tv_dial_name;
      TextView tvDialName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialName == null) {
        break missingId;
      }

      id = R.id.tv_dial_price;
      TextView tvDialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDialPrice == null) {
        break missingId;
      }

      id = R.id.tv_dial_sizes;
      TextView tvDialSizes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialSizes == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast to LinearLayout throws
      // ClassCastException if the layout root is any other type.
      return new ActivityMenuDetailLayoutBinding((LinearLayout) rootView, btnInstall, ivImage,
          mTopBar, progressBar, tvAttention, tvAttentionContent, tvBuyVip, tvDialInstallNum,
          tvDialName, tvDialPrice, tvDialSizes, tvProgress);
    }
    // getResourceName gives the id as package:type/entry, so the exception names the exact id to
    // restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
