/*
 * Binds the activity_qr layout to fourteen typed, non-null view fields held under a
 * LinearLayoutCompat root. inflate creates the view tree from that layout and forwards its root to
 * bind. bind finds each child by id and constructs the binding only when all of them exist;
 * otherwise it throws a NullPointerException with the name of the first missing id. Once built,
 * the instance only holds references, and all its fields are final.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.SquareImageView;
import com.tormeria.feature.user.R;

public final class ActivityQrBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final SquareImageView ivQr;

  @NonNull
  public final CardView mCardView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityQrBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnShare,
      @NonNull ShapeableImageView ivAvatar, @NonNull SquareImageView ivQr,
      @NonNull CardView mCardView, @NonNull MyTitleBar mTopBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvId,
      @NonNull TextView tvKcal, @NonNull TextView tvKm, @NonNull TextView tvName,
      @NonNull TextView tvStepCount, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivAvatar = ivAvatar;
    this.ivQr = ivQr;
    this.mCardView = mCardView;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvId = tvId;
    this.tvKcal = tvKcal;
    this.tvKm = tvKm;
    this.tvName = tvName;
    this.tvStepCount = tvStepCount;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attach.
   */
  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater returns the layout's root, not parent;
    // parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    // parent must be non-null whenever this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a view inflated elsewhere from the same layout, as long as its descendants carry
   * every id below and the root is a LinearLayoutCompat.
   */
  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so a break leaves it pointing at the view that failed.
    // Example: with btn_share and ivAvatar present but iv_qr absent, the exception names iv_qr.
    missingId: {
      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The result type comes from the local variable, so a view with this id but another class
      // fails with ClassCastException at this assignment rather than with the missing-view error.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      SquareImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.mCardView;
      CardView mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_stepCount;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the root is not a LinearLayoutCompat.
      return new ActivityQrBinding((LinearLayoutCompat) rootView, btnShare, ivAvatar, ivQr,
          mCardView, mTopBar, tv1, tv2, tv3, tvId, tvKcal, tvKm, tvName, tvStepCount, tvTip);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
