/*
 * Binds the fragment_custom_dial layout, whose root is a NestedScrollView, to 31 typed child
 * fields: a banner in a card, a second card, seven ConstraintLayout containers, six
 * ShapeableImageView images, one SurfaceView and fourteen text labels. inflate builds the tree and
 * passes its root to bind, and bind can also be called on an existing tree. bind looks every view
 * up by id in one fixed order and builds the object only after all 31 are found. Otherwise it
 * throws an error naming the first absent id, so a returned instance never has a null field.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.device.R;
import com.youth.banner.Banner;

@SuppressWarnings("ALL")
public final class FragmentCustomDialBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardBanner;

  /**
   * A second CardView, separate from cardBanner; both have the same type, so only the id each is
   * found by keeps them apart.
   */
  @NonNull
  public final CardView cardViewVideo;

  /**
   * The seven cl fields share a naming pattern with the iv and tv fields below (Album, Diy, Menu,
   * Module, PersonalRing, Puzzle, Video), but this class links them only by name. Each is found by
   * its own id, and nothing in bind checks that they sit inside one another.
   */
  @NonNull
  public final ConstraintLayout clAlbum;

  @NonNull
  public final ConstraintLayout clDiy;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clModule;

  @NonNull
  public final ConstraintLayout clPersonalRing;

  @NonNull
  public final ConstraintLayout clPuzzle;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final ShapeableImageView ivAlbum;

  @NonNull
  public final ShapeableImageView ivDiy;

  @NonNull
  public final ShapeableImageView ivMenu;

  @NonNull
  public final ShapeableImageView ivModule;

  @NonNull
  public final ShapeableImageView ivPersonalRing;

  @NonNull
  public final ShapeableImageView ivPuzzle;

  /**
   * A SurfaceView, not an image view like the other iv fields, so code that handles the iv fields
   * together cannot treat it as a ShapeableImageView.
   */
  @NonNull
  public final SurfaceView ivVideo;

  /**
   * Fourteen AppCompatTextView fields follow, a Des one and a Title one for each of the seven
   * names above.
   */
  @NonNull
  public final AppCompatTextView tvAlbumDes;

  @NonNull
  public final AppCompatTextView tvAlbumTitle;

  @NonNull
  public final AppCompatTextView tvDiyDes;

  @NonNull
  public final AppCompatTextView tvDiyTitle;

  @NonNull
  public final AppCompatTextView tvMenuDes;

  @NonNull
  public final AppCompatTextView tvMenuTitle;

  @NonNull
  public final AppCompatTextView tvModuleDes;

  @NonNull
  public final AppCompatTextView tvModuleTitle;

  @NonNull
  public final AppCompatTextView tvPersonalRingDes;

  @NonNull
  public final AppCompatTextView tvPersonalRingTitle;

  @NonNull
  public final AppCompatTextView tvPuzzleDes;

  @NonNull
  public final AppCompatTextView tvPuzzleTitle;

  @NonNull
  public final AppCompatTextView tvVideoDes;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  /**
   * Only bind calls this private constructor. Its 32 arguments are positional and many share a
   * type: seven ConstraintLayout, six ShapeableImageView and fourteen AppCompatTextView. Swapping
   * two of the same type still compiles but binds views to the wrong fields, so the call in bind
   * must keep this exact order.
   */
  private FragmentCustomDialBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull CardView cardBanner, @NonNull CardView cardViewVideo,
      @NonNull ConstraintLayout clAlbum, @NonNull ConstraintLayout clDiy,
      @NonNull ConstraintLayout clMenu, @NonNull ConstraintLayout clModule,
      @NonNull ConstraintLayout clPersonalRing, @NonNull ConstraintLayout clPuzzle,
      @NonNull ConstraintLayout clVideo, @NonNull ShapeableImageView ivAlbum,
      @NonNull ShapeableImageView ivDiy, @NonNull ShapeableImageView ivMenu,
      @NonNull ShapeableImageView ivModule, @NonNull ShapeableImageView ivPersonalRing,
      @NonNull ShapeableImageView ivPuzzle, @NonNull SurfaceView ivVideo,
      @NonNull AppCompatTextView tvAlbumDes, @NonNull AppCompatTextView tvAlbumTitle,
      @NonNull AppCompatTextView tvDiyDes, @NonNull AppCompatTextView tvDiyTitle,
      @NonNull AppCompatTextView tvMenuDes, @NonNull AppCompatTextView tvMenuTitle,
      @NonNull AppCompatTextView tvModuleDes, @NonNull AppCompatTextView tvModuleTitle,
      @NonNull AppCompatTextView tvPersonalRingDes,
      @NonNull AppCompatTextView tvPersonalRingTitle, @NonNull AppCompatTextView tvPuzzleDes,
      @NonNull AppCompatTextView tvPuzzleTitle, @NonNull AppCompatTextView tvVideoDes,
      @NonNull AppCompatTextView tvVideoTitle) {
    // Each view is stored once and the fields are final, so a binding stays tied to one view tree
    // for its whole life.
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.cardViewVideo = cardViewVideo;
    this.clAlbum = clAlbum;
    this.clDiy = clDiy;
    this.clMenu = clMenu;
    this.clModule = clModule;
    this.clPersonalRing = clPersonalRing;
    this.clPuzzle = clPuzzle;
    this.clVideo = clVideo;
    this.ivAlbum = ivAlbum;
    this.ivDiy = ivDiy;
    this.ivMenu = ivMenu;
    this.ivModule = ivModule;
    this.ivPersonalRing = ivPersonalRing;
    this.ivPuzzle = ivPuzzle;
    this.ivVideo = ivVideo;
    this.tvAlbumDes = tvAlbumDes;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvDiyDes = tvDiyDes;
    this.tvDiyTitle = tvDiyTitle;
    this.tvMenuDes = tvMenuDes;
    this.tvMenuTitle = tvMenuTitle;
    this.tvModuleDes = tvModuleDes;
    this.tvModuleTitle = tvModuleTitle;
    this.tvPersonalRingDes = tvPersonalRingDes;
    this.tvPersonalRingTitle = tvPersonalRingTitle;
    this.tvPuzzleDes = tvPuzzleDes;
    this.tvPuzzleTitle = tvPuzzleTitle;
    this.tvVideoDes = tvVideoDes;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView stored at construction, the same object bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentCustomDialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the layout's root rather than parent. parent
    // still lends layout params, and when attachToParent is true the root is added by hand, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomDialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The return at the block's end leaves the method on success. A break skips that return with
    // id holding the lookup that failed, and only the code after the block reads that id.
    missingId: {
      // The order is banner, the two cards, the cl containers, the iv images, iv_video, then the
      // tv labels, matching the field order. When several views are missing only the first in this
      // order is reported, so with both cl_menu and tv_menu_des absent the message names cl_menu.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_banner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      // The id is spelled cardView_video, mixing case unlike the other ids, and
      // R.id.cardView_video must match that exact resource name.
      id = R.id.cardView_video;
      CardView cardViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideo == null) {
        break missingId;
      }

      id = R.id.cl_album;
      ConstraintLayout clAlbum = ViewBindings.findChildViewById(rootView, id);
      if (clAlbum == null) {
        break missingId;
      }

      id = R.id.cl_diy;
      ConstraintLayout clDiy = ViewBindings.findChildViewById(rootView, id);
      if (clDiy == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.cl_module;
      ConstraintLayout clModule = ViewBindings.findChildViewById(rootView, id);
      if (clModule == null) {
        break missingId;
      }

      id = R.id.cl_personal_ring;
      ConstraintLayout clPersonalRing = ViewBindings.findChildViewById(rootView, id);
      if (clPersonalRing == null) {
        break missingId;
      }

      id = R.id.cl_puzzle;
      ConstraintLayout clPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (clPuzzle == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ShapeableImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_diy;
      ShapeableImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
      if (ivDiy == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ShapeableImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_module;
      ShapeableImageView ivModule = ViewBindings.findChildViewById(rootView, id);
      if (ivModule == null) {
        break missingId;
      }

      id = R.id.iv_personal_ring;
      ShapeableImageView ivPersonalRing = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalRing == null) {
        break missingId;
      }

      id = R.id.iv_puzzle;
      ShapeableImageView ivPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (ivPuzzle == null) {
        break missingId;
      }

      // findChildViewById returns whatever view has the id, and the assignment casts it. A view
      // with this id that is not a SurfaceView throws ClassCastException here instead of the
      // missing-view error.
      id = R.id.iv_video;
      SurfaceView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The fourteen label lookups take Des before Title within each name, in the same order as
      // the fields.
      id = R.id.tv_album_des;
      AppCompatTextView tvAlbumDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDes == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      AppCompatTextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_diy_des;
      AppCompatTextView tvDiyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyDes == null) {
        break missingId;
      }

      id = R.id.tv_diy_title;
      AppCompatTextView tvDiyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyTitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_des;
      AppCompatTextView tvMenuDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDes == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_module_des;
      AppCompatTextView tvModuleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleDes == null) {
        break missingId;
      }

      id = R.id.tv_module_title;
      AppCompatTextView tvModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_ring_des;
      AppCompatTextView tvPersonalRingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalRingDes == null) {
        break missingId;
      }

      id = R.id.tv_personal_ring_title;
      AppCompatTextView tvPersonalRingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalRingTitle == null) {
        break missingId;
      }

      id = R.id.tv_puzzle_des;
      AppCompatTextView tvPuzzleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPuzzleDes == null) {
        break missingId;
      }

      id = R.id.tv_puzzle_title;
      AppCompatTextView tvPuzzleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPuzzleTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_des;
      AppCompatTextView tvVideoDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDes == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      AppCompatTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException. The remaining
      // arguments must follow the constructor's order exactly.
      return new FragmentCustomDialBinding((NestedScrollView) rootView, banner, cardBanner,
          cardViewVideo, clAlbum, clDiy, clMenu, clModule, clPersonalRing, clPuzzle, clVideo,
          ivAlbum, ivDiy, ivMenu, ivModule, ivPersonalRing, ivPuzzle, ivVideo, tvAlbumDes,
          tvAlbumTitle, tvDiyDes, tvDiyTitle, tvMenuDes, tvMenuTitle, tvModuleDes, tvModuleTitle,
          tvPersonalRingDes, tvPersonalRingTitle, tvPuzzleDes, tvPuzzleTitle, tvVideoDes,
          tvVideoTitle);
    }
    // getResourceName returns the package:type/entry form of the id from the root's Resources. An
    // id it cannot resolve throws Resources.NotFoundException instead of reaching the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
