package com.tormeria.feature.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.translate.R;

/**
 * Binding for the dialog_home_select layout: the two sides' language tabs, the close button and
 * the language list.
 */
public final class DialogHomeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final AppCompatTextView tvLeftLanguage;

  @NonNull
  public final AppCompatTextView tvRightLanguage;

  private DialogHomeSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvLanguage, @NonNull AppCompatTextView tvLeftLanguage,
      @NonNull AppCompatTextView tvRightLanguage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvLanguage = rvLanguage;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRightLanguage = tvRightLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_left_language;
      AppCompatTextView tvLeftLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLanguage == null) {
        break missingId;
      }

      id = R.id.tv_right_language;
      AppCompatTextView tvRightLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLanguage == null) {
        break missingId;
      }

      return new DialogHomeSelectBinding((LinearLayout) rootView, ivClose, rvLanguage,
          tvLeftLanguage, tvRightLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
