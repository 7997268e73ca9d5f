/*
 * Binds the views of the fragment_video_play layout to typed final fields, so callers reach them
 * without their own id lookups. The inflate methods build the view tree and pass its root to bind,
 * which looks up each id beneath the root in a fixed sequence. It stops at the first required view
 * that is absent and throws an exception naming that id. Views declared @Nullable are stored
 * whether or not the lookup finds them, while the @NonNull ones are guaranteed present once an
 * instance exists. The root ConstraintLayout is both getRoot() and llPlayVideo, and every
 * reference is fixed at construction with no later state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.view.NotTouchFrameLayout;
import com.tormeria.commonui.view.SaveVideoProgressLayout;
import com.tormeria.commonui.view.VideoShareThumbnailLayout;
import com.tormeria.feature.wkvideo.R;
import com.tormeria.feature.wkvideo.view.CustomFrameLayout;
import com.tormeria.feature.wkvideo.view.CustomVideoView;

/**
 * Holds one reference per bound view. All fields are final, so a binding always reflects the tree
 * it was built from. If the layout is inflated again, a new binding is needed.
 */
public final class FragmentVideoPlayBinding implements ViewBinding {
  /**
   * This is the same object as llPlayVideo, because bind reuses the root cast for both fields.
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

  @Nullable
  public final AppCompatImageView ivLandPlay;

  @Nullable
  public final ImageView ivLandPlay2;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ImageView ivLikeAnim;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivLoading2;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final SaveVideoProgressLayout layoutSaveVideoProgress;

  @NonNull
  public final VideoShareThumbnailLayout layoutVideoShareThumbnail;

  @NonNull
  public final LinearLayoutCompat llInfo;

  /**
   * This field is not looked up by id; it is the root view itself, so it is never a separate child
   * of rootView.
   */
  @NonNull
  public final ConstraintLayout llPlayVideo;

