/*
 * Maps a layout whose root is a LinearLayoutCompat onto typed references: eight child views plus
 * one included section exposed as a LayoutGlassesFileBinding. inflate builds the view tree and
 * passes its root to bind. bind resolves each ID in a fixed order, wraps the included section in
 * its own binding, and only then calls the private constructor. Any absent ID ends the bind with a
 * NullPointerException naming it, so no partly filled binding is ever returned.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the included section as its own binding rather than as a View, so its inner views are
   * reached through this field.
   */
  @NonNull
  public final LayoutGlassesFileBinding layoutGlassesFile;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvAllContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAllTitle;

  @NonNull
  public final AppCompatTextView tvRecentlyTitle;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private, so every instance comes from bind, after each lookup has succeeded.
   */
  private ActivityGlassesAlbumBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutGlassesFileBinding layoutGlassesFile, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvAllContent, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvType, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvAllTitle, @NonNull AppCompatTextView tvRecentlyTitle,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.layoutGlassesFile = layoutGlassesFile;
    this.nsvContent = nsvContent;
    this.rvAllContent = rvAllContent;
    this.rvContent = rvContent;
    this.rvType = rvType;
    this.titleBar = titleBar;
    this.tvAllTitle = tvAllTitle;
    this.tvRecentlyTitle = tvRecentlyTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from its layout_ attributes, so a caller
    // that adds it later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. This keeps the return value the layout's own
    // root, which bind needs, while a non-null parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_glasses_album, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesAlbumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID it was searching
    // for.
    missingId: {
      id = R.id.layout_glasses_file;
      // Found as a plain View because the next step wraps it in LayoutGlassesFileBinding instead
      // of storing it directly.
      View layoutGlassesFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlassesFile == null) {
        break missingId;
      }
      // Binding the included section happens first, before the other lookups. If a later lookup
      // fails, this nested binding is dropped along with everything else.
      LayoutGlassesFileBinding binding_layoutGlassesFile = LayoutGlassesFileBinding.bind(layoutGlassesFile);

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rv_all_content;
      RecyclerView rvAllContent = ViewBindings.findChildViewById(rootView, id);
      if (rvAllContent == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_title;
      AppCompatTextView tvAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTitle == null) {
        break missingId;
      }

      id = R.id.tv_recently_title;
      AppCompatTextView tvRecentlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ActivityGlassesAlbumBinding((LinearLayoutCompat) rootView,
          binding_layoutGlassesFile, nsvContent, rvAllContent, rvContent, rvType, titleBar,
          tvAllTitle, tvRecentlyTitle, vpContent);
    }
    // Example: if nsv_content and the three RecyclerView IDs resolve but titleBar does not, id
    // equals R.id.titleBar, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
