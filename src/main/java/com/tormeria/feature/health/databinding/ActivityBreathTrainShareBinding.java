/*
 * Holds typed references to the views of the activity_breath_train_share layout so that callers
 * can reach them without doing their own lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated view straight
 * to bind. bind resolves all fourteen child views by id, in a fixed order, and builds an instance
 * only when every one was found; otherwise it throws and no instance exists. Every field is final
 * and set once by the private constructor.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityBreathTrainShareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it is given to this type,
   * so a layout whose top element is anything else fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final TextView tvBout;

  @NonNull
  public final TextView tvBoutLeft;

  @NonNull
  public final TextView tvBoutRight;

  @NonNull
  public final TextView tvBoutTip;

  @NonNull
  public final TextView tvBoutTipLeft;

  @NonNull
  public final TextView tvBoutTipRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field is therefore non-null.
   */
  private ActivityBreathTrainShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ShapeableImageView ivCover,
      @NonNull ImageView ivHead, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvAppName, @NonNull TextView tvBout, @NonNull TextView tvBoutLeft,
      @NonNull TextView tvBoutRight, @NonNull TextView tvBoutTip, @NonNull TextView tvBoutTipLeft,
      @NonNull TextView tvBoutTipRight, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.titleBar = titleBar;
    this.tvAppName = tvAppName;
    this.tvBout = tvBout;
    this.tvBoutLeft = tvBoutLeft;
    this.tvBoutRight = tvBoutRight;
    this.tvBoutTip = tvBoutTip;
    this.tvBoutTipLeft = tvBoutTipLeft;
    this.tvBoutTipRight = tvBoutTipRight;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root's layout parameters are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityBreathTrainShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreathTrainShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout parameters
    // for the root, and attaching is done separately below, so passing attachToParent as true
    // needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_breath_train_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBreathTrainShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a search returns null, the break leaves id
    // holding exactly the missing view's id, and every lookup after it is skipped.
    missingId: {
      id = R.id.clRoot;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of taking the missing-id path.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvBout;
      TextView tvBout = ViewBindings.findChildViewById(rootView, id);
      if (tvBout == null) {
        break missingId;
      }

      id = R.id.tvBoutLeft;
      TextView tvBoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBoutLeft == null) {
        break missingId;
      }

      id = R.id.tvBoutRight;
      TextView tvBoutRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBoutRight == null) {
        break missingId;
      }

      id = R.id.tvBoutTip;
      TextView tvBoutTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBoutTip == null) {
        break missingId;
      }

      id = R.id.tvBoutTipLeft;
      TextView tvBoutTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBoutTipLeft == null) {
        break missingId;
      }

      id = R.id.tvBoutTipRight;
      TextView tvBoutTipRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBoutTipRight == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ActivityBreathTrainShareBinding((LinearLayoutCompat) rootView, clRoot, ivCover,
          ivHead, titleBar, tvAppName, tvBout, tvBoutLeft, tvBoutRight, tvBoutTip, tvBoutTipLeft,
          tvBoutTipRight, tvDate, tvName, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message; a missing title view, for example, gives a name
    // ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
