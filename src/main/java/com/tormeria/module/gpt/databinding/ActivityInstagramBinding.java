/*
 * Binds the four id'd children of the activity_instagram layout: a scroll container, a title bar,
 * and two included sub-layouts, each wrapped as a nested binding. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the ids in a fixed order and throws on the
 * first one that is absent.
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

public final class ActivityInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  /**
   * A nested binding for an included sub-layout; its inner views are reached through this object's
   * own fields.
   */
  @NonNull
  public final ViewTitleEditLayoutBinding viewRedBookEdit;

  /**
   * Only bind calls this, and only once every lookup has returned non-null.
   */
  private ActivityInstagramBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind expects,
    // while the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat root of this layout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityInstagramBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.create_scroll;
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
      // Any child missing inside the included layout makes this nested bind throw before
      // view_red_book_edit is checked.
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.view_red_book_edit;
      View viewRedBookEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewRedBookEdit == null) {
        break missingId;
      }
      ViewTitleEditLayoutBinding binding_viewRedBookEdit = ViewTitleEditLayoutBinding.bind(viewRedBookEdit);

      return new ActivityInstagramBinding((LinearLayoutCompat) rootView, createScroll, titleBar,
          binding_viewGptResult, binding_viewRedBookEdit);
    }
    // Reports the first id in lookup order that was absent; for example, if title_bar is missing,
    // view_gpt_result is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