  @NonNull
  public final LinearLayoutCompat llSelfDesc;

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
  public final TextView tvFullScreen;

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
  public final CustomVideoView videoView;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and every required
   * argument has already been null-checked there. Parameter order must match the call at the end
   * of bind exactly. Many neighbours share a type, for example tvSpeed1 to tvSpeed5 are all
   * TextView, so swapping two arguments would still compile but bind the wrong view.
   */
  private FragmentVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollection, @NonNull ConstraintLayout clPusher,
      @NonNull FrameLayout clickMask, @NonNull CustomFrameLayout flSeekTouch,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivAvatarBg,
      @Nullable ImageView ivBackPre, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatImageView ivCollectIcon, @NonNull AppCompatImageView ivCollectRight,
      @NonNull AppCompatImageView ivComment, @NonNull AppCompatImageView ivDislike,
      @NonNull ImageView ivFirstFrame, @NonNull AppCompatImageView ivFollow,
      @Nullable AppCompatImageView ivLandPlay, @Nullable ImageView ivLandPlay2,
      @NonNull AppCompatImageView ivLike, @NonNull ImageView ivLikeAnim,
      @NonNull LottieAnimationView ivLoading, @NonNull ImageView ivLoading2,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivShare,
      @NonNull SaveVideoProgressLayout layoutSaveVideoProgress,
      @NonNull VideoShareThumbnailLayout layoutVideoShareThumbnail,
      @NonNull LinearLayoutCompat llInfo, @NonNull ConstraintLayout llPlayVideo,
      @NonNull LinearLayoutCompat llSelfDesc, @Nullable FrameLayout lvLandFunction,
      @Nullable LinearLayout lvSpeedContainer, @Nullable RelativeLayout rlLandContainer,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatSeekBar seekBar2,
      @NonNull NotTouchFrameLayout seekBarLayout, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvBlackMengceng, @NonNull AppCompatTextView tvCollect,
      @NonNull AppCompatTextView tvCollectCount, @NonNull AppCompatTextView tvCommentCount,
      @Nullable TextView tvCurTime, @NonNull AppCompatTextView tvDescribe,
      @NonNull TextView tvFullScreen, @Nullable TextView tvLandSpeed, @Nullable TextView tvLandTitle,
      @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvSeekTime,
      @NonNull AppCompatTextView tvSelfDesc, @NonNull AppCompatTextView tvShareCount,
      @Nullable TextView tvSpeed1, @Nullable TextView tvSpeed2, @Nullable TextView tvSpeed3,
      @Nullable TextView tvSpeed4, @Nullable TextView tvSpeed5, @NonNull AppCompatTextView tvTipHint,
      @Nullable TextView tvTotalTime, @NonNull CustomVideoView videoView) {
    // Assignments are plain one-to-one copies of the arguments, with no validation here; the
    // checks live in bind.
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
    this.ivLandPlay = ivLandPlay;
    this.ivLandPlay2 = ivLandPlay2;
    this.ivLike = ivLike;
    this.ivLikeAnim = ivLikeAnim;
    this.ivLoading = ivLoading;
    this.ivLoading2 = ivLoading2;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.layoutSaveVideoProgress = layoutSaveVideoProgress;
    this.layoutVideoShareThumbnail = layoutVideoShareThumbnail;
    this.llInfo = llInfo;
    this.llPlayVideo = llPlayVideo;
    this.llSelfDesc = llSelfDesc;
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
    this.tvFullScreen = tvFullScreen;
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
   * The return type is narrowed from View to ConstraintLayout, which is allowed because bind casts
   * the root before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root has no parent to build LayoutParams from.
   * Its layout_ attributes are therefore not turned into LayoutParams at this point, and whoever
   * adds it to a container supplies them.
   */
  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the root is added to parent afterwards. A true value needs
   * a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. This way LayoutInflater
    // returns the layout's own root rather than the parent, and bind receives the right view. A
    // non-null parent still lets the inflater create LayoutParams matching that parent's type.
    View root = inflater.inflate(R.layout.fragment_video_play, parent, false);
    if (attachToParent) {
      // Adding the root happens before bind runs. If bind then throws because a required view is
      // missing, the incomplete tree is already attached to parent.
      parent.addView(root);
    }
    // Both inflate paths end here, so the same required-view checks apply no matter how the tree
    // was created.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayBinding bind(@NonNull View rootView) {
    // Views that only exist in some layout variants are not checked for null.
    int id;
    // A labeled block acts as a single failure exit. Any break missingId skips the constructor
    // call and falls through to the exception below. At that point id still holds the id of the
    // lookup that failed.
    missingId: {
      // id is assigned before each lookup, not after, so that when a null check breaks out, id
      // names the view that was missing rather than the previous one.
      id = R.id.cl_collection;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so an id that belongs to a view of a
      // different class fails here with ClassCastException, not with the missing-view exception.
      ConstraintLayout clCollection = ViewBindings.findChildViewById(rootView, id);
      // A null result for a required view ends binding at once. Later views are not looked up, so
      // the message reports only the first missing id in this sequence.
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

      // No check follows, so a layout without iv_back_pre still binds and ivBackPre is simply
      // null.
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

      // ivLandPlay and ivLandPlay2 are both optional and independent: either, both or neither may
      // be null.
      id = R.id.iv_land_play;
      AppCompatImageView ivLandPlay = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.iv_loading2;
      ImageView ivLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading2 == null) {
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

      // The custom layout classes are matched by id just like the platform views. A required
      // custom view missing from the tree stops binding the same way.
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
      LinearLayoutCompat llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // llPlayVideo needs no lookup because it is the root itself. That is also why it cannot fail
      // here, except through the cast when rootView is not a ConstraintLayout.
      ConstraintLayout llPlayVideo = (ConstraintLayout) rootView;

      id = R.id.ll_self_desc;
      LinearLayoutCompat llSelfDesc = ViewBindings.findChildViewById(rootView, id);
      if (llSelfDesc == null) {
        break missingId;
      }

      // lvLandFunction, lvSpeedContainer and rlLandContainer are each optional. A layout may
      // contain the container but not its contents, or the reverse, so each field needs its own
      // null test.
      id = R.id.lv_land_function;
      FrameLayout lvLandFunction = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lv_speed_container;
      LinearLayout lvSpeedContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rl_land_container;
      RelativeLayout rlLandContainer = ViewBindings.findChildViewById(rootView, id);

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

      // tvCurTime is optional, but tvTotalTime further down is looked up separately. One of the
      // two being present does not guarantee the other.
      id = R.id.tv_cur_time;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_describe;
      AppCompatTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_full_screen;
      TextView tvFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreen == null) {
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

      // The five speed views are looked up one by one without checks, so any subset of tvSpeed1 to
      // tvSpeed5 may be null even when lvSpeedContainer is present.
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

      // videoView is the last required check. Reaching the constructor call therefore means every
      // @NonNull lookup above returned a view.
      id = R.id.videoView;
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This matches llPlayVideo, so getRoot() and
      // llPlayVideo return the same object.
      return new FragmentVideoPlayBinding((ConstraintLayout) rootView, clCollection, clPusher,
          clickMask, flSeekTouch, ivAvatar, ivAvatarBg, ivBackPre, ivCollect, ivCollectIcon,
          ivCollectRight, ivComment, ivDislike, ivFirstFrame, ivFollow, ivLandPlay, ivLandPlay2,
          ivLike, ivLikeAnim, ivLoading, ivLoading2, ivPlay, ivShare, layoutSaveVideoProgress,
          layoutVideoShareThumbnail, llInfo, llPlayVideo, llSelfDesc, lvLandFunction,
          lvSpeedContainer, rlLandContainer, seekBar, seekBar2, seekBarLayout, tvAuthor,
          tvBlackMengceng, tvCollect, tvCollectCount, tvCommentCount, tvCurTime, tvDescribe,
          tvFullScreen, tvLandSpeed, tvLandTitle, tvLikeCount, tvSeekTime, tvSelfDesc,
          tvShareCount, tvSpeed1, tvSpeed2, tvSpeed3, tvSpeed4, tvSpeed5, tvTipHint, tvTotalTime,
          videoView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing iv_collect produces a message ending in id/iv_collect
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required @NonNull view is absent, which reflects a
    // mismatch between the layout and this binding. It propagates to the caller of bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
