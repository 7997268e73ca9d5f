/*
 * Binds the view_hot_topics layout. inflate creates the tree and passes its root to bind, which
 * finds four required child views by id, casts them and stores them in public final fields. The
 * first id that is not found stops binding with a NullPointerException naming it.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * View binding for the view_hot_topics.xml layout file.
 * It provides direct references to views in the layout,
 * eliminating the need for findViewById() calls.
 */
public final class ViewHotTopicsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView ivAdd;

  /**
   * Typed LinearLayoutCompat, and bind casts to that class. iv_add, iv_data and iv_del are the
   * same R.id constants that ViewMetBinding looks up.
   */
  public final LinearLayoutCompat ivData;

  public final AppCompatImageView ivDel;

  public final LinearLayoutCompat llHotTopicsImage;

  private ViewHotTopicsBinding(FrameLayout rootView, AppCompatImageView ivAdd,
      LinearLayoutCompat ivData, AppCompatImageView ivDel,
      LinearLayoutCompat llHotTopicsImage) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.llHotTopicsImage = llHotTopicsImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewHotTopicsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHotTopicsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays the layout's own view. The attach, if
    // requested, follows manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_hot_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order: iv_add, iv_data, iv_del, ll_hot_topics_image. The first null leaves
   * id at that value for the exception.
   */
  public static ViewHotTopicsBinding bind(View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_data;
      LinearLayoutCompat ivData = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ll_hot_topics_image;
      LinearLayoutCompat llHotTopicsImage = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llHotTopicsImage == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after all four views are found.
      return new ViewHotTopicsBinding((FrameLayout) rootView, ivAdd, ivData, ivDel,
          llHotTopicsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
