/*
 * Wraps the fragment_benefits layout, whose root FrameLayout holds one WebView reached by id.
 * inflate builds the tree under an optional parent and passes it to bind. bind finds the WebView
 * and throws a NullPointerException naming the id if it is absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class FragmentBenefitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.webview_benefits. It is never null once a binding exists, since bind throws
   * instead.
   */
  @NonNull
  public final WebView webviewBenefits;

  private FragmentBenefitsBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webviewBenefits) {
    this.rootView = rootView;
    this.webviewBenefits = webviewBenefits;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while a non-null parent still
    // supplies layout params. The addView below attaches it only when asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.webview_benefits;
      // The search covers the views below rootView, not rootView itself. A view of another class
      // under this id throws ClassCastException on assignment.
      WebView webviewBenefits = ViewBindings.findChildViewById(rootView, id);
      if (webviewBenefits == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails on this cast even though the WebView was found.
      return new FragmentBenefitsBinding((FrameLayout) rootView, webviewBenefits);
    }
    // Reached only by the break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
