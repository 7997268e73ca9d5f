/*
 * Wraps the item_address_book_friend layout, exposing eight child views as final fields: a
 * ConstraintLayout, a divider View, two ImageViews, two ImageFilterViews and two TextViews.
 * inflate inflates the layout without attaching it, attaches it by hand if asked, then calls bind.
 * bind finds each child by id in a fixed order, and the binding is built only once all eight are
 * present. A missing child stops it with a NullPointerException naming the first absent id. The
 * root ConstraintLayout is kept privately and returned by getRoot.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemAddressBookFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBtnLove;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageFilterView ivOnLineState;

  @NonNull
  public final ImageView ivSendMsg;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvName;

  /**
   * Each argument comes from a non-null lookup in bind, so the nine references are set once and
   * can never hold null.
   */
  private ItemAddressBookFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull View divider, @NonNull ImageView ivBtnLove,
      @NonNull ImageFilterView ivHead, @NonNull ImageFilterView ivOnLineState,
      @NonNull ImageView ivSendMsg, @NonNull TextView tvLetter, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.divider = divider;
    this.ivBtnLove = ivBtnLove;
    this.ivHead = ivHead;
    this.ivOnLineState = ivOnLineState;
    this.ivSendMsg = ivSendMsg;
    this.tvLetter = tvLetter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBookFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBookFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout root itself; passing true here would return
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_address_book_friend, parent, false);
    // addView runs only when asked, and it requires parent to be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBookFriendBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Every step stores the id before searching, so after a break the code below knows which view
    // was absent.
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivBtnLove;
      ImageView ivBtnLove = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLove == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // ivOnLineState has the same ImageFilterView type as ivHead, so only its distinct id keeps
      // the two fields apart.
      id = R.id.ivOnLineState;
      ImageFilterView ivOnLineState = ViewBindings.findChildViewById(rootView, id);
      if (ivOnLineState == null) {
        break missingId;
      }

      id = R.id.ivSendMsg;
      ImageView ivSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMsg == null) {
        break missingId;
      }

      id = R.id.tvLetter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new ItemAddressBookFriendBinding((ConstraintLayout) rootView, clItem, divider,
          ivBtnLove, ivHead, ivOnLineState, ivSendMsg, tvLetter, tvName);
    }
    // The resource name, e.g. one ending in id/ivSendMsg, makes the exception say which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
