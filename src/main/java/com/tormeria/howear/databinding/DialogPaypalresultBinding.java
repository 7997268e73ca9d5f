/*
 * Binds the dialog_paypalresult layout, whose root is a LinearLayout, and exposes a title
 * container and four text views as fields. Both inflate methods inflate that layout and hand it to
 * bind. bind resolves the children by id, one after another, and builds the object only when all
 * five are found. Otherwise it throws a NullPointerException with the first missing resource name.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class DialogPaypalresultBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvContent;

  /**
   * Private: bind is the only caller, and each argument has been null-checked by then.
   */
  private DialogPaypalresultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaypalresultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaypalresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added by hand only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_paypalresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaypalresultBinding bind(@NonNull View rootView) {
    // Remembers which id is being checked, so that the throw after the labelled block names the
    // missing view.
    int id;
    // The lookups run in order from rl_title to tv_content, and the first one that fails breaks
    // straight to the throw, so later ids are not checked.
    missingId: {
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new DialogPaypalresultBinding((LinearLayout) rootView, rlTitle, tv1, tv2, tv3,
          tvContent);
    }
    // getResourceName converts the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
