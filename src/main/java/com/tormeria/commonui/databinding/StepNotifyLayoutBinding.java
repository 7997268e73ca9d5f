/*
 * Binds the step_notify_layout layout, which has a RelativeLayout root, an ImageView and a
 * TextView. inflate passes the unattached root to bind. bind looks up the logo, takes the root
 * itself as rlStepNotifyRoot, and then looks up the content text. A missing child throws a
 * NullPointerException naming its id.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class StepNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The same object as rootView, because bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlStepNotifyRoot;

  @NonNull
  public final TextView tvContent;

  private StepNotifyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout rlStepNotifyRoot, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.rlStepNotifyRoot = rlStepNotifyRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the root. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.step_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepNotifyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, since findChildViewById searches only below the
      // root. The cast throws a ClassCastException for a root that is not a RelativeLayout, and
      // this happens before tv_content is checked.
      RelativeLayout rlStepNotifyRoot = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast again here. Both casts act on the same object, so this one cannot fail
      // once the first has passed.
      return new StepNotifyLayoutBinding((RelativeLayout) rootView, ivLogo, rlStepNotifyRoot,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
