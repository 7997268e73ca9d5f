/*
 * Binds the activity_privacy_permission layout, whose RelativeLayout root contains two
 * NestedScrollViews, ten text views, a ConstraintLayout, a logo image, two views held only as
 * View, and an included status bar. bind looks up the seventeen children in a fixed order and
 * wraps the status bar view in a StatusBarBinding. It then hands everything to the private
 * constructor. inflate only creates the tree from the layout and delegates to bind. Any lookup
 * that returns null ends in a NullPointerException naming that ID.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.howear.R;

public final class ActivityPrivacyPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView agreeContent;

  @NonNull
  public final ConstraintLayout agreeLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView conventionalContent;

  @NonNull
  public final TextView healthContent;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final NestedScrollView permissionScrollview;

  @NonNull
  public final TextView personContent;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final NestedScrollView privacyScrollview;

  /**
   * Typed as plain View, so any view class at this ID is accepted, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View spaceLayout;

  @NonNull
  public final TextView sportContent;

  /**
   * Holds a StatusBarBinding built in bind from the view found at status_bar_layout, not that view
   * itself.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final AppCompatTextView tvKnow;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityPrivacyPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agree, @NonNull TextView agreeContent,
      @NonNull ConstraintLayout agreeLayout, @NonNull TextView cancel,
      @NonNull TextView conventionalContent, @NonNull TextView healthContent,
      @NonNull AppCompatImageView ivLogo, @NonNull NestedScrollView permissionScrollview,
      @NonNull TextView personContent, @NonNull TextView privacyContent,
      @NonNull NestedScrollView privacyScrollview, @NonNull View space, @NonNull View spaceLayout,
      @NonNull TextView sportContent, @NonNull StatusBarBinding statusBarLayout,
      @NonNull AppCompatTextView tvKnow, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreeContent = agreeContent;
    this.agreeLayout = agreeLayout;
    this.cancel = cancel;
    this.conventionalContent = conventionalContent;
    this.healthContent = healthContent;
    this.ivLogo = ivLogo;
    this.permissionScrollview = permissionScrollview;
    this.personContent = personContent;
    this.privacyContent = privacyContent;
    this.privacyScrollview = privacyScrollview;
    this.space = space;
    this.spaceLayout = spaceLayout;
    this.sportContent = sportContent;
    this.statusBarLayout = statusBarLayout;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the RelativeLayout that bind cast and stored; no lookup happens here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create LayoutParams for the root, while attachToRoot false
   * keeps the return value the root itself. The optional addView then attaches it and requires
   * parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityPrivacyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPermissionBinding bind(@NonNull View rootView) {
    // Each step first writes the target ID into id, so a break leaves the missing view's ID
    // behind. The block exits at the first null, so later views are never looked up.
    int id;
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agree_content;
      TextView agreeContent = ViewBindings.findChildViewById(rootView, id);
      if (agreeContent == null) {
        break missingId;
      }

      id = R.id.agree_layout;
      ConstraintLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.conventional_content;
      TextView conventionalContent = ViewBindings.findChildViewById(rootView, id);
      if (conventionalContent == null) {
        break missingId;
      }

      id = R.id.health_content;
      TextView healthContent = ViewBindings.findChildViewById(rootView, id);
      if (healthContent == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.permission_scrollview;
      NestedScrollView permissionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (permissionScrollview == null) {
        break missingId;
      }

      id = R.id.person_content;
      TextView personContent = ViewBindings.findChildViewById(rootView, id);
      if (personContent == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      TextView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_scrollview;
      NestedScrollView privacyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (privacyScrollview == null) {
        break missingId;
      }

      // space and space_layout are checked as plain Views, so only their presence matters, not
      // their class.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_layout;
      View spaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceLayout == null) {
        break missingId;
      }

      id = R.id.sport_content;
      TextView sportContent = ViewBindings.findChildViewById(rootView, id);
      if (sportContent == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // The include is found as a generic View first, so its absence is reported through this
      // method's message like any other ID.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Converts the included view into its own binding. This runs before tvKnow and tvTitle are
      // looked up, and nothing here catches an exception it throws, so such a failure surfaces
      // instead of this method's missing-view message.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tvKnow;
      AppCompatTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed and the nested binding is built; the cast
      // fails with ClassCastException if rootView is not a RelativeLayout.
      return new ActivityPrivacyPermissionBinding((RelativeLayout) rootView, agree, agreeContent,
          agreeLayout, cancel, conventionalContent, healthContent, ivLogo, permissionScrollview,
          personContent, privacyContent, privacyScrollview, space, spaceLayout, sportContent,
          binding_statusBarLayout, tvKnow, tvTitle);
    }
    // If status_bar_layout was the absent view, id still holds R.id.status_bar_layout here, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
