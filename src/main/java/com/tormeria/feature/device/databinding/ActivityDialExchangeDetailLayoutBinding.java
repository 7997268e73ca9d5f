/*
 * Gives typed access to the views of the activity_dial_exchange_detail_layout layout. Both inflate
 * overloads inflate the layout detached and pass its root to bind. bind finds fourteen required
 * children by ID in a fixed order and constructs the binding only when none is missing. The first
 * absent ID ends the search and is reported in a NullPointerException, so no partial binding
 * escapes. Callers reach the tree through getRoot, which returns the LinearLayout that bind was
 * given.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityDialExchangeDetailLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout must hold a TextView or a subclass under btn_install.
   * Another view type there makes bind throw ClassCastException at the lookup.
   */
  @NonNull
  public final TextView btnInstall;

  /**
   * An AppCompatImageView, while ivImage is a plain ImageView. Each field's type is what bind
   * requires of the view found under that ID.
   */
  @NonNull
  public final AppCompatImageView ivDialPrice;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDial;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionContent;

  @NonNull
  public final TextView tvDialInstallNum;

  @NonNull
  public final TextView tvDialName;

  @NonNull
  public final TextView tvDialPrice;

  @NonNull
  public final TextView tvDialSizes;

  @NonNull
  public final TextView tvGuessLike;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private and used only by bind once every lookup has succeeded. It stores the references
   * without checking them again.
   */
  private ActivityDialExchangeDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnInstall, @NonNull AppCompatImageView ivDialPrice,
      @NonNull ImageView ivImage, @NonNull MyTitleBar mTopBar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDial, @NonNull TextView tvAttention,
      @NonNull TextView tvAttentionContent, @NonNull TextView tvDialInstallNum,
      @NonNull TextView tvDialName, @NonNull TextView tvDialPrice, @NonNull TextView tvDialSizes,
      @NonNull TextView tvGuessLike, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivDialPrice = ivDialPrice;
    this.ivImage = ivImage;
    this.mTopBar = mTopBar;
    this.progressBar = progressBar;
    this.rvDial = rvDial;
    this.tvAttention = tvAttention;
    this.tvAttentionContent = tvAttentionContent;
    this.tvDialInstallNum = tvDialInstallNum;
    this.tvDialName = tvDialName;
    this.tvDialPrice = tvDialPrice;
    this.tvDialSizes = tvDialSizes;
    this.tvGuessLike = tvGuessLike;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so nothing is attached and the root's layout_ attributes are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityDialExchangeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialExchangeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root instead of the parent. The
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_dial_exchange_detail_layout, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialExchangeDetailLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before every lookup, so when a break exits this block, id still holds the ID that
    // failed and the throw below can name it.
    missingId: {
      // The fixed order matters when several views are missing. If iv_dial_price and tv_progress
      // are both absent, the exception names iv_dial_price, which is checked second, and
      // tv_progress is never searched.
      id = R.id.btn_install;
      TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.iv_dial_price;
      AppCompatImageView ivDialPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivDialPrice == null) {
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

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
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

      id = R.id.tv_guess_like;
      TextView tvGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessLike == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityDialExchangeDetailLayoutBinding((LinearLayout) rootView, btnInstall,
          ivDialPrice, ivImage, mTopBar, progressBar, rvDial, tvAttention, tvAttentionContent,
          tvDialInstallNum, tvDialName, tvDialPrice, tvDialSizes, tvGuessLike, tvProgress);
    }
    // getResourceName maps the numeric ID to a qualified name such as package:id/tv_progress for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate or bind are not forced to catch it. The message ends with
    // the qualified name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
