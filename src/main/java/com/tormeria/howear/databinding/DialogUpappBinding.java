/*
 * Builds or wraps the R.layout.dialog_upapp layout and holds its RelativeLayout root with a
 * ProgressBar and three TextViews. Both inflate overloads end in bind. bind searches the ids in
 * field order and reaches the private constructor only when all four views exist; otherwise it
 * throws with the missing id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class DialogUpappBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.mProgressbar; this class never changes its progress values.
   */
  @NonNull
  public final ProgressBar mProgressbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvSuccess;

  private DialogUpappBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar mProgressbar,
      @NonNull TextView tvCancel, @NonNull TextView tvDetail, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.mProgressbar = mProgressbar;
    this.tvCancel = tvCancel;
    this.tvDetail = tvDetail;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The false flag keeps the inflater from attaching,
    // so addView below is the single attach.
    View root = inflater.inflate(R.layout.dialog_upapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpappBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mProgressbar;
      ProgressBar mProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressbar == null) {
        break missingId;
      }

      // R.id field names keep the case of the ids declared in resources, so tv_Cancel is a
      // different id from tv_cancel.
      id = R.id.tv_Cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_Detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_Success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      return new DialogUpappBinding((RelativeLayout) rootView, mProgressbar, tvCancel, tvDetail,
          tvSuccess);
    }
    // For example, a layout that lacks only tv_Success passes three lookups and reports tv_Success
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
