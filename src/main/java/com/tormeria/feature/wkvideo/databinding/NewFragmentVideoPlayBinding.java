/*
 * Builds typed references to the views of the new_fragment_video_play layout, so callers get each
 * child without calling findViewById themselves. Both inflate overloads inflate the layout and
 * pass its root to bind, which does every lookup. bind walks the IDs in a fixed order, stops at
 * the first required view it cannot find, and otherwise passes every result to the private
 * constructor in one call. Fields marked @NonNull are always set on a returned object, while
 * @Nullable fields hold null whenever the layout lacks that view, so callers must check them
 * before use.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.view.NotTouchFrameLayout;
import com.tormeria.commonui.view.SaveVideoProgressLayout;
import com.tormeria.commonui.view.VideoShareThumbnailLayout;
import com.tormeria.feature.wkvideo.R;
import com.tormeria.feature.wkvideo.view.CustomFrameLayout;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so
 * the set of bound views is fixed once the binding exists.
 */
public final class NewFragmentVideoPlayBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind obtains it by casting the view it was given, so a root that is
   * not a ConstraintLayout makes binding throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCollection;

  @NonNull
  public final ConstraintLayout clPusher;

  @NonNull
  public final FrameLayout clickMask;

  @NonNull
  public final CustomFrameLayout flSeekTouch;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivAvatarBg;

  @Nullable
  public final ImageView ivBackPre;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivCollectIcon;

  @NonNull
  public final AppCompatImageView ivCollectRight;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivDislike;

  @NonNull
  public final ImageView ivFirstFrame;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  @Nullable
  public final ImageView ivLandPlay2;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ImageView ivLikeAnim;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Nested binding for the included cart layout, made from the found view by
   * IncludeVideoPlayCartBinding.bind, or null when that view is absent.
   */
  @Nullable
  public final IncludeVideoPlayCartBinding layoutCart;

  @NonNull
  public final SaveVideoProgressLayout layoutSaveVideoProgress;

  @NonNull
  public final VideoShareThumbnailLayout layoutVideoShareThumbnail;

  @NonNull
  public final ConstraintLayout llInfo;

  /**
   * Not found by ID: bind assigns the root view itself, so this refers to the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout llPlayVideo;

  @Nullable
  public final LinearLayoutCompat llWatch;

  @Nullable
  public final FrameLayout lvLandFunction;

  @Nullable
  public final LinearLayout lvSpeedContainer;

  @Nullable
  public final RelativeLayout rlLandContainer;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatSeekBar seekBar2;

  @NonNull
  public final NotTouchFrameLayout seekBarLayout;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBlackMengceng;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvCollectCount;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @Nullable
  public final TextView tvCurTime;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFullScreen;

  @NonNull
  public final AppCompatTextView tvKeyWord;

  @Nullable
  public final TextView tvLandSpeed;

  @Nullable
  public final TextView tvLandTitle;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvSeekTime;

  @NonNull
  public final AppCompatTextView tvSelfDesc;

  @NonNull
  public final AppCompatTextView tvShareCount;

  @Nullable
  public final TextView tvSpeed1;

  @Nullable
  public final TextView tvSpeed2;

  @Nullable
  public final TextView tvSpeed3;

  @Nullable
  public final TextView tvSpeed4;

  @Nullable
  public final TextView tvSpeed5;

  @NonNull
  public final AppCompatTextView tvTipHint;

  @Nullable
  public final TextView tvTotalTime;

  @NonNull
  public final PlayerView videoView;

  /**
   * Only stores views that bind has already resolved. Many parameters share a type, so swapping
   * two arguments in the call at the end of bind would still compile but wire the wrong views;
   * keep that call in the same order as this list.
   */
  private NewFragmentVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollection, @NonNull ConstraintLayout clPusher,
      @NonNull FrameLayout clickMask, @NonNull CustomFrameLayout flSeekTouch,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivAvatarBg,
      @Nullable ImageView ivBackPre, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatImageView ivCollectIcon, @NonNull AppCompatImageView ivCollectRight,
      @NonNull AppCompatImageView ivComment, @NonNull AppCompatImageView ivDislike,
      @NonNull ImageView ivFirstFrame, @NonNull AppCompatImageView ivFollow,
      @NonNull AppCompatImageView ivInfoIcon, @Nullable ImageView ivLandPlay2,
      @NonNull AppCompatImageView ivLike, @NonNull ImageView ivLikeAnim,
      @NonNull LottieAnimationView ivLoading, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivShare, @Nullable IncludeVideoPlayCartBinding layoutCart,
      @NonNull SaveVideoProgressLayout layoutSaveVideoProgress,
      @NonNull VideoShareThumbnailLayout layoutVideoShareThumbnail, @NonNull ConstraintLayout llInfo,
      @NonNull ConstraintLayout llPlayVideo, @Nullable LinearLayoutCompat llWatch,
      @Nullable FrameLayout lvLandFunction, @Nullable LinearLayout lvSpeedContainer,
      @Nullable RelativeLayout rlLandContainer, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatSeekBar seekBar2, @NonNull NotTouchFrameLayout seekBarLayout,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvBlackMengceng,
      @NonNull AppCompatTextView tvCollect, @NonNull AppCompatTextView tvCollectCount,
      @NonNull AppCompatTextView tvCommentCount, @Nullable TextView tvCurTime,
      @NonNull AppCompatTextView tvDescribe, @NonNull TextView tvFollow,
      @NonNull TextView tvFullScreen, @NonNull AppCompatTextView tvKeyWord,
      @Nullable TextView tvLandSpeed, @Nullable TextView tvLandTitle,
      @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvSeekTime,
      @NonNull AppCompatTextView tvSelfDesc, @NonNull AppCompatTextView tvShareCount,
      @Nullable TextView tvSpeed1, @Nullable TextView tvSpeed2, @Nullable TextView tvSpeed3,
      @Nullable TextView tvSpeed4, @Nullable TextView tvSpeed5, @NonNull AppCompatTextView tvTipHint,
      @Nullable TextView tvTotalTime, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.clCollection = clCollection;
    this.clPusher = clPusher;
    this.clickMask = clickMask;
    this.flSeekTouch = flSeekTouch;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivBackPre = ivBackPre;
    this.ivCollect = ivCollect;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCollectRight = ivCollectRight;
    this.ivComment = ivComment;
    this.ivDislike = ivDislike;
    this.ivFirstFrame = ivFirstFrame;
    this.ivFollow = ivFollow;
    this.ivInfoIcon = ivInfoIcon;
    this.ivLandPlay2 = ivLandPlay2;
    this.ivLike = ivLike;
    this.ivLikeAnim = ivLikeAnim;
    this.ivLoading = ivLoading;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.layoutCart = layoutCart;
    this.layoutSaveVideoProgress = layoutSaveVideoProgress;
    this.layoutVideoShareThumbnail = layoutVideoShareThumbnail;
    this.llInfo = llInfo;
    this.llPlayVideo = llPlayVideo;
    this.llWatch = llWatch;
    this.lvLandFunction = lvLandFunction;
    this.lvSpeedContainer = lvSpeedContainer;
    this.rlLandContainer = rlLandContainer;
    this.seekBar = seekBar;
    this.seekBar2 = seekBar2;
    this.seekBarLayout = seekBarLayout;
    this.tvAuthor = tvAuthor;
    this.tvBlackMengceng = tvBlackMengceng;
    this.tvCollect = tvCollect;
    this.tvCollectCount = tvCollectCount;
    this.tvCommentCount = tvCommentCount;
    this.tvCurTime = tvCurTime;
    this.tvDescribe = tvDescribe;
    this.tvFollow = tvFollow;
    this.tvFullScreen = tvFullScreen;
    this.tvKeyWord = tvKeyWord;
    this.tvLandSpeed = tvLandSpeed;
    this.tvLandTitle = tvLandTitle;
    this.tvLikeCount = tvLikeCount;
    this.tvSeekTime = tvSeekTime;
    this.tvSelfDesc = tvSelfDesc;
    this.tvShareCount = tvShareCount;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed3 = tvSpeed3;
    this.tvSpeed4 = tvSpeed4;
    this.tvSpeed5 = tvSpeed5;
    this.tvTipHint = tvTipHint;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  /**
   * Returns the same ConstraintLayout that llPlayVideo holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the XML root's layout_* attributes have no container to build LayoutParams
   * from, so they are dropped until the view is added somewhere.
   */
  @NonNull
  public static NewFragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. The parent then only supplies LayoutParams, and
    // the returned view is the layout root rather than the parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.new_fragment_video_play, parent, false);
    // parent is dereferenced only on this path, so a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child under rootView by ID and either returns a complete binding or throws; it
   * never returns null or a partly filled object.
   */
  @NonNull
  public static NewFragmentVideoPlayBinding bind(@NonNull View rootView) {
    // Views not present in every layout variant are bound without a null check.
    int id;
    // The labeled block is the single exit for failures. Each required lookup that yields null
    // breaks out, which skips the constructor call and reaches the exception below. Example: if
    // iv_like is missing, id equals R.id.iv_like at the break, so the message names that resource.
    missingId: {
      id = R.id.cl_collection;
      // findChildViewById returns null when no child under rootView has the ID, which is the
      // signal every required check below tests for.
      ConstraintLayout clCollection = ViewBindings.findChildViewById(rootView, id);
      if (clCollection == null) {
        break missingId;
      }

      id = R.id.cl_pusher;
      ConstraintLayout clPusher = ViewBindings.findChildViewById(rootView, id);
      if (clPusher == null) {
        break missingId;
      }

      id = R.id.click_mask;
      FrameLayout clickMask = ViewBindings.findChildViewById(rootView, id);
      if (clickMask == null) {
        break missingId;
      }

      id = R.id.fl_seek_touch;
      CustomFrameLayout flSeekTouch = ViewBindings.findChildViewById(rootView, id);
      if (flSeekTouch == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ShapeableImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      // Optional lookup with no null check: a missing view becomes null and binding carries on,
      // while id is still overwritten so later failures report their own ID.
      id = R.id.iv_back_pre;
      ImageView ivBackPre = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_collect;
      AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_collect_icon;
      AppCompatImageView ivCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectIcon == null) {
        break missingId;
      }

      id = R.id.iv_collect_right;
      AppCompatImageView ivCollectRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectRight == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      AppCompatImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_first_frame;
      ImageView ivFirstFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstFrame == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_info_icon;
      AppCompatImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      // Optional like iv_back_pre; only the landscape and speed related views here and below skip
      // the null check.
      id = R.id.iv_land_play2;
      ImageView ivLandPlay2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_like_anim;
      ImageView ivLikeAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAnim == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutCart;
      // Found as a plain View, because the included layout gets its own binding class; it is
      // wrapped only when present, otherwise the field stays null.
      View layoutCart = ViewBindings.findChildViewById(rootView, id);
      IncludeVideoPlayCartBinding binding_layoutCart;
      if (layoutCart == null) {
        binding_layoutCart = null;
      } else {
        binding_layoutCart = IncludeVideoPlayCartBinding.bind(layoutCart);
      }

      id = R.id.layout_save_video_progress;
      SaveVideoProgressLayout layoutSaveVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveVideoProgress == null) {
        break missingId;
      }

      id = R.id.layout_video_share_thumbnail;
      VideoShareThumbnailLayout layoutVideoShareThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoShareThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_info;
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup and no null check, so this view can never be
      // the cause of the missing-ID exception.
      ConstraintLayout llPlayVideo = (ConstraintLayout) rootView;

      // ll_watch, lv_land_function, lv_speed_container and rl_land_container are all optional and
      // are bound to null independently when absent.
      id = R.id.ll_watch;
      LinearLayoutCompat llWatch = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lv_land_function;
      FrameLayout lvLandFunction = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lv_speed_container;
      LinearLayout lvSpeedContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rl_land_container;
      RelativeLayout rlLandContainer = ViewBindings.findChildViewById(rootView, id);

      // Both seek bars and their container are required, unlike the optional time labels, so any
      // screen built from this binding can rely on them.
      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar2;
      AppCompatSeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.seek_bar_layout;
      NotTouchFrameLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_black_mengceng;
      AppCompatTextView tvBlackMengceng = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackMengceng == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      AppCompatTextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // tv_cur_time and tv_total_time are optional while tv_seek_time is required, so time display
      // code must null-check the first two but not the third.
      id = R.id.tv_cur_time;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_describe;
      AppCompatTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_full_screen;
      TextView tvFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_key_word;
      AppCompatTextView tvKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyWord == null) {
        break missingId;
      }

      id = R.id.tv_land_speed;
      TextView tvLandSpeed = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_land_title;
      TextView tvLandTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_seek_time;
      AppCompatTextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.tv_self_desc;
      AppCompatTextView tvSelfDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      AppCompatTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // The five speed labels are checked separately, so any subset of them may be null; one being
      // present does not mean the others are.
      id = R.id.tv_speed_1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_speed_2;
      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_speed_3;
      TextView tvSpeed3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_speed_4;
      TextView tvSpeed4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_speed_5;
      TextView tvSpeed5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_tip_hint;
      AppCompatTextView tvTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipHint == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after every required lookup succeeded; the same rootView is passed both as
      // the root and as llPlayVideo.
      return new NewFragmentVideoPlayBinding((ConstraintLayout) rootView, clCollection, clPusher,
          clickMask, flSeekTouch, ivAvatar, ivAvatarBg, ivBackPre, ivCollect, ivCollectIcon,
          ivCollectRight, ivComment, ivDislike, ivFirstFrame, ivFollow, ivInfoIcon, ivLandPlay2,
          ivLike, ivLikeAnim, ivLoading, ivPlay, ivShare, binding_layoutCart,
          layoutSaveVideoProgress, layoutVideoShareThumbnail, llInfo, llPlayVideo, llWatch,
          lvLandFunction, lvSpeedContainer, rlLandContainer, seekBar, seekBar2, seekBarLayout,
          tvAuthor, tvBlackMengceng, tvCollect, tvCollectCount, tvCommentCount, tvCurTime,
          tvDescribe, tvFollow, tvFullScreen, tvKeyWord, tvLandSpeed, tvLandTitle, tvLikeCount,
          tvSeekTime, tvSelfDesc, tvShareCount, tvSpeed1, tvSpeed2, tvSpeed3, tvSpeed4, tvSpeed5,
          tvTipHint, tvTotalTime, videoView);
    }
    // Turns the numeric ID into its resource name in package:type/entry form for the message; this
    // call itself throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view's name means callers never receive a binding with a null @NonNull
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
