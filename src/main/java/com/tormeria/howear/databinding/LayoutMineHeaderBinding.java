/*
 * Holds typed references to the views of the layout_mine_header layout, so callers can reach them
 * without repeated id lookups. A binding comes either from inflate, which inflates the layout and
 * passes the new root on to bind, or from bind called directly on a view that is already inflated.
 * bind treats the root itself as the container and looks up eleven child views by id in a fixed
 * order. It builds the binding only when every one is found; the first absent view ends the work
 * with a NullPointerException naming its id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.howear.R;

/**
 * The only path to an instance is through bind, so no public field of a binding is ever null.
 */
public final class LayoutMineHeaderBinding implements ViewBinding {
  /**
   * The same object bind also stores in container.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not looked up by id: bind casts the root itself, so this is the very object getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final RelativeLayout ivIconRel;

  @NonNull
  public final AppCompatImageView ivIsVip;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final LinearLayoutCompat llIntegralLevel;

  @NonNull
  public final LinearLayoutCompat llMyGrade;

  @NonNull
  public final LinearLayoutCompat llMyIntegral;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final TextView userName;

  /**
   * Reached only from bind, after each lookup has returned a view.
   */
  private LayoutMineHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull ShapeableImageView ivIcon,
      @NonNull RelativeLayout ivIconRel, @NonNull AppCompatImageView ivIsVip,
      @NonNull AppCompatImageView ivQrCode, @NonNull LinearLayoutCompat llIntegralLevel,
      @NonNull LinearLayoutCompat llMyGrade, @NonNull LinearLayoutCompat llMyIntegral,
      @NonNull ConstraintLayout nameLayout, @NonNull AppCompatTextView tvGrade,
      @NonNull AppCompatTextView tvIntegral, @NonNull TextView userName) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivIconRel = ivIconRel;
    this.ivIsVip = ivIsVip;
    this.ivQrCode = ivQrCode;
    this.llIntegralLevel = llIntegralLevel;
    this.llMyGrade = llMyGrade;
    this.llMyIntegral = llMyIntegral;
    this.nameLayout = nameLayout;
    this.tvGrade = tvGrade;
    this.tvIntegral = tvIntegral;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is left unattached.
   */
  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater only so the root's layout params are made for it, and
   * attaching happens below. If attachToParent is true with a null parent, the call fails at
   * addView with a NullPointerException.
   */
  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so breaking out of this block leaves it naming
    // the first view that was not found.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayoutCompat fails here
      // with a ClassCastException rather than a missing-view error.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      // Lookups run in this order and stop at the first null. For example, if iv_is_vip is absent,
      // ivIcon and ivIconRel are found, id is left as R.id.iv_is_vip, and nothing after it is
      // searched.
      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconRel;
      RelativeLayout ivIconRel = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRel == null) {
        break missingId;
      }

      id = R.id.iv_is_vip;
      AppCompatImageView ivIsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVip == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_integral_level;
      LinearLayoutCompat llIntegralLevel = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralLevel == null) {
        break missingId;
      }

      id = R.id.ll_my_grade;
      LinearLayoutCompat llMyGrade = ViewBindings.findChildViewById(rootView, id);
      if (llMyGrade == null) {
        break missingId;
      }

      id = R.id.ll_my_integral;
      LinearLayoutCompat llMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llMyIntegral == null) {
        break missingId;
      }

      id = R.id.name_layout;
      ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      AppCompatTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The second cast of rootView yields the same object as
      // container.
      return new LayoutMineHeaderBinding((LinearLayoutCompat) rootView, container, ivIcon, ivIconRel,
          ivIsVip, ivQrCode, llIntegralLevel, llMyGrade, llMyIntegral, nameLayout, tvGrade,
          tvIntegral, userName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
