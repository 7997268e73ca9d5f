/*
 * Binds the add-family layout, whose root is a LinearLayout, to typed fields for four LinearLayout
 * rows and a title bar. inflate creates the layout and delegates to bind; bind resolves each id in
 * order and returns an instance only when all five are present, otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityAddfamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llContacts;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Private constructor reached only from bind; llAccount, llContacts, llScan and llThird share
   * one type, so argument order must match the parameter list exactly or fields silently point at
   * the wrong rows.
   */
  private ActivityAddfamilyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llContacts, @NonNull LinearLayout llScan, @NonNull LinearLayout llThird,
      @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.llAccount = llAccount;
    this.llContacts = llContacts;
    this.llScan = llScan;
    this.llThird = llThird;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddfamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes without parent LayoutParams; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddfamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root, which bind requires;
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_addfamily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddfamilyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_contacts;
      LinearLayout llContacts = ViewBindings.findChildViewById(rootView, id);
      if (llContacts == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views, so every @NonNull field holds
      // a real view.
      return new ActivityAddfamilyBinding((LinearLayout) rootView, llAccount, llContacts, llScan,
          llThird, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
