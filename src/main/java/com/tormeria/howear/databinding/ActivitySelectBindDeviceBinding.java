/*
 * Binds the activity_select_bind_device layout to five typed fields under a ConstraintLayout root.
 * Both inflate paths feed the inflated root to bind. bind finds each view by id and passes them
 * all to the private constructor. If any is absent it throws instead, so every field of an
 * instance is set and not null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ActivitySelectBindDeviceBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat, so the view under R.id.btnNext in this layout must be of that
   * type.
   */
  @NonNull
  public final LinearLayoutCompat btnNext;

  @NonNull
  public final RecyclerView selectBDRv;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSex;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind calls it only after all five lookups succeed.
   */
  private ActivitySelectBindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnNext, @NonNull RecyclerView selectBDRv,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvSex,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.selectBDRv = selectBDRv;
    this.tvDesc = tvDesc;
    this.tvSex = tvSex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the root gets no LayoutParams from one, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-typed LayoutParams while returning the root
    // itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBindDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    // Lookups go in field order, so when several views are absent the message names only the
    // earliest, for example R.id.btnNext ahead of R.id.tv_desc.
    missingId: {
      id = R.id.btnNext;
      // The generic lookup returns whatever view has this id, and assigning it to
      // LinearLayoutCompat throws ClassCastException if the type differs.
      LinearLayoutCompat btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.select_b_d_rv;
      RecyclerView selectBDRv = ViewBindings.findChildViewById(rootView, id);
      if (selectBDRv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      AppCompatTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only when rootView is a ConstraintLayout, that is, the layout's own root.
      return new ActivitySelectBindDeviceBinding((ConstraintLayout) rootView, btnNext, selectBDRv,
          tvDesc, tvSex, tvTitle);
    }
    // Puts the resource name of the failing id into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
