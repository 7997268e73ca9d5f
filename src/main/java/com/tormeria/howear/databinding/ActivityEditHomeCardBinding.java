/*
 * Inflates or wraps the activity_edit_home_card layout and exposes a LinearLayout root plus five
 * descendants: a MyTitleBar, two RecyclerViews and two TextViews. The inflate overloads create the
 * tree and pass it to bind. bind resolves each ID in declaration order and either constructs the
 * binding with all five views or throws, naming the first ID it could not find.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityEditHomeCardBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout; bind's cast guarantees that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final TextView tvAddDesc;

  @NonNull
  public final TextView tvShowDesc;

  /**
   * The two RecyclerView parameters sit next to each other, so passing them in swapped order would
   * still compile.
   */
  private ActivityEditHomeCardBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerview2,
      @NonNull TextView tvAddDesc, @NonNull TextView tvShowDesc) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.recyclerView = recyclerView;
    this.recyclerview2 = recyclerview2;
    this.tvAddDesc = tvAddDesc;
    this.tvShowDesc = tvShowDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the layout params while attaching stays
    // under the attachToParent flag.
    View root = inflater.inflate(R.layout.activity_edit_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditHomeCardBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    // The order of checks decides which ID is reported when several views are missing. If both
    // recyclerView and tvShowDesc are absent, only recyclerView is named, because the break skips
    // the later lookups.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.tvAddDesc;
      TextView tvAddDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDesc == null) {
        break missingId;
      }

      id = R.id.tvShowDesc;
      TextView tvShowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityEditHomeCardBinding((LinearLayout) rootView, mTopBar, recyclerView,
          recyclerview2, tvAddDesc, tvShowDesc);
    }
    // Builds the message from the ID left in id by the last lookup before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
