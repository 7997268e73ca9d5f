/*
 * Gives typed access to the item_middle layout: a CardView root with one image view and one text
 * view. inflate builds the tree and passes its root to bind, which finds both views by id, in that
 * order, and throws naming the first one absent. Unlike the horizontal item bindings, no public
 * field refers to the root; it is reached only through getRoot.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class ItemMiddleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemMiddleIv;

  @NonNull
  public final TextView itemMiddleTv;

  /**
   * Private, so instances come only from bind after both views have been found.
   */
  private ItemMiddleBinding(@NonNull CardView rootView, @NonNull AppCompatImageView itemMiddleIv,
      @NonNull TextView itemMiddleTv) {
    this.rootView = rootView;
    this.itemMiddleIv = itemMiddleIv;
    this.itemMiddleTv = itemMiddleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params during inflation; when attachToParent is true, addView
   * attaches the root afterwards and needs a non-null parent.
   */
  @NonNull
  public static ItemMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root's CardView type is checked only by the cast in the return, after both lookups have
   * succeeded.
   */
  @NonNull
  public static ItemMiddleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_middle_iv;
      AppCompatImageView itemMiddleIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMiddleIv == null) {
        break missingId;
      }

      id = R.id.item_middle_tv;
      // Declared as TextView, so any TextView subclass with this id satisfies the lookup.
      TextView itemMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMiddleTv == null) {
        break missingId;
      }

      return new ItemMiddleBinding((CardView) rootView, itemMiddleIv, itemMiddleTv);
    }
    // id still names the failed lookup; for example, if item_middle_iv is absent, the text view is
    // never searched for, and the message names item_middle_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
