/*
 * Gives typed access to the item_holder_menstrual layout: a LinearLayout root holding a
 * MenstrualView, a title icon and text, a bottom LinearLayout and three text views. Both inflate
 * overloads pass the new root to bind, which also serves roots inflated elsewhere. bind resolves
 * the seven children in order and creates the binding only if all are present, so each public
 * field is non-null on any instance.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.menstrual.view.MenstrualView;
import com.tormeria.howear.R;

public final class ItemHolderMenstrualBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MenstrualView menstrualView;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Called only from bind, after each argument was found.
   */
  private ItemHolderMenstrualBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icTitle, @NonNull LinearLayout llBottom,
      @NonNull MenstrualView menstrualView, @NonNull TextView tvPre, @NonNull TextView tvTip,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.llBottom = llBottom;
    this.menstrualView = menstrualView;
    this.tvPre = tvPre;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderMenstrualBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent-generated layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderMenstrualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it; addView does that and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_holder_menstrual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderMenstrualBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one ends the search.
    int id;
    // Leaving the block early keeps in id the child that was not found, which the error path
    // names.
    missingId: {
      id = R.id.ic_title;
      AppCompatImageView icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.menstrual_view;
      MenstrualView menstrualView = ViewBindings.findChildViewById(rootView, id);
      if (menstrualView == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemHolderMenstrualBinding((LinearLayout) rootView, icTitle, llBottom,
          menstrualView, tvPre, tvTip, tvTitle, tvValue);
    }
    // Builds the message from the package:id/entry name of that one missing id, for example ending
    // in id/menstrual_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
