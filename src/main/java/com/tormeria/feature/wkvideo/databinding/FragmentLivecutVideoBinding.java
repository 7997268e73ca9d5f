/*
 * A view binding for the fragment_livecut_video layout holds one final reference per view that
 * code uses, so callers can reach them without their own findViewById calls. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by id, stores views the
 * code treats as optional even when null, and stops at the first required view that is missing by
 * throwing an exception that names its resource. The root view is stored twice, as rootView and as
 * llPlayVideo. Instances are never changed after construction.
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
 * Immutable holder whose only entry points are the static inflate and bind methods, because the
 * constructor is private. Every field is final and assigned once, so a binding always reflects the
 * view tree it was built from. If the layout is inflated again, a new binding is needed.
 */
public final class FragmentLivecutVideoBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, which getRoot returns. bind casts the view it is given to
   * ConstraintLayout, so a layout whose root is any other type fails with ClassCastException
   * before any field is set.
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

  @Nullable
  public final ImageView ivCartIcon;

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

  @Nullable
  public final LinearLayout layoutCart;

  @NonNull
  public final SaveVideoProgressLayout layoutSaveVideoProgress;

  @NonNull
  public final VideoShareThumbnailLayout layoutVideoShareThumbnail;

  @NonNull
  public final ConstraintLayout llInfo;

  /**
   * No id lookup fills this field. bind assigns the root view itself, so it is always the same
   * object as rootView and as the value of getRoot().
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

  @Nullable
  public final TextView tvCartSubtitle;

  @Nullable
  public final TextView tvCartTitle;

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

  /**
   * The five speed text views come from the ids tv_speed_1 to tv_speed_5. Each one is optional on
   * its own, so any subset of them can be null.
   */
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

  /**
   * Media3 player surface, checked last among the required views in bind. Its absence is only
   * reported if every earlier required view was found.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Every argument is matched by position from the single call in bind. Many neighbouring
   * parameters share a type, for example tvSpeed1 to tvSpeed5 or the run of AppCompatImageView
   * arguments. Swapping two of them would still compile but would wire the fields to the wrong
   * views, so the parameter order and the call order must change together.
   */
  private FragmentLivecutVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollection, @NonNull ConstraintLayout clPusher,
      @NonNull FrameLayout clickMask, @NonNull CustomFrameLayout flSeekTouch,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivAvatarBg,
      @Nullable ImageView ivBackPre, @Nullable ImageView ivCartIcon,
      @NonNull AppCompatImageView ivCollect, @NonNull AppCompatImageView ivCollectIcon,
      @NonNull AppCompatImageView ivCollectRight, @NonNull AppCompatImageView ivComment,
      @NonNull AppCompatImageView ivDislike, @NonNull ImageView ivFirstFrame,
      @NonNull AppCompatImageView ivFollow, @NonNull AppCompatImageView ivInfoIcon,
      @Nullable ImageView ivLandPlay2, @NonNull AppCompatImageView ivLike,
      @NonNull ImageView ivLikeAnim, @NonNull LottieAnimationView ivLoading,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivShare,
      @Nullable LinearLayout layoutCart, @NonNull SaveVideoProgressLayout layoutSaveVideoProgress,
      @NonNull VideoShareThumbnailLayout layoutVideoShareThumbnail, @NonNull ConstraintLayout llInfo,
      @NonNull ConstraintLayout llPlayVideo, @Nullable LinearLayoutCompat llWatch,
      @Nullable FrameLayout lvLandFunction, @Nullable LinearLayout lvSpeedContainer,
      @Nullable RelativeLayout rlLandContainer, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatSeekBar seekBar2, @NonNull NotTouchFrameLayout seekBarLayout,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvBlackMengceng,
      @Nullable TextView tvCartSubtitle, @Nullable TextView tvCartTitle,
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
    // Plain field copies with no checks. Non-null values for the @NonNull fields are guaranteed
    // only because bind has already tested them.
    this.rootView = rootView;
    this.clCollection = clCollection;
    this.clPusher = clPusher;
    this.clickMask = clickMask;
    this.flSeekTouch = flSeekTouch;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivBackPre = ivBackPre;
    this.ivCartIcon = ivCartIcon;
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
    this.tvCartSubtitle = tvCartSubtitle;
    this.tvCartTitle = tvCartTitle;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root unchanged. Its declared type narrows ViewBinding's View return type
    // to ConstraintLayout, which is possible because bind only ever builds the binding with a
    // ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static FragmentLivecutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached to a parent nor given layout
    // params derived from one. The caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivecutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout root rather than the parent. bind needs that root to search its children. The
    // parent, when given, is still passed so the root can receive layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_livecut_video, parent, false);
    // Attaching happens here, after inflation, as a separate step. A caller that passes true
    // together with a null parent gets a NullPointerException from the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw here. An inflate call therefore either returns a
    // fully populated binding or fails, and never returns null.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the descendants of
   * rootView for the id and returns null when there is none. Required and optional views differ
   * only in whether that null leads to the labeled break. The result is a binding, or an exception
   * naming the first required view that is missing.
   */
  @NonNull
  public static FragmentLivecutVideoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing required view.
    int id;
    // Before every required lookup, id is set to the id about to be checked. A break therefore
    // leaves id holding exactly the id that failed, and the compiler accepts the later read
    // because each break follows an assignment. The order of the checks decides which id is
    // reported. For example, if both iv_like and seek_bar are missing, iv_like is named because it
    // is checked first.
    missingId: {
      id = R.id.cl_collection;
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

      // Optional lookups pass the id directly and never write to id. A missing optional view is
      // stored as null and can never be the id named in the exception.
      ImageView ivBackPre = ViewBindings.findChildViewById(rootView, R.id.iv_back_pre);

      ImageView ivCartIcon = ViewBindings.findChildViewById(rootView, R.id.ivCartIcon);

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

      // Optional like iv_back_pre above. Its null result flows straight into the constructor,
      // unlike the required lookups around it.
      ImageView ivLandPlay2 = ViewBindings.findChildViewById(rootView, R.id.iv_land_play2);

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

      // Optional cart container. The cart icon, title and subtitle are looked up separately and
      // are each optional too, so one of them can be present while another is null.
      LinearLayout layoutCart = ViewBindings.findChildViewById(rootView, R.id.layoutCart);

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

      // ll_info is the last required lookup before the root is reused for llPlayVideo. Whether the
      // required views that follow are present is not checked until after this point.
      id = R.id.ll_info;
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // This is a cast of the root, not a search, so it cannot fail the binding through a null. It
      // runs before the constructor's own cast of the same object, which is why the same
      // ClassCastException case applies here first.
      ConstraintLayout llPlayVideo = (ConstraintLayout) rootView;

      // This starts a run of four optional landscape and watch containers. Each is fetched without
      // a check, so the binding allows any of them to be missing together.
      LinearLayoutCompat llWatch = ViewBindings.findChildViewById(rootView, R.id.ll_watch);

      FrameLayout lvLandFunction = ViewBindings.findChildViewById(rootView, R.id.lv_land_function);

      LinearLayout lvSpeedContainer = ViewBindings.findChildViewById(rootView, R.id.lv_speed_container);

      RelativeLayout rlLandContainer = ViewBindings.findChildViewById(rootView, R.id.rl_land_container);

      // seek_bar and seek_bar2 are separate required views. Each needs its own id in the layout,
      // and a missing second bar is reported even when the first is present.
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

      TextView tvCartSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvCartSubtitle);

      TextView tvCartTitle = ViewBindings.findChildViewById(rootView, R.id.tvCartTitle);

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

      // Optional current-time text. It pairs with tv_total_time, which is also optional and is
      // fetched near the end of the block.
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, R.id.tv_cur_time);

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

      TextView tvLandSpeed = ViewBindings.findChildViewById(rootView, R.id.tv_land_speed);

      TextView tvLandTitle = ViewBindings.findChildViewById(rootView, R.id.tv_land_title);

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

      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, R.id.tv_speed_1);

      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, R.id.tv_speed_2);

      TextView tvSpeed3 = ViewBindings.findChildViewById(rootView, R.id.tv_speed_3);

      TextView tvSpeed4 = ViewBindings.findChildViewById(rootView, R.id.tv_speed_4);

      TextView tvSpeed5 = ViewBindings.findChildViewById(rootView, R.id.tv_speed_5);

      // tv_tip_hint is the last required text view. Only the total-time view and the player are
      // looked up after it.
      id = R.id.tv_tip_hint;
      AppCompatTextView tvTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipHint == null) {
        break missingId;
      }

      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, R.id.tv_total_time);

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This is reached only when all required lookups succeeded, so every @NonNull argument is
      // non-null at this point. The argument order here must stay matched to the constructor's
      // parameter list.
      return new FragmentLivecutVideoBinding((ConstraintLayout) rootView, clCollection, clPusher,
          clickMask, flSeekTouch, ivAvatar, ivAvatarBg, ivBackPre, ivCartIcon, ivCollect,
          ivCollectIcon, ivCollectRight, ivComment, ivDislike, ivFirstFrame, ivFollow, ivInfoIcon,
          ivLandPlay2, ivLike, ivLikeAnim, ivLoading, ivPlay, ivShare, layoutCart,
          layoutSaveVideoProgress, layoutVideoShareThumbnail, llInfo, llPlayVideo, llWatch,
          lvLandFunction, lvSpeedContainer, rlLandContainer, seekBar, seekBar2, seekBarLayout,
          tvAuthor, tvBlackMengceng, tvCartSubtitle, tvCartTitle, tvCollect, tvCollectCount,
          tvCommentCount, tvCurTime, tvDescribe, tvFollow, tvFullScreen, tvKeyWord, tvLandSpeed,
          tvLandTitle, tvLikeCount, tvSeekTime, tvSelfDesc, tvShareCount, tvSpeed1, tvSpeed2,
          tvSpeed3, tvSpeed4, tvSpeed5, tvTipHint, tvTotalTime, videoView);
    }
    // This is reached only through a break, because the end of the labeled block always returns.
    // getResourceName turns the numeric id into its resource name so that the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding. Callers learn at
    // bind time that the layout lacks a required view, rather than failing later when they use a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
