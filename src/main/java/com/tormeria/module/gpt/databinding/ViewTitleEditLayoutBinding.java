/*
 * Binds the view_title_edit_layout tree, a LinearLayoutCompat root with one EditText and four
 * TextViews, to typed public final fields. Callers either inflate, which creates the tree and then
 * binds it, or call bind on a tree they already have. bind resolves all five IDs in a fixed order
 * before it constructs the object, so a partly matching layout never yields an instance.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.gpt.R;

public final class ViewTitleEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etGptContent;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvGptContentNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ViewTitleEditLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etGptContent, @NonNull TextView tvClear, @NonNull TextView tvGptContentNum,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etGptContent = etGptContent;
    this.tvClear = tvClear;
    this.tvGptContentNum = tvGptContentNum;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind expects,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_title_edit_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleEditLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.et_gpt_content;
      EditText etGptContent = ViewBindings.findChildViewById(rootView, id);
      if (etGptContent == null) {
        break missingId;
      }

      // tv_clear is also resolved by ViewInputTitleBinding; lookups are limited to the given root,
      // so each binding finds the view in its own tree.
      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // A view under this ID that is not a TextView fails with ClassCastException on assignment
      // rather than reaching the missing-ID path.
      id = R.id.tv_gpt_content_num;
      TextView tvGptContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGptContentNum == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat or the cast throws ClassCastException.
      return new ViewTitleEditLayoutBinding((LinearLayoutCompat) rootView, etGptContent, tvClear,
          tvGptContentNum, tvTips, tvTitle);
    }
    // The order of the lookups above fixes which name appears here when several IDs are absent:
    // for example, if both tv_tips and tv_title are absent, tv_tips is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
