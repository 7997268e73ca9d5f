/*
 * Binds R.layout.activity_diabetes_pdf_preview to its two required child views,
 * pdf_pages_container and title_bar. Each inflate overload calls bind, which checks both ids in
 * that order and builds the binding only if both are found.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityDiabetesPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pdfPagesContainer;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Private, and bind is its sole caller, so both child fields are non-null on every instance.
   */
  private ActivityDiabetesPdfPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pdfPagesContainer, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.pdfPagesContainer = pdfPagesContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiabetesPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiabetesPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diabetes_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiabetesPdfPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If pdf_pages_container is absent, title_bar is never looked up and the message names
    // pdf_pages_container. The layout must contain both views for a binding to exist.
    missingId: {
      id = R.id.pdf_pages_container;
      LinearLayout pdfPagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfPagesContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. It is not among the looked-up ids, so only this
      // cast checks it.
      return new ActivityDiabetesPdfPreviewBinding((LinearLayout) rootView, pdfPagesContainer,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
