/*
 * Binds the dialog_conversation_del layout to typed fields. inflate builds the view tree from that
 * layout, adds it to a parent on request, and passes the root to bind. bind looks up ivTip,
 * tvCancel, tvContent and tvSure by id below that root and keeps them with it. Lookups run in a
 * fixed order, and the first id not found stops binding with a NullPointerException naming that
 * resource. The constructor therefore runs only once every view is present, and all fields are
 * final after that.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class DialogConversationDelBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts whatever view it is given to
   * LinearLayout, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  private DialogConversationDelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTip,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversationDelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is attached nowhere, and its layout_ attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConversationDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added just below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_conversation_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConversationDelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogConversationDelBinding((LinearLayout) rootView, ivTip, tvCancel, tvContent,
          tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
