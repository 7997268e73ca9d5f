/*
 * Binds the activity_privacy layout, a LinearLayout root holding four ImageViews and four
 * LinearLayouts numbered 1 to 4, a MyTitleBar and the TextView tv4. inflate creates the tree and
 * hands its root to bind, which resolves all ten children by ID before the private constructor
 * stores them in final fields. If any child is absent, bind throws and no binding is created.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ImageView ivItem4;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tv4;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem1,
      @NonNull ImageView ivItem2, @NonNull ImageView ivItem3, @NonNull ImageView ivItem4,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3,
      @NonNull LinearLayout llItem4, @NonNull MyTitleBar topBar, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivItem4 = ivItem4;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.topBar = topBar;
    this.tv4 = tv4;
  }

  /**
   * Exposes the root as a LinearLayout, the same object that bind cast and passed to the
   * constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root receives no LayoutParams from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so the inflater returns the layout's own root. When
   * attachToParent is true, that root is then added to parent, which must therefore be non-null.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block can report which view
    // caused the break out of it.
    int id;
    missingId: {
      // The four ImageViews are checked before the four LinearLayouts; if both iv_item3 and
      // ll_item1 are missing, the break happens at iv_item3 and only that name appears in the
      // message.
      id = R.id.iv_item1;
      ImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item2;
      ImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.iv_item3;
      ImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.iv_item4;
      ImageView ivItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem4 == null) {
        break missingId;
      }

      id = R.id.ll_item1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_item3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.ll_item4;
      LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llItem4 == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityPrivacyBinding((LinearLayout) rootView, ivItem1, ivItem2, ivItem3, ivItem4,
          llItem1, llItem2, llItem3, llItem4, topBar, tv4);
    }
    // Resolves the numeric ID left in id to its full resource name, so the NullPointerException
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
