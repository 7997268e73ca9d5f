/*
 * Binds the image-and-text publishing form, whose root is a LinearLayout rather than a
 * ConstraintLayout. inflate feeds bind a freshly expanded R.layout.activity_publish_image_text.
 * bind looks up two EditTexts, a RecyclerView, a MyTitleBar, a CheckBox, a TextView and a Button.
 * The instance exists only once all seven are found; otherwise bind throws, naming the first
 * absent ID.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.wkvideo.R;

public final class ActivityPublishImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvProtocol;

  private ActivityPublishImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPublish, @NonNull CheckBox cbProtocol, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull RecyclerView rvImages, @NonNull MyTitleBar titleBar,
      @NonNull TextView tvProtocol) {
    // Stores references only; no listeners or text are set, so the views keep whatever state the
    // layout gives them until the caller changes them.
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.cbProtocol = cbProtocol;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.rvImages = rvImages;
    this.titleBar = titleBar;
    this.tvProtocol = tvProtocol;
  }

  /**
   * The return type is narrowed to LinearLayout, matching the cast made in bind, so callers get
   * the root's concrete class without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's LayoutParams here; attachToParent true
    // requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_publish_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishImageTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Cast to LinearLayout; binding a root of another class throws ClassCastException here,
      // after all seven child lookups have already passed.
      return new ActivityPublishImageTextBinding((LinearLayout) rootView, btnPublish, cbProtocol,
          etContent, etTitle, rvImages, titleBar, tvProtocol);
    }
    // With only tv_protocol absent, for instance, the six earlier lookups pass and id is left at
    // R.id.tv_protocol. The message then ends with its package:id/tv_protocol name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
