/*
 * Gives typed access to the fragment_music_page layout, whose root is a RefreshSlideLayout
 * containing a PullToRefreshLayout, a RecyclerView and an image view. The inflate overloads
 * inflate without attaching, optionally add the root to a parent, and call bind. bind returns an
 * instance only when all three ids are found, and otherwise throws naming the first one that is
 * missing.
 */
package com.tormeria.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.commonui.expand.RefreshSlideLayout;
import com.tormeria.module.sound.R;

public final class FragmentMusicPageBinding implements ViewBinding {
  /**
   * bind casts the root to RefreshSlideLayout, so the layout root must be that type or one of its
   * subclasses.
   */
  @NonNull
  private final RefreshSlideLayout rootView;

  @NonNull
  public final PullToRefreshLayout musicRefresh;

  @NonNull
  public final RecyclerView musicRv;

  @NonNull
  public final AppCompatImageView notMusic;

  private FragmentMusicPageBinding(@NonNull RefreshSlideLayout rootView,
      @NonNull PullToRefreshLayout musicRefresh, @NonNull RecyclerView musicRv,
      @NonNull AppCompatImageView notMusic) {
    this.rootView = rootView;
    this.musicRefresh = musicRefresh;
    this.musicRv = musicRv;
    this.notMusic = notMusic;
  }

  @Override
  @NonNull
  public RefreshSlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so the returned view is the RefreshSlideLayout root, not
    // the parent. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      // Checked as music_refresh, then music_rv, then not_music. For example, if music_refresh is
      // absent, the other two are never looked up.
      id = R.id.music_refresh;
      PullToRefreshLayout musicRefresh = ViewBindings.findChildViewById(rootView, id);
      if (musicRefresh == null) {
        break missingId;
      }

      id = R.id.music_rv;
      RecyclerView musicRv = ViewBindings.findChildViewById(rootView, id);
      if (musicRv == null) {
        break missingId;
      }

      id = R.id.not_music;
      AppCompatImageView notMusic = ViewBindings.findChildViewById(rootView, id);
      if (notMusic == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a root of the wrong type fails
      // with ClassCastException rather than the missing-view exception.
      return new FragmentMusicPageBinding((RefreshSlideLayout) rootView, musicRefresh, musicRv,
          notMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
