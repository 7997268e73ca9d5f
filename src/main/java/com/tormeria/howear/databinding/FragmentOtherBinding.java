/*
 * Gives typed access to layout fragment_other, whose root is a ConstraintLayout with five
 * ConstraintLayout rows, one LinearLayoutCompat and one TextView. inflate inflates the layout and
 * calls bind. bind checks seven ids in declaration order and breaks out at the first one that is
 * missing, which ends in a NullPointerException naming that id. If all seven are found, the views
 * go to the private constructor, which only stores them.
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

public final class FragmentOtherBinding implements ViewBinding {
  /**
   * Same View that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llAdSet;

  @NonNull
  public final ConstraintLayout llHelpCs;

  @NonNull
  public final ConstraintLayout llMyAbout;

  /**
   * The only container here typed as LinearLayoutCompat; the other ll-prefixed fields are
   * ConstraintLayouts, and each type must match the layout or the lookup's assignment fails.
   */
  @NonNull
  public final LinearLayoutCompat llMyOtherContent;

  @NonNull
  public final ConstraintLayout llMySetting;

  @NonNull
  public final ConstraintLayout llMySuggest;

  @NonNull
  public final TextView myOtherTv;

  private FragmentOtherBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other, parent, false);
    if (attachToParent) {
      // addView requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBinding bind(@NonNull View rootView) {
    // The labeled block exits with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_ad_set;
      // findChildViewById is generic, so assigning its result to ConstraintLayout casts it; a view
      // of another class under this id throws ClassCastException instead of breaking out.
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

      // This id mixes snake_case and camel case, so the constant is R.id.ll_myOtherContent
      // exactly.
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

      // Requires the root element to be a ConstraintLayout; any other class fails this cast.
      return new FragmentOtherBinding((ConstraintLayout) rootView, llAdSet, llHelpCs, llMyAbout,
          llMyOtherContent, llMySetting, llMySuggest, myOtherTv);
    }
    // With ll_my_setting as the first missing id, the message ends in :id/ll_my_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
