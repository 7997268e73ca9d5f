/*
 * Binds the detail layout to typed references. inflate builds the view tree and passes its root to
 * bind, which searches for 39 required children by id in a fixed order and hands them, with the
 * LinearLayout root, to the private constructor. One child, an included layout, is not stored as a
 * view but wrapped by LayoutDialMemberFreeDownloadBinding.bind, so that binding's own lookups run
 * in the middle of this one. The first absent id stops the search and raises NullPointerException
 * naming it; otherwise every final field is filled once and never changes.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.feature.device.R;

/**
 * Holds one public final reference per required child, so callers reach views without
 * findViewById. Each field type must match the local variable type in bind and the constructor
 * parameter type, or the code does not compile.
 */
public final class ActivityDialInfoDetailLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the very view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnInstall;

  @NonNull
  public final ConstraintLayout clInstall;

  @NonNull
  public final ConstraintLayout clNewVipLayout;

  @NonNull
  public final ConstraintLayout clVipLayout;

  @NonNull
  public final FrameLayout flBuyVipSlot;

  @NonNull
  public final TextView goWatchMarket;

  @NonNull
  public final ImageView ivImage;

  /**
   * Declared as TextView, so whatever view carries iv_keep_close in the layout must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView ivKeepClose;

  @NonNull
  public final ImageView ivPromoArrow;

  @NonNull
  public final ImageView ivPromoIcon;

  /**
   * Uses the appcompat LinearLayoutCompat, which is not a subclass of the platform LinearLayout,
   * so the two types cannot be swapped here.
   */
  @NonNull
  public final LinearLayoutCompat llDialName;

  @NonNull
  public final LinearLayout llPromoBar;

  @NonNull
  public final LinearLayout llPromoKeep;

  @NonNull
  public final LinearLayout llPromoTags;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDial;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionContent;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvChangeWatch;

  @NonNull
  public final TextView tvDialInstallNum;

  @NonNull
  public final TextView tvDialName;

  @NonNull
  public final TextView tvDialPrice;

  @NonNull
  public final TextView tvDialSizes;

  @NonNull
  public final AppCompatTextView tvFirstVipCombo;

  @NonNull
  public final AppCompatTextView tvFirstVipTitle;

  @NonNull
  public final TextView tvGuessLike;

  @NonNull
  public final TextView tvInstallMain;

  @NonNull
  public final TextView tvInstallSub;

  @NonNull
  public final TextView tvKeepContinue;

  @NonNull
  public final TextView tvKeepTitle;

  @NonNull
  public final AppCompatTextView tvNewBuy;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvPromoTitle;

  @NonNull
  public final AppCompatTextView tvVipTag;

  /**
   * Stores the nested binding produced for the included layout, not the View found at
   * view_member_free_download; that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutDialMemberFreeDownloadBinding viewMemberFreeDownload;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  /**
   * Private, so a binding exists only after bind has found every view. Arguments are positional,
   * and many share the TextView type, so a swapped pair would still compile while pointing fields
   * at the wrong views.
   */
  private ActivityDialInfoDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnInstall, @NonNull ConstraintLayout clInstall,
      @NonNull ConstraintLayout clNewVipLayout, @NonNull ConstraintLayout clVipLayout,
      @NonNull FrameLayout flBuyVipSlot, @NonNull TextView goWatchMarket, @NonNull ImageView ivImage,
      @NonNull TextView ivKeepClose, @NonNull ImageView ivPromoArrow, @NonNull ImageView ivPromoIcon,
      @NonNull LinearLayoutCompat llDialName, @NonNull LinearLayout llPromoBar,
      @NonNull LinearLayout llPromoKeep, @NonNull LinearLayout llPromoTags,
      @NonNull MyTitleBar mTopBar, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDial,
      @NonNull ScrollView scrollView, @NonNull TextView tvAttention,
      @NonNull TextView tvAttentionContent, @NonNull TextView tvBuyVip,
      @NonNull TextView tvChangeWatch, @NonNull TextView tvDialInstallNum,
      @NonNull TextView tvDialName, @NonNull TextView tvDialPrice, @NonNull TextView tvDialSizes,
      @NonNull AppCompatTextView tvFirstVipCombo, @NonNull AppCompatTextView tvFirstVipTitle,
      @NonNull TextView tvGuessLike, @NonNull TextView tvInstallMain, @NonNull TextView tvInstallSub,
      @NonNull TextView tvKeepContinue, @NonNull TextView tvKeepTitle,
      @NonNull AppCompatTextView tvNewBuy, @NonNull TextView tvProgress,
      @NonNull TextView tvPromoTitle, @NonNull AppCompatTextView tvVipTag,
      @NonNull LayoutDialMemberFreeDownloadBinding viewMemberFreeDownload,
      @NonNull ScenarioBannerView viewScenarioBanner) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.clInstall = clInstall;
    this.clNewVipLayout = clNewVipLayout;
    this.clVipLayout = clVipLayout;
    this.flBuyVipSlot = flBuyVipSlot;
    this.goWatchMarket = goWatchMarket;
    this.ivImage = ivImage;
    this.ivKeepClose = ivKeepClose;
    this.ivPromoArrow = ivPromoArrow;
    this.ivPromoIcon = ivPromoIcon;
    this.llDialName = llDialName;
    this.llPromoBar = llPromoBar;
    this.llPromoKeep = llPromoKeep;
    this.llPromoTags = llPromoTags;
    this.mTopBar = mTopBar;
    this.progressBar = progressBar;
    this.rvDial = rvDial;
    this.scrollView = scrollView;
    this.tvAttention = tvAttention;
    this.tvAttentionContent = tvAttentionContent;
    this.tvBuyVip = tvBuyVip;
    this.tvChangeWatch = tvChangeWatch;
    this.tvDialInstallNum = tvDialInstallNum;
    this.tvDialName = tvDialName;
    this.tvDialPrice = tvDialPrice;
    this.tvDialSizes = tvDialSizes;
    this.tvFirstVipCombo = tvFirstVipCombo;
    this.tvFirstVipTitle = tvFirstVipTitle;
    this.tvGuessLike = tvGuessLike;
    this.tvInstallMain = tvInstallMain;
    this.tvInstallSub = tvInstallSub;
    this.tvKeepContinue = tvKeepContinue;
    this.tvKeepTitle = tvKeepTitle;
    this.tvNewBuy = tvNewBuy;
    this.tvProgress = tvProgress;
    this.tvPromoTitle = tvPromoTitle;
    this.tvVipTag = tvVipTag;
    this.viewMemberFreeDownload = viewMemberFreeDownload;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
   * the root gets default ones when it is later added to a container.
   */
  @NonNull
  public static ActivityDialInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialInfoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is always inflated detached. It
    // gains parent-based LayoutParams when parent is given and is attached below by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dial_info_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always follows inflation, so a layout that lacks a required id fails here rather
    // than on the first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityDialInfoDetailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search so that a break out of this block carries the failing id
    // to the code after it. Control never falls off the end of the block, because the block ends
    // in a return.
    missingId: {
      // ViewBindings.findChildViewById starts at the direct children of rootView and descends
      // through them, so the root itself is never matched. If btn_install is absent, none of the
      // other 38 lookups run.
      id = R.id.btn_install;
      // The generic result is cast to the local's type on assignment. A view of another class
      // under this id therefore throws ClassCastException instead of taking the missing-view path.
      LinearLayout btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.cl_install;
      ConstraintLayout clInstall = ViewBindings.findChildViewById(rootView, id);
      if (clInstall == null) {
        break missingId;
      }

      id = R.id.cl_new_vip_layout;
      ConstraintLayout clNewVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (clNewVipLayout == null) {
        break missingId;
      }

      id = R.id.cl_vip_layout;
      ConstraintLayout clVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVipLayout == null) {
        break missingId;
      }

      id = R.id.fl_buy_vip_slot;
      FrameLayout flBuyVipSlot = ViewBindings.findChildViewById(rootView, id);
      if (flBuyVipSlot == null) {
        break missingId;
      }

      id = R.id.goWatchMarket;
      TextView goWatchMarket = ViewBindings.findChildViewById(rootView, id);
      if (goWatchMarket == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_keep_close;
      TextView ivKeepClose = ViewBindings.findChildViewById(rootView, id);
      if (ivKeepClose == null) {
        break missingId;
      }

      id = R.id.iv_promo_arrow;
      ImageView ivPromoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoArrow == null) {
        break missingId;
      }

      id = R.id.iv_promo_icon;
      ImageView ivPromoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoIcon == null) {
        break missingId;
      }

      id = R.id.ll_dial_name;
      LinearLayoutCompat llDialName = ViewBindings.findChildViewById(rootView, id);
      if (llDialName == null) {
        break missingId;
      }

      id = R.id.ll_promo_bar;
      LinearLayout llPromoBar = ViewBindings.findChildViewById(rootView, id);
      if (llPromoBar == null) {
        break missingId;
      }

      id = R.id.ll_promo_keep;
      LinearLayout llPromoKeep = ViewBindings.findChildViewById(rootView, id);
      if (llPromoKeep == null) {
        break missingId;
      }

      id = R.id.ll_promo_tags;
      LinearLayout llPromoTags = ViewBindings.findChildViewById(rootView, id);
      if (llPromoTags == null) {
        break missingId;
      }

      // R.id.mTopBar is the same id constant used by the other bindings in this package. Each
      // binding searches only its own tree, so sharing the id causes no clash.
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

      // Views nested inside this ScrollView are still reached by later lookups, since each search
      // descends through every descendant below the root.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_change_watch;
      TextView tvChangeWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWatch == null) {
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

      // If every lookup up to tv_dial_name succeeds and tv_dial_price is absent, id equals
      // R.id.tv_dial_price when the block is left, and the message ends in id/tv_dial_price.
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

      // AppCompatTextView extends TextView, but not the other way round, so this lookup needs the
      // inflated instance itself to be an AppCompatTextView.
      id = R.id.tv_first_vip_combo;
      AppCompatTextView tvFirstVipCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstVipCombo == null) {
        break missingId;
      }

      id = R.id.tv_first_vip_title;
      AppCompatTextView tvFirstVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_guess_like;
      TextView tvGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessLike == null) {
        break missingId;
      }

      id = R.id.tv_install_main;
      TextView tvInstallMain = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallMain == null) {
        break missingId;
      }

      id = R.id.tv_install_sub;
      TextView tvInstallSub = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSub == null) {
        break missingId;
      }

      id = R.id.tv_keep_continue;
      TextView tvKeepContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepContinue == null) {
        break missingId;
      }

      id = R.id.tv_keep_title;
      TextView tvKeepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_buy;
      AppCompatTextView tvNewBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBuy == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag;
      AppCompatTextView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      // Fetched as a plain View because only the nested binding below needs its type. A null here
      // takes the same missing-view path as the other lookups.
      id = R.id.view_member_free_download;
      View viewMemberFreeDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewMemberFreeDownload == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups on the included view, between this method's last two
      // lookups. The returned binding, not the raw view, is what the constructor receives.
      LayoutDialMemberFreeDownloadBinding binding_viewMemberFreeDownload = LayoutDialMemberFreeDownloadBinding.bind(viewMemberFreeDownload);

      // Last lookup; the constructor runs only once this view is also found, so a partly built
      // binding is never returned.
      id = R.id.view_scenario_banner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, matching getRoot. A root of another class
      // throws ClassCastException here even though every child was found.
      return new ActivityDialInfoDetailLayoutBinding((LinearLayout) rootView, btnInstall, clInstall,
          clNewVipLayout, clVipLayout, flBuyVipSlot, goWatchMarket, ivImage, ivKeepClose,
          ivPromoArrow, ivPromoIcon, llDialName, llPromoBar, llPromoKeep, llPromoTags, mTopBar,
          progressBar, rvDial, scrollView, tvAttention, tvAttentionContent, tvBuyVip,
          tvChangeWatch, tvDialInstallNum, tvDialName, tvDialPrice, tvDialSizes, tvFirstVipCombo,
          tvFirstVipTitle, tvGuessLike, tvInstallMain, tvInstallSub, tvKeepContinue, tvKeepTitle,
          tvNewBuy, tvProgress, tvPromoTitle, tvVipTag, binding_viewMemberFreeDownload,
          viewScenarioBanner);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a resource or state exception, so a caller that
    // wants to recover from a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
