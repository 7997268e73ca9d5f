/*
 * Holds typed references to the eight required child views of the adapter_sound_records_item
 * layout, whose root is a SwipeMenuLayout. inflate builds the view tree and passes its root to
 * bind. bind resolves each child in turn and returns an immutable binding. If a child is absent,
 * it throws a NullPointerException naming the first ID that is missing.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.SwipeMenuLayout;
import com.tormeria.module.ai.R;

public final class AdapterSoundRecordsItemBinding implements ViewBinding {
  /**
   * bind casts the root to SwipeMenuLayout, so the layout's root element must be that class or a
   * subclass, or binding fails with a ClassCastException.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout btnDelete;

  @NonNull
  public final ConstraintLayout btnShare;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLan;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvSourceLan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTransLan;

  /**
   * Called only from bind, after all eight views have been found, so it performs no checks of its
   * own.
   */
  private AdapterSoundRecordsItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout btnDelete, @NonNull ConstraintLayout btnShare,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLan, @NonNull View line,
      @NonNull AppCompatTextView tvSourceLan, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTransLan) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.clContent = clContent;
    this.clLan = clLan;
    this.line = line;
    this.tvSourceLan = tvSourceLan;
    this.tvTime = tvTime;
    this.tvTransLan = tvTransLan;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSoundRecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSoundRecordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back for bind, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.adapter_sound_records_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSoundRecordsItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ConstraintLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ConstraintLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_lan;
      ConstraintLayout clLan = ViewBindings.findChildViewById(rootView, id);
      if (clLan == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_source_lan;
      AppCompatTextView tvSourceLan = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLan == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trans_lan;
      AppCompatTextView tvTransLan = ViewBindings.findChildViewById(rootView, id);
      if (tvTransLan == null) {
        break missingId;
      }

      // Every local is non-null here, because each miss breaks out of the block before this point.
      return new AdapterSoundRecordsItemBinding((SwipeMenuLayout) rootView, btnDelete, btnShare,
          clContent, clLan, line, tvSourceLan, tvTime, tvTransLan);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
