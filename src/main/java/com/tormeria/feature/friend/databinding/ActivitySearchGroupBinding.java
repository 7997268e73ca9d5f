/*
 * Holds typed references to six views of the activity_search_group layout under a LinearLayout
 * root: a search field, a back container, a no-results text, a clear image, a ListView and a
 * no-connection text. The inflate overloads create the tree and pass it to bind. bind looks up
 * each id in order and either builds the binding or throws, naming the first id not found.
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

public final class ActivitySearchGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText acEtSearch;

  /**
   * Typed as LinearLayout, so the view under ac_iv_press_back must be a LinearLayout or subclass,
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout acIvPressBack;

  @NonNull
  public final TextView acTvSearchNoResults;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ListView lvSearchGroup;

  @NonNull
  public final TextView noConnect;

  /**
   * Only bind calls this constructor, after all six lookups succeed, so every field is non-null.
   */
  private ActivitySearchGroupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText acEtSearch, @NonNull LinearLayout acIvPressBack,
      @NonNull TextView acTvSearchNoResults, @NonNull ImageView ivClear,
      @NonNull ListView lvSearchGroup, @NonNull TextView noConnect) {
    this.rootView = rootView;
    this.acEtSearch = acEtSearch;
    this.acIvPressBack = acIvPressBack;
    this.acTvSearchNoResults = acTvSearchNoResults;
    this.ivClear = ivClear;
    this.lvSearchGroup = lvSearchGroup;
    this.noConnect = noConnect;
  }

  /**
   * Returns the root typed as LinearLayout, narrower than the View the interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no parent from which to take layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent only shapes layout params, and
    // adding the root happens next.
    View root = inflater.inflate(R.layout.activity_search_group, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set. For example, if lv_searchGroup
    // is absent, id equals R.id.lv_searchGroup while the four lookups before it succeeded.
    missingId: {
      id = R.id.ac_et_search;
      EditText acEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (acEtSearch == null) {
        break missingId;
      }

      id = R.id.ac_iv_press_back;
      LinearLayout acIvPressBack = ViewBindings.findChildViewById(rootView, id);
      if (acIvPressBack == null) {
        break missingId;
      }

      id = R.id.ac_tv_search_no_results;
      TextView acTvSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (acTvSearchNoResults == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.lv_searchGroup;
      ListView lvSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchGroup == null) {
        break missingId;
      }

      id = R.id.no_connect;
      TextView noConnect = ViewBindings.findChildViewById(rootView, id);
      if (noConnect == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivitySearchGroupBinding((LinearLayout) rootView, acEtSearch, acIvPressBack,
          acTvSearchNoResults, ivClear, lvSearchGroup, noConnect);
    }
    // Reached only by a break. The resource name of the failing id is what the exception message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
