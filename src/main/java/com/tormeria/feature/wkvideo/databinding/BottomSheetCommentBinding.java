/*
 * Holds typed references to the bottom_sheet_comment layout: a LinearLayout root with a comment
 * input, a close image, a RecyclerView for comments and four text views. inflate creates the view
 * tree and passes it to bind. bind checks the seven children in a fixed order and returns the
 * holder only when all are found; otherwise it throws, naming the first missing id.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class BottomSheetCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCommentInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvReplyHint;

  @NonNull
  public final TextView tvSend;

  /**
   * Reached only from bind after all seven lookups succeed, so none of the public fields is ever
   * null.
   */
  private BottomSheetCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCommentInput, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvComments, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvEmpty, @NonNull TextView tvReplyHint, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etCommentInput = etCommentInput;
    this.ivClose = ivClose;
    this.rvComments = rvComments;
    this.tvCommentTitle = tvCommentTitle;
    this.tvEmpty = tvEmpty;
    this.tvReplyHint = tvReplyHint;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false; the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, with parent only supplying layout params. With
    // attachToRoot true the inflater would return parent instead of the layout's own root, and the
    // cast in bind would fail; attaching is done in the next step instead.
    View root = inflater.inflate(R.layout.bottom_sheet_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported. If both tv_empty and tv_send are absent, the
    // break happens at tv_empty and only that name appears in the message.
    missingId: {
      id = R.id.et_comment_input;
      EditText etCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_reply_hint;
      TextView tvReplyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyHint == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new BottomSheetCommentBinding((LinearLayout) rootView, etCommentInput, ivClose,
          rvComments, tvCommentTitle, tvEmpty, tvReplyHint, tvSend);
    }
    // Reached only through a break, with id set to the failing lookup. The failure is reported as
    // a NullPointerException carrying the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
