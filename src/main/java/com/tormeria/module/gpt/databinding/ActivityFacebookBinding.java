/*
 * Binds the activity_facebook layout, which has the same shape as the commerce screen: a
 * LinearLayoutCompat root, a scroll view, a title bar and two included sections. The ids the
 * lookups use, and so the field names, are the same as in the commerce binding. Each included
 * section is exposed as its own nested binding. The inflate methods feed bind, which either
 * returns a fully populated binding or throws on the first id it cannot find.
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

public final class ActivityFacebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Exposed as a nested binding, not a View, even though the layout id names it like a view.
   */
  @NonNull
  public final ViewTitleEditLayoutBinding viewCommerceEdit;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  private ActivityFacebookBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView createScroll, @NonNull MyTitleBar titleBar,
      @NonNull ViewTitleEditLayoutBinding viewCommerceEdit,
      @NonNull ViewGptResultBinding viewGptResult) {
    this.rootView = rootView;
    this.createScroll = createScroll;
    this.titleBar = titleBar;
    this.viewCommerceEdit = viewCommerceEdit;
    this.viewGptResult = viewGptResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_facebook, parent, false);
    // The inflated root is always detached at first and is added manually only when attachToParent
    // is set, which then needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacebookBinding bind(@NonNull View rootView) {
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

      id = R.id.view_commerce_edit;
      // The include is found as a generic View, and its type is left to the nested binding's bind,
      // which is only called after the null check confirms the include exists.
      View viewCommerceEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewCommerceEdit == null) {
        break missingId;
      }
      ViewTitleEditLayoutBinding binding_viewCommerceEdit = ViewTitleEditLayoutBinding.bind(viewCommerceEdit);

      id = R.id.view_gpt_result;
      View viewGptResult = ViewBindings.findChildViewById(rootView, id);
      if (viewGptResult == null) {
        break missingId;
      }
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      // Casting assumes the layout's top element is a LinearLayoutCompat; a different root type
      // throws ClassCastException.
      return new ActivityFacebookBinding((LinearLayoutCompat) rootView, createScroll, titleBar,
          binding_viewCommerceEdit, binding_viewGptResult);
    }
    // Reached only by a break, with id still set to the failed lookup, so the message reports that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
