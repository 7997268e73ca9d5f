/*
 * Exposes six views of the fragment_headlines_desc layout: a ShapeableImageView, the llMore
 * container, and the author, description, more and title text views. inflate builds the hierarchy
 * and passes its root to bind. bind resolves each child by id in a fixed order and constructs the
 * instance only when all six are found. A missing view produces an exception naming it, never a
 * partly bound object.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.headline.R;

public final class FragmentHeadlinesDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * tvMore is found by its own lookup from the root, not through this container.
   */
  @NonNull
  public final LinearLayoutCompat llMore;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private FragmentHeadlinesDescBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull LinearLayoutCompat llMore,
      @NonNull TextView tvAuthor, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llMore = llMore;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadlinesDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadlinesDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the result is always the layout root, which
    // bind then casts. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_headlines_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadlinesDescBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. If tv_author is missing, the block exits with id equal
    // to R.id.tv_author, and tv_desc, tv_more and tv_title are not searched.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayoutCompat llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentHeadlinesDescBinding((LinearLayout) rootView, ivCover, llMore, tvAuthor,
          tvDesc, tvMore, tvTitle);
    }
    // The numeric id is converted to its resource name, such as package:id/tv_author, so the
    // message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
