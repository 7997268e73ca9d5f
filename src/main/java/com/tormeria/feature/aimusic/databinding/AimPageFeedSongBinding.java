/*
 * Binds the views of the aim_page_feed_song layout to typed, final fields so callers reach each
 * one without repeated findViewById calls. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each child view by id in a fixed order under the root. It stops at the first
 * one that is absent and throws; otherwise it hands all of them, with the root, to the private
 * constructor. The binding holds nothing beyond these view references, and getRoot gives back the
 * FrameLayout root.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.feature.aimusic.R;
import com.tormeria.feature.aimusic.ui.widget.SoftEdgeImageView;

public final class AimPageFeedSongBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to FrameLayout, so a root of any other
   * class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public fields are final and set once in the constructor, so each keeps pointing at the same
   * view for the life of the binding. None is null, because bind throws instead of building a
   * binding with a missing view.
   */
  @NonNull
  public final LinearLayout btnArtist;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final LinearLayout btnList;

  @NonNull
  public final ImageView btnLyricsClose;

  @NonNull
  public final LinearLayout btnMode;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final LinearLayout contentColumn;

  @NonNull
  public final FrameLayout coverBox;

  @NonNull
  public final View coverFadeBottom;

  @NonNull
  public final View coverFadeTop;

  @NonNull
  public final FrameLayout coverPlaceholder;

  @NonNull
  public final LinearLayout ctrlBlock;

  @NonNull
  public final LinearLayout infoBlock;

  /**
   * Declared with the module's own SoftEdgeImageView class; findChildViewById is generic, so if
   * the view under R.id.ivCover is of another class, the assignment in bind fails with
   * ClassCastException rather than yielding null.
   */
  @NonNull
  public final SoftEdgeImageView ivCover;

  @NonNull
  public final ImageView ivImmersiveBlur;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final FrameLayout llAsmrScript;

  @NonNull
  public final LinearLayout llModeTimer;

  @NonNull
  public final LinearLayout llMusicLyrics;

  @NonNull
  public final LinearLayout lyricsFull;

  @NonNull
  public final LinearLayout lyricsMini;

  @NonNull
  public final RecyclerView rvLyrics;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvArtistChevron;

  @NonNull
  public final TextView tvAsmrExpand;

  @NonNull
  public final TextView tvAsmrScript;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvLyricLine1;

  @NonNull
  public final TextView tvLyricLine2;

  @NonNull
  public final TextView tvLyricsArtist;

  @NonNull
  public final TextView tvLyricsTitle;

  @NonNull
  public final TextView tvModeLabel;

  @NonNull
  public final TextView tvModeTimer;

  @NonNull
  public final TextView tvNoLyrics;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Typed as ScenarioBannerView from the common UI module; the same generic lookup applies, so the
   * view under this id must be that class or a subclass.
   */
  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  /**
   * Private, so instances come only from bind; it just stores each argument and does no checks of
   * its own, relying on bind to pass only non-null views.
   */
  private AimPageFeedSongBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnArtist,
      @NonNull ImageView btnLike, @NonNull LinearLayout btnList, @NonNull ImageView btnLyricsClose,
      @NonNull LinearLayout btnMode, @NonNull ImageView btnPlayPause,
      @NonNull LinearLayout contentColumn, @NonNull FrameLayout coverBox,
      @NonNull View coverFadeBottom, @NonNull View coverFadeTop,
      @NonNull FrameLayout coverPlaceholder, @NonNull LinearLayout ctrlBlock,
      @NonNull LinearLayout infoBlock, @NonNull SoftEdgeImageView ivCover,
      @NonNull ImageView ivImmersiveBlur, @NonNull ImageView ivMode,
      @NonNull FrameLayout llAsmrScript, @NonNull LinearLayout llModeTimer,
      @NonNull LinearLayout llMusicLyrics, @NonNull LinearLayout lyricsFull,
      @NonNull LinearLayout lyricsMini, @NonNull RecyclerView rvLyrics, @NonNull SeekBar seekBar,
      @NonNull TextView tvArtist, @NonNull TextView tvArtistChevron,
      @NonNull TextView tvAsmrExpand, @NonNull TextView tvAsmrScript,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvGenre, @NonNull TextView tvLyricLine1,
      @NonNull TextView tvLyricLine2, @NonNull TextView tvLyricsArtist,
      @NonNull TextView tvLyricsTitle, @NonNull TextView tvModeLabel, @NonNull TextView tvModeTimer,
      @NonNull TextView tvNoLyrics, @NonNull TextView tvTitle, @NonNull TextView tvTotalTime,
      @NonNull ScenarioBannerView viewScenarioBanner) {
    this.rootView = rootView;
    this.btnArtist = btnArtist;
    this.btnLike = btnLike;
    this.btnList = btnList;
    this.btnLyricsClose = btnLyricsClose;
    this.btnMode = btnMode;
    this.btnPlayPause = btnPlayPause;
    this.contentColumn = contentColumn;
    this.coverBox = coverBox;
    this.coverFadeBottom = coverFadeBottom;
    this.coverFadeTop = coverFadeTop;
    this.coverPlaceholder = coverPlaceholder;
    this.ctrlBlock = ctrlBlock;
    this.infoBlock = infoBlock;
    this.ivCover = ivCover;
    this.ivImmersiveBlur = ivImmersiveBlur;
    this.ivMode = ivMode;
    this.llAsmrScript = llAsmrScript;
    this.llModeTimer = llModeTimer;
    this.llMusicLyrics = llMusicLyrics;
    this.lyricsFull = lyricsFull;
    this.lyricsMini = lyricsMini;
    this.rvLyrics = rvLyrics;
    this.seekBar = seekBar;
    this.tvArtist = tvArtist;
    this.tvArtistChevron = tvArtistChevron;
    this.tvAsmrExpand = tvAsmrExpand;
    this.tvAsmrScript = tvAsmrScript;
    this.tvCurrentTime = tvCurrentTime;
    this.tvGenre = tvGenre;
    this.tvLyricLine1 = tvLyricLine1;
    this.tvLyricLine2 = tvLyricLine2;
    this.tvLyricsArtist = tvLyricsArtist;
    this.tvLyricsTitle = tvLyricsTitle;
    this.tvModeLabel = tvModeLabel;
    this.tvModeTimer = tvModeTimer;
    this.tvNoLyrics = tvNoLyrics;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent, LayoutInflater ignores the
   * root's own layout_ attributes, so they are not applied at inflation time.
   */
  @NonNull
  public static AimPageFeedSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static AimPageFeedSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true, LayoutInflater would return the parent instead
    // of the layout root, and bind needs the root. Passing parent still lets the root's layout_
    // attributes become layout params of the parent's type.
    View root = inflater.inflate(R.layout.aim_page_feed_song, parent, false);
    if (attachToParent) {
      // Adding by hand puts the root as the parent's last child, keeping the layout params created
      // during inflation.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing it throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static AimPageFeedSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The block ends in a return, so the code after it is reached only through a break; the lines
    // after the block therefore run only when a view is missing.
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the earliest
      // one here. For example, if both btnLike and tvTitle are missing, id is left at R.id.btnLike
      // and the message names btnLike.
      id = R.id.btnArtist;
      LinearLayout btnArtist = ViewBindings.findChildViewById(rootView, id);
      if (btnArtist == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnList;
      LinearLayout btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnLyricsClose;
      ImageView btnLyricsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnLyricsClose == null) {
        break missingId;
      }

      id = R.id.btnMode;
      LinearLayout btnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.contentColumn;
      LinearLayout contentColumn = ViewBindings.findChildViewById(rootView, id);
      if (contentColumn == null) {
        break missingId;
      }

      id = R.id.coverBox;
      FrameLayout coverBox = ViewBindings.findChildViewById(rootView, id);
      if (coverBox == null) {
        break missingId;
      }

      id = R.id.coverFadeBottom;
      // Held as a plain View, so any view class passes this lookup; only absence of the id fails
      // it.
      View coverFadeBottom = ViewBindings.findChildViewById(rootView, id);
      if (coverFadeBottom == null) {
        break missingId;
      }

      id = R.id.coverFadeTop;
      View coverFadeTop = ViewBindings.findChildViewById(rootView, id);
      if (coverFadeTop == null) {
        break missingId;
      }

      id = R.id.coverPlaceholder;
      FrameLayout coverPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (coverPlaceholder == null) {
        break missingId;
      }

      id = R.id.ctrlBlock;
      LinearLayout ctrlBlock = ViewBindings.findChildViewById(rootView, id);
      if (ctrlBlock == null) {
        break missingId;
      }

      id = R.id.infoBlock;
      LinearLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.ivCover;
      SoftEdgeImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivImmersiveBlur;
      ImageView ivImmersiveBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivImmersiveBlur == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.llAsmrScript;
      FrameLayout llAsmrScript = ViewBindings.findChildViewById(rootView, id);
      if (llAsmrScript == null) {
        break missingId;
      }

      id = R.id.llModeTimer;
      LinearLayout llModeTimer = ViewBindings.findChildViewById(rootView, id);
      if (llModeTimer == null) {
        break missingId;
      }

      id = R.id.llMusicLyrics;
      LinearLayout llMusicLyrics = ViewBindings.findChildViewById(rootView, id);
      if (llMusicLyrics == null) {
        break missingId;
      }

      id = R.id.lyricsFull;
      LinearLayout lyricsFull = ViewBindings.findChildViewById(rootView, id);
      if (lyricsFull == null) {
        break missingId;
      }

      id = R.id.lyricsMini;
      LinearLayout lyricsMini = ViewBindings.findChildViewById(rootView, id);
      if (lyricsMini == null) {
        break missingId;
      }

      id = R.id.rvLyrics;
      // bind only finds the RecyclerView; it sets no adapter or layout manager on it.
      RecyclerView rvLyrics = ViewBindings.findChildViewById(rootView, id);
      if (rvLyrics == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The SeekBar's range, progress and listener are left as the layout defines them; nothing
      // here changes them.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvArtistChevron;
      TextView tvArtistChevron = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistChevron == null) {
        break missingId;
      }

      id = R.id.tvAsmrExpand;
      TextView tvAsmrExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvAsmrExpand == null) {
        break missingId;
      }

      id = R.id.tvAsmrScript;
      TextView tvAsmrScript = ViewBindings.findChildViewById(rootView, id);
      if (tvAsmrScript == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvLyricLine1;
      TextView tvLyricLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricLine1 == null) {
        break missingId;
      }

      id = R.id.tvLyricLine2;
      TextView tvLyricLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricLine2 == null) {
        break missingId;
      }

      id = R.id.tvLyricsArtist;
      TextView tvLyricsArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricsArtist == null) {
        break missingId;
      }

      id = R.id.tvLyricsTitle;
      TextView tvLyricsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricsTitle == null) {
        break missingId;
      }

      id = R.id.tvModeLabel;
      TextView tvModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModeLabel == null) {
        break missingId;
      }

      id = R.id.tvModeTimer;
      TextView tvModeTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTimer == null) {
        break missingId;
      }

      id = R.id.tvNoLyrics;
      TextView tvNoLyrics = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLyrics == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.viewScenarioBanner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; the cast of
      // rootView to FrameLayout is the last step here that can fail.
      return new AimPageFeedSongBinding((FrameLayout) rootView, btnArtist, btnLike, btnList,
          btnLyricsClose, btnMode, btnPlayPause, contentColumn, coverBox, coverFadeBottom,
          coverFadeTop, coverPlaceholder, ctrlBlock, infoBlock, ivCover, ivImmersiveBlur, ivMode,
          llAsmrScript, llModeTimer, llMusicLyrics, lyricsFull, lyricsMini, rvLyrics, seekBar,
          tvArtist, tvArtistChevron, tvAsmrExpand, tvAsmrScript, tvCurrentTime, tvGenre, tvLyricLine1,
          tvLyricLine2, tvLyricsArtist, tvLyricsTitle, tvModeLabel, tvModeTimer, tvNoLyrics, tvTitle,
          tvTotalTime, viewScenarioBanner);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing btnLike yields
    // a message ending in a package name followed by :id/btnLike, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers that trust the @NonNull result need no null
    // check; a layout that lacks a view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
