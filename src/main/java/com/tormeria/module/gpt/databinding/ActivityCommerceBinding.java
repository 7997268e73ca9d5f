/*
 * Binds the activity_commerce layout: a LinearLayoutCompat root with a scroll view, a title bar
 * and two included sections. Each included section is wrapped in its own binding class, so callers
 * reach the inner views through viewCommerceEdit and viewGptResult. Both inflate methods end in
 * bind, which checks the four children in order and aborts on the first missing one with an
 * exception naming its id.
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

public final class ActivityCommerceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * This field holds a nested binding rather than a View; the included view's root is reached
   * through that binding.
   */
  @NonNull
  public final ViewTitleEditLayoutBinding viewCommerceEdit;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  private ActivityCommerceBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityCommerceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_commerce, parent, false);
    // The root is inflated detached and only added when asked; attachToParent true with a null
    // parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommerceBinding bind(@NonNull View rootView) {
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
      // Looked up as a plain View because the concrete type of the included root is handled by the
      // nested binding; the null check only confirms the include is present before its bind runs.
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

      // The cast requires a LinearLayoutCompat root; another root type throws ClassCastException.
      return new ActivityCommerceBinding((LinearLayoutCompat) rootView, createScroll, titleBar,
          binding_viewCommerceEdit, binding_viewGptResult);
    }
    // id still holds the id whose lookup broke out, so the message names exactly the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
