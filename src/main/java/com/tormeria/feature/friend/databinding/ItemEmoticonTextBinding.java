/*
 * Binds the item_emoticon_text layout to a text view and an inner ly_root layout, both looked up
 * below the root. bind either returns a binding with both views set or throws an error naming the
 * first absent id. The inflate overloads create the view tree and hand it to bind.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemEmoticonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvContent;

  private ItemEmoticonTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyRoot,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.lyRoot = lyRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmoticonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; when attachToParent is true, parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_emoticon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonTextBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // ly_root is checked before tv_content, so a layout missing both reports ly_root. It is
      // searched below the root and is not the root itself.
      id = R.id.ly_root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Both views have already passed their null checks here, so the binding's fields are never
      // null; the cast needs a LinearLayout root.
      return new ItemEmoticonTextBinding((LinearLayout) rootView, lyRoot, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id that failed, for example one ending in
    // id/tv_content when only the text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
