/*
 * Wraps the LinearLayoutCompat root of layout_mine_other_v2 and seven required children, all
 * LinearLayoutCompat except one TextView. The IDs match LayoutMineOtherBinding, but the expected
 * types differ, so binding the other layout's view with this class fails. bind checks each child
 * in turn before calling the private constructor, so no field of a returned instance is null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutMineOtherV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same ID as the ConstraintLayout in LayoutMineOtherBinding. The type this class expects comes
   * from the assignment in bind.
   */
  @NonNull
  public final LinearLayoutCompat llAdSet;

  @NonNull
  public final LinearLayoutCompat llHelpCs;

  @NonNull
  public final LinearLayoutCompat llMyAbout;

  @NonNull
  public final LinearLayoutCompat llMyOtherContent;

  @NonNull
  public final LinearLayoutCompat llMySetting;

  @NonNull
  public final LinearLayoutCompat llMySuggest;

  @NonNull
  public final TextView myOtherTv;

  private LayoutMineOtherV2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAdSet, @NonNull LinearLayoutCompat llHelpCs,
      @NonNull LinearLayoutCompat llMyAbout, @NonNull LinearLayoutCompat llMyOtherContent,
      @NonNull LinearLayoutCompat llMySetting, @NonNull LinearLayoutCompat llMySuggest,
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
  public LinearLayoutCompat getRoot() {
    // Narrowed root type, consistent with the cast in bind.
    return rootView;
  }

  @NonNull
  public static LayoutMineOtherV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineOtherV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent is needed only for layout
    // parameters and, when attachToParent is true, for the addView call.
    View root = inflater.inflate(R.layout.layout_mine_other_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineOtherV2Binding bind(@NonNull View rootView) {
    int id;
    // id holds the ID under test. If ll_ad_set and ll_help_cs are found but ll_my_about is not,
    // the break carries R.id.ll_my_about to the error path.
    missingId: {
      id = R.id.ll_ad_set;
      LinearLayoutCompat llAdSet = ViewBindings.findChildViewById(rootView, id);
      if (llAdSet == null) {
        break missingId;
      }

      id = R.id.ll_help_cs;
      LinearLayoutCompat llHelpCs = ViewBindings.findChildViewById(rootView, id);
      if (llHelpCs == null) {
        break missingId;
      }

      id = R.id.ll_my_about;
      LinearLayoutCompat llMyAbout = ViewBindings.findChildViewById(rootView, id);
      if (llMyAbout == null) {
        break missingId;
      }

      id = R.id.ll_myOtherContent;
      LinearLayoutCompat llMyOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (llMyOtherContent == null) {
        break missingId;
      }

      id = R.id.ll_my_setting;
      LinearLayoutCompat llMySetting = ViewBindings.findChildViewById(rootView, id);
      if (llMySetting == null) {
        break missingId;
      }

      id = R.id.ll_my_suggest;
      LinearLayoutCompat llMySuggest = ViewBindings.findChildViewById(rootView, id);
      if (llMySuggest == null) {
        break missingId;
      }

      id = R.id.my_other_tv;
      TextView myOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (myOtherTv == null) {
        break missingId;
      }

      // All seven children are present here. The cast throws if the root is any type other than
      // LinearLayoutCompat.
      return new LayoutMineOtherV2Binding((LinearLayoutCompat) rootView, llAdSet, llHelpCs,
          llMyAbout, llMyOtherContent, llMySetting, llMySuggest, myOtherTv);
    }
    // Resolves the failing ID to its package:type/entry name for the message, e.g.
    // com.tormeria.howear:id/ll_my_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
