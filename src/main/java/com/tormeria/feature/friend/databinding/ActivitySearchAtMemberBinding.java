/*
 * Holds typed references to the six views of the activity_search_at_member layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required id in turn and either builds the binding or throws an exception that names the first id
 * it could not find. All fields are final and set once, so a binding always points at one fixed
 * tree.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ActivitySearchAtMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText acEtSearch;

  @NonNull
  public final TextView acTvSearchNoResults;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ListView lvSearchGroup;

  @NonNull
  public final TextView noConnect;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field here is ever null.
   */
  private ActivitySearchAtMemberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText acEtSearch, @NonNull TextView acTvSearchNoResults,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ListView lvSearchGroup,
      @NonNull TextView noConnect) {
    this.rootView = rootView;
    this.acEtSearch = acEtSearch;
    this.acTvSearchNoResults = acTvSearchNoResults;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.lvSearchGroup = lvSearchGroup;
    this.noConnect = noConnect;
  }

  /**
   * Returns the root typed as LinearLayout, which is narrower than the View the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAtMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAtMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root. Parent is still passed so the root gets
    // layout params that fit it, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_search_at_member, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAtMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, and id still holds the id that failed.
    // For example, if ivClear is absent, id equals R.id.iv_clear while the three lookups before it
    // have succeeded.
    missingId: {
      id = R.id.ac_et_search;
      EditText acEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (acEtSearch == null) {
        break missingId;
      }

      // This lookup uses the id named acTvSearchNoResults, not ac_tv_search_no_results as some
      // sibling layouts do, even though the field name is the same.
      id = R.id.acTvSearchNoResults;
      TextView acTvSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (acTvSearchNoResults == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.lvSearchGroup;
      ListView lvSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchGroup == null) {
        break missingId;
      }

      id = R.id.noConnect;
      TextView noConnect = ViewBindings.findChildViewById(rootView, id);
      if (noConnect == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivitySearchAtMemberBinding((LinearLayout) rootView, acEtSearch,
          acTvSearchNoResults, ivBack, ivClear, lvSearchGroup, noConnect);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
