/*
 * Binds the dialog_common_bottom_tip layout, whose LinearLayout root holds title, content and tip
 * texts, two text-based buttons, a spacer and a LinearLayoutCompat row containing two images. The
 * inflate overloads create the views from that layout and pass the root to bind. bind checks nine
 * IDs in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException for the first ID it cannot find. The returned object exposes the same view
 * instances that are in the inflated tree.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogCommonBottomTipBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view the dialog displays.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * The images are bound as separate fields even though they sit inside this row, so callers can
   * change each image and the row on their own.
   */
  @NonNull
  public final LinearLayoutCompat llIv;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, with bind as the only caller; each argument is a view bind has already null-checked.
   */
  private DialogCommonBottomTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull LinearLayoutCompat llIv, @NonNull View space, @NonNull TextView tvContent,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.llIv = llIv;
    this.space = space;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add it to a container or dialog window before it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. When attachToParent is true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_common_bottom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup records its ID before searching, so after a break id identifies the failure. For
    // example, if iv_1 is found but iv_2 is not, id is R.id.iv_2 and the ll_iv, space and three
    // text lookups are skipped.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ll_iv;
      LinearLayoutCompat llIv = ViewBindings.findChildViewById(rootView, id);
      if (llIv == null) {
        break missingId;
      }

      id = R.id.space;
      // Typed as View, so any widget at this ID passes the check.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type,
      // even after every child is found.
      return new DialogCommonBottomTipBinding((LinearLayout) rootView, btnLeft, btnRight, iv1, iv2,
          llIv, space, tvContent, tvTip, tvTitle);
    }
    // Expands the saved numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
