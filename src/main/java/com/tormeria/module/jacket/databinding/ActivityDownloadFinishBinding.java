/*
 * Holds typed references to the views of the activity_download_finish layout: three
 * AppCompatImageViews, five AppCompatTextViews and a MyTitleBar under a ConstraintLayout root.
 * inflate builds the view tree from that layout and passes its root to bind. bind resolves the
 * nine children in alphabetical id order and either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find. The instance keeps no state
 * besides the final references passed to its private constructor.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

public final class ActivityDownloadFinishBinding implements ViewBinding {
  /**
   * Returned from getRoot as ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three image fields are AppCompatImageView, so a plain ImageView under any of their ids
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView mDownloadIcon;

  @NonNull
  public final AppCompatImageView mDownloadSaveLocal;

  @NonNull
  public final AppCompatImageView mDownloadSendFriend;

  /**
   * Looked up under save_finish_title_bar, not the view_title_bar id the camera history bindings
   * use, so lookups copied from those bindings would not find it here.
   */
  @NonNull
  public final MyTitleBar saveFinishTitleBar;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileStyle;

  /**
   * tvFileStyle and tvFileStyleEx are separate views with separate ids, and bind requires both.
   */
  @NonNull
  public final AppCompatTextView tvFileStyleEx;

  @NonNull
  public final AppCompatTextView tvSaveLocal;

  @NonNull
  public final AppCompatTextView tvSendFriend;

  /**
   * Receives the nine children in field order; only bind calls it, once every lookup has
   * succeeded.
   */
  private ActivityDownloadFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mDownloadIcon, @NonNull AppCompatImageView mDownloadSaveLocal,
      @NonNull AppCompatImageView mDownloadSendFriend, @NonNull MyTitleBar saveFinishTitleBar,
      @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvFileStyle,
      @NonNull AppCompatTextView tvFileStyleEx, @NonNull AppCompatTextView tvSaveLocal,
      @NonNull AppCompatTextView tvSendFriend) {
    this.rootView = rootView;
    this.mDownloadIcon = mDownloadIcon;
    this.mDownloadSaveLocal = mDownloadSaveLocal;
    this.mDownloadSendFriend = mDownloadSendFriend;
    this.saveFinishTitleBar = saveFinishTitleBar;
    this.tvFileName = tvFileName;
    this.tvFileStyle = tvFileStyle;
    this.tvFileStyleEx = tvFileStyleEx;
    this.tvSaveLocal = tvSaveLocal;
    this.tvSendFriend = tvSendFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, while attach stays
    // false regardless of attachToParent.
    View root = inflater.inflate(R.layout.activity_download_finish, parent, false);
    // Attaching happens here instead of inside inflate; a null parent with attachToParent true
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadFinishBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Nine lookups in a fixed order; each writes id first, so a break carries the id that failed.
    // If tv_file_name and tv_send_friend were both missing, the message would name tv_file_name.
    missingId: {
      id = R.id.m_download_icon;
      AppCompatImageView mDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadIcon == null) {
        break missingId;
      }

      id = R.id.m_download_save_local;
      AppCompatImageView mDownloadSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadSaveLocal == null) {
        break missingId;
      }

      id = R.id.m_download_send_friend;
      AppCompatImageView mDownloadSendFriend = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadSendFriend == null) {
        break missingId;
      }

      id = R.id.save_finish_title_bar;
      // The generic lookup means a view under this id that is not a MyTitleBar throws
      // ClassCastException at this assignment.
      MyTitleBar saveFinishTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (saveFinishTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_style;
      AppCompatTextView tvFileStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStyle == null) {
        break missingId;
      }

      id = R.id.tv_file_style_ex;
      AppCompatTextView tvFileStyleEx = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStyleEx == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      AppCompatTextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = R.id.tv_send_friend;
      AppCompatTextView tvSendFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFriend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityDownloadFinishBinding((ConstraintLayout) rootView, mDownloadIcon,
          mDownloadSaveLocal, mDownloadSendFriend, saveFinishTitleBar, tvFileName, tvFileStyle,
          tvFileStyleEx, tvSaveLocal, tvSendFriend);
    }
    // The resource name gives the message a readable id instead of a raw integer, which matters
    // because the exception gives no other clue about which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
