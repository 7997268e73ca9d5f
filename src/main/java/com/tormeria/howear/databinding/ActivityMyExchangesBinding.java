/*
 * Binds the activity_my_exchanges layout to typed fields. The fields cover a back ImageView, an
 * empty-state LinearLayout, a RecyclerView and an androidx Toolbar. inflate creates the tree and
 * calls bind, which finds the four children in order and builds the binding on the LinearLayout
 * root. A missing child stops bind with a NullPointerException carrying its resource name.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * 我的兑换页面
 */
public final class ActivityMyExchangesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvExchanges;

  /**
   * This is the androidx.appcompat Toolbar. A platform android.widget.Toolbar with this id would
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityMyExchangesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvExchanges, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.rvExchanges = rvExchanges;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyExchangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyExchangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only shapes layout parameters. addView attaches it when
    // requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_my_exchanges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyExchangesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Only the first missing id is reported. For example, if llEmpty and toolbar are both absent,
    // the message names llEmpty.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvExchanges;
      RecyclerView rvExchanges = ViewBindings.findChildViewById(rootView, id);
      if (rvExchanges == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMyExchangesBinding((LinearLayout) rootView, ivBack, llEmpty, rvExchanges,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
