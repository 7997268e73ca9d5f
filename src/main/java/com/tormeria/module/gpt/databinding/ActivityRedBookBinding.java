/*
 * Binds the activity_red_book layout's scroll container, title bar and two included sub-layouts
 * into one immutable object. Either inflate overload inflates the layout and feeds the root to
 * bind. bind looks up the four ids in a set order, turns each included layout into its own
 * binding, and throws naming the first id it cannot find.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

public final class ActivityRedBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  /**
   * A nested binding, so its child views are reached through its fields, and its root through
   * getRoot().
   */
  @NonNull
  public final ViewTitleEditLayoutBinding viewRedBookEdit;

  /**
   * bind is the only caller, so no field is ever null.
   */
  private ActivityRedBookBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView createScroll, @NonNull MyTitleBar titleBar,
      @NonNull ViewGptResultBinding viewGptResult,
      @NonNull ViewTitleEditLayoutBinding viewRedBookEdit) {
    this.rootView = rootView;
    this.createScroll = createScroll;
    this.titleBar = titleBar;
    this.viewGptResult = viewGptResult;
    this.viewRedBookEdit = viewRedBookEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so callers who attach must pass a
   * container.
   */
  @NonNull
  public static ActivityRedBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of the parent, so bind receives the
    // view it searches.
    View root = inflater.inflate(R.layout.activity_red_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of this layout, cast to LinearLayoutCompat at the end.
   */
  @NonNull
  public static ActivityRedBookBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.create_scroll;
      // Lookups search the views under rootView, not the root itself.
      NestedScrollView createScroll = ViewBindings.findChildViewById(rootView, id);
      if (createScroll == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_gpt_result;
      View viewGptResult = ViewBindings.findChildViewById(rootView, id);
      if (viewGptResult == null) {
        break missingId;
      }
      // Runs the included layout's own lookups immediately, so a fault inside it is thrown from
      // here before the last id is tried.
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.view_red_book_edit;
      View viewRedBookEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewRedBookEdit == null) {
        break missingId;
      }
      ViewTitleEditLayoutBinding binding_viewRedBookEdit = ViewTitleEditLayoutBinding.bind(viewRedBookEdit);

      return new ActivityRedBookBinding((LinearLayoutCompat) rootView, createScroll, titleBar,
          binding_viewGptResult, binding_viewRedBookEdit);
    }
    // The message carries the resource name of the id, not its integer value. That name comes from
    // the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
