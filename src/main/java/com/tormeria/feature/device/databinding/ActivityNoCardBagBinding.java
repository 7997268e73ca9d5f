/*
 * Binds the activity_no_card_bag layout, rooted at a LinearLayoutCompat, to seven typed fields:
 * two ConstraintLayouts, two ImageViews, a title bar and two TextViews. inflate creates the view
 * tree and passes the root to bind. bind resolves the IDs in order and builds the binding only
 * when all seven are found, and otherwise throws with the first missing ID's name.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityNoCardBagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow02;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  private ActivityNoCardBagBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
                                   @NonNull ImageView ivArrow, @NonNull ImageView ivArrow02,
                                   @NonNull MyTitleBar mTopBar, @NonNull TextView tvContent,
                                   @NonNull TextView tvContent1) {
    // Fields are final and set only here, so a binding's views never change after bind creates it.
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.ivArrow = ivArrow;
    this.ivArrow02 = ivArrow02;
    this.mTopBar = mTopBar;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoCardBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoCardBagBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, so the returned root is the layout itself and not
    // the parent. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_no_card_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoCardBagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so breaking out on a null reports that exact view. A
    // view of a different class than its field throws a ClassCastException instead.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow02;
      ImageView ivArrow02 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow02 == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The field tvContent1 is bound to the ID tv_content_1.
      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all seven lookups succeed.
      return new ActivityNoCardBagBinding((LinearLayoutCompat) rootView, cl1, cl2, ivArrow,
              ivArrow02, mTopBar, tvContent, tvContent1);
    }
    // For example, if cl1, cl2 and ivArrow are found but ivArrow02 is not, the message ends with
    // the resource name of ivArrow02.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
