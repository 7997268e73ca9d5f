/*
 * Gives typed access to the root and the four text views of the dialog_publisher_blacklist_tip
 * layout. Both inflate overloads build the view tree and hand it to bind. bind finds each child by
 * id in a fixed order and only then calls the private constructor. bind also accepts a tree
 * inflated elsewhere. A child that cannot be found ends construction with an exception naming its
 * id.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogPublisherBlacklistTipBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a tree with another top
   * view type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogBlacklistCancel;

  @NonNull
  public final AppCompatTextView dialogBlacklistContent;

  @NonNull
  public final AppCompatTextView dialogBlacklistOk;

  @NonNull
  public final AppCompatTextView dialogBlacklistTitle;

  /**
   * Private, so each instance comes from bind after all four children were found non-null.
   */
  private DialogPublisherBlacklistTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogBlacklistCancel,
      @NonNull AppCompatTextView dialogBlacklistContent,
      @NonNull AppCompatTextView dialogBlacklistOk,
      @NonNull AppCompatTextView dialogBlacklistTitle) {
    this.rootView = rootView;
    this.dialogBlacklistCancel = dialogBlacklistCancel;
    this.dialogBlacklistContent = dialogBlacklistContent;
    this.dialogBlacklistOk = dialogBlacklistOk;
    this.dialogBlacklistTitle = dialogBlacklistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublisherBlacklistTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublisherBlacklistTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's own root instead of parent, which bind needs;
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_publisher_blacklist_tip, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublisherBlacklistTipBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Views are checked in the order cancel, content, ok, title, and only the first absent view
      // is reported; for example, a tree lacking both ok and title names dialog_blacklist_ok.
      id = R.id.dialog_blacklist_cancel;
      AppCompatTextView dialogBlacklistCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlacklistCancel == null) {
        break missingId;
      }

      id = R.id.dialog_blacklist_content;
      AppCompatTextView dialogBlacklistContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlacklistContent == null) {
        break missingId;
      }

      id = R.id.dialog_blacklist_ok;
      AppCompatTextView dialogBlacklistOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlacklistOk == null) {
        break missingId;
      }

      id = R.id.dialog_blacklist_title;
      AppCompatTextView dialogBlacklistTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlacklistTitle == null) {
        break missingId;
      }

      return new DialogPublisherBlacklistTipBinding((ConstraintLayout) rootView,
          dialogBlacklistCancel, dialogBlacklistContent, dialogBlacklistOk, dialogBlacklistTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
