/*
 * Gives typed access to the views of the activity_app_llm_share layout: an avatar area, a share
 * button, QR and logo images, a scrolling container holding a RecyclerView, a title bar and two
 * text fields. inflate creates the tree unattached, optionally adds it to a parent, then calls
 * bind. bind checks the ten required ids one after another and either builds the binding with the
 * root cast to ConstraintLayout or throws NullPointerException naming the first id that was
 * missing. Since bind finds children anywhere below the root, nested views such as the
 * RecyclerView inside the scroll view are found the same way as direct children.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.ai.R;

public final class ActivityAppLlmShareBinding implements ViewBinding {
  /**
   * Root view of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView shareLogo;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUserName;

  private ActivityAppLlmShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull TextView btnShare,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivQr,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerview,
      @NonNull ImageView shareLogo, @NonNull MyTitleBar topBar, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.btnShare = btnShare;
    this.ivAvatar = ivAvatar;
    this.ivQr = ivQr;
    this.nestedScrollView = nestedScrollView;
    this.recyclerview = recyclerview;
    this.shareLogo = shareLogo;
    this.topBar = topBar;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLlmShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and unparented, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLlmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching; the parent only helps produce the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_app_llm_share, parent, false);
    if (attachToParent) {
      // This path dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLlmShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that returns null breaks out of this block, so a missing view is reported
    // before any partially built binding exists.
    missingId: {
      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase names, and each is looked up exactly as
      // declared.
      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.share_logo;
      ImageView shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all ten views were found; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityAppLlmShareBinding((ConstraintLayout) rootView, avatarLayout, btnShare,
          ivAvatar, ivQr, nestedScrollView, recyclerview, shareLogo, topBar, tvTime, tvUserName);
    }
    // id still holds the failed lookup; for example, a layout without share_logo stops after
    // recyclerview and reports the share_logo entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
