/*
 * Wraps the ConstraintLayout root of layout_mine_other and seven required children: five
 * ConstraintLayouts, one LinearLayoutCompat and a TextView. inflate creates the tree and delegates
 * to bind. bind looks the children up by ID in a fixed sequence and throws NullPointerException
 * naming the first one absent. A complete set goes to the private constructor, so every public
 * field is non-null once an instance exists.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutMineOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llAdSet;

  @NonNull
  public final ConstraintLayout llHelpCs;

  @NonNull
  public final ConstraintLayout llMyAbout;

  /**
   * The one LinearLayoutCompat child. A different view type under ll_myOtherContent causes
   * ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final LinearLayoutCompat llMyOtherContent;

  @NonNull
  public final ConstraintLayout llMySetting;

  @NonNull
  public final ConstraintLayout llMySuggest;

  @NonNull
  public final TextView myOtherTv;

  /**
   * Reachable only from bind, after all seven views have been found.
   */
  private LayoutMineOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llAdSet, @NonNull ConstraintLayout llHelpCs,
      @NonNull ConstraintLayout llMyAbout, @NonNull LinearLayoutCompat llMyOtherContent,
      @NonNull ConstraintLayout llMySetting, @NonNull ConstraintLayout llMySuggest,
      @NonNull TextView myOtherTv) {
    this.rootView = rootView;
    this.llAdSet = llAdSet;
    this.llHelpCs = llHelpCs;
    this.llMyAbout = llMyAbout;
    this.llMyOtherContent = llMyOtherContent;
    this.llMySetting = llMySetting;
    this.llMySuggest = llMySuggest;
    this.myOtherTv = myOtherTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout parameters by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only shapes layout parameters,
    // and the addView call below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineOtherBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all seven null checks one exit. Because id is reassigned before
    // each lookup, the exception always names the view that was not found.
    missingId: {
      id = R.id.ll_ad_set;
      ConstraintLayout llAdSet = ViewBindings.findChildViewById(rootView, id);
      if (llAdSet == null) {
        break missingId;
      }

      id = R.id.ll_help_cs;
      ConstraintLayout llHelpCs = ViewBindings.findChildViewById(rootView, id);
      if (llHelpCs == null) {
        break missingId;
      }

      id = R.id.ll_my_about;
      ConstraintLayout llMyAbout = ViewBindings.findChildViewById(rootView, id);
      if (llMyAbout == null) {
        break missingId;
      }

      id = R.id.ll_myOtherContent;
      LinearLayoutCompat llMyOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (llMyOtherContent == null) {
        break missingId;
      }

      id = R.id.ll_my_setting;
      ConstraintLayout llMySetting = ViewBindings.findChildViewById(rootView, id);
      if (llMySetting == null) {
        break missingId;
      }

      id = R.id.ll_my_suggest;
      ConstraintLayout llMySuggest = ViewBindings.findChildViewById(rootView, id);
      if (llMySuggest == null) {
        break missingId;
      }

      id = R.id.my_other_tv;
      TextView myOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (myOtherTv == null) {
        break missingId;
      }

      // Reached only after every lookup returns a view. The cast fails if rootView is not a
      // ConstraintLayout.
      return new LayoutMineOtherBinding((ConstraintLayout) rootView, llAdSet, llHelpCs, llMyAbout,
          llMyOtherContent, llMySetting, llMySuggest, myOtherTv);
    }
    // Builds the error text from the package:type/entry name, such as
    // com.tormeria.howear:id/ll_help_cs, not the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
