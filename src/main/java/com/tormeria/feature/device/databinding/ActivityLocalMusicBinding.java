/*
 * Holds typed references into the activity_local_music layout: an image view, a text view, a
 * LinearLayoutCompat, an inner ConstraintLayout, a RecyclerView and the title bar, all found
 * beneath a ConstraintLayout root. inflate creates the tree and passes it to bind, which resolves
 * the six ids in order and either returns a fully populated binding or throws naming the first id
 * it could not find. The constructor is private and only bind calls it with checked values, so no
 * field is null after construction and callers need no null checks.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityLocalMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayoutCompat llAdd;

  @NonNull
  public final ConstraintLayout llMusic;

  @NonNull
  public final RecyclerView rvLocalMusic;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private ActivityLocalMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull LinearLayoutCompat llAdd,
      @NonNull ConstraintLayout llMusic, @NonNull RecyclerView rvLocalMusic,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llAdd = llAdd;
    this.llMusic = llMusic;
    this.rvLocalMusic = rvLocalMusic;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this point; it is attached below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMusicBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's descendants, not the root itself, and the checks run
    // in field order; if both ll_add and rv_local_music were missing, id would be R.id.ll_add at
    // the throw because the first failure ends the search.
    missingId: {
      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayoutCompat llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_music;
      ConstraintLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.rv_local_music;
      RecyclerView rvLocalMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalMusic == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Only this path builds the binding, after all six lookups succeed; a root of a type other
      // than ConstraintLayout fails the cast with ClassCastException.
      return new ActivityLocalMusicBinding((ConstraintLayout) rootView, ivEmpty, llAdd, llMusic,
          rvLocalMusic, titleBar, tvEmpty);
    }
    // getResourceName returns the full package:type/entry name, which identifies the id to look
    // for in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
