/*
 * Holds typed references to the views of the chat title bar layout, so callers can reach them
 * without repeated lookups. A caller gets an instance from one of the two inflate methods, which
 * both end in bind, or by passing an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and throws as soon as one is missing, so a returned
 * binding has every field set. The ConstraintLayout root is exposed both through getRoot and as
 * llConvName.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class LayoutChatTitlebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDisturb;

  @NonNull
  public final TextView jmuiGroupNumTv;

  @NonNull
  public final ImageView jmuiReturnBtn;

  @NonNull
  public final ImageView jmuiRightBtn;

  @NonNull
  public final TextView jmuiTitle;

  /**
   * Same object as rootView. bind assigns the cast root here instead of searching, because
   * findChildViewById looks only below the root and would never return the root itself.
   */
  @NonNull
  public final ConstraintLayout llConvName;

  @NonNull
  public final AppCompatTextView tvOnlineHint;

  private LayoutChatTitlebarBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivDisturb, @NonNull TextView jmuiGroupNumTv,
      @NonNull ImageView jmuiReturnBtn, @NonNull ImageView jmuiRightBtn,
      @NonNull TextView jmuiTitle, @NonNull ConstraintLayout llConvName,
      @NonNull AppCompatTextView tvOnlineHint) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivDisturb = ivDisturb;
    this.jmuiGroupNumTv = jmuiGroupNumTv;
    this.jmuiReturnBtn = jmuiReturnBtn;
    this.jmuiRightBtn = jmuiRightBtn;
    this.jmuiTitle = jmuiTitle;
    this.llConvName = llConvName;
    this.tvOnlineHint = tvOnlineHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off and adds the view afterwards only when asked, so parent
    // still supplies layout params. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_chat_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatTitlebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the missing
    // view, which the code after the block puts in the message. For example, if jmui_title is
    // absent, the first five lookups succeed, id holds R.id.jmui_title, and the exception names
    // that resource.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivDisturb;
      ImageView ivDisturb = ViewBindings.findChildViewById(rootView, id);
      if (ivDisturb == null) {
        break missingId;
      }

      id = R.id.jmui_group_num_tv;
      TextView jmuiGroupNumTv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiGroupNumTv == null) {
        break missingId;
      }

      id = R.id.jmui_return_btn;
      ImageView jmuiReturnBtn = ViewBindings.findChildViewById(rootView, id);
      if (jmuiReturnBtn == null) {
        break missingId;
      }

      id = R.id.jmui_right_btn;
      ImageView jmuiRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (jmuiRightBtn == null) {
        break missingId;
      }

      id = R.id.jmui_title;
      TextView jmuiTitle = ViewBindings.findChildViewById(rootView, id);
      if (jmuiTitle == null) {
        break missingId;
      }

      // No lookup here, so a root that is not a ConstraintLayout fails with ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout llConvName = (ConstraintLayout) rootView;

      id = R.id.tvOnlineHint;
      AppCompatTextView tvOnlineHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineHint == null) {
        break missingId;
      }

      return new LayoutChatTitlebarBinding((ConstraintLayout) rootView, guideline, ivDisturb,
          jmuiGroupNumTv, jmuiReturnBtn, jmuiRightBtn, jmuiTitle, llConvName, tvOnlineHint);
    }
    // Reached only through a break. getResourceName returns the package-qualified name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
