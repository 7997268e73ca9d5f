/*
 * Gives typed access to the views of the add-family-by-id layout: a search EditText, a title bar,
 * a RecyclerView and a TextView under a LinearLayout root. Instances come from bind, either
 * directly or through inflate, and only after each of the four ids has been found below the root;
 * getRoot returns the root for attaching to a window or container.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityAddfamilybyidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvFollowList;

  @NonNull
  public final TextView tvRvCode;

  private ActivityAddfamilybyidBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull MyTitleBar mTopBar, @NonNull RecyclerView rvFollowList, @NonNull TextView tvRvCode) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.mTopBar = mTopBar;
    this.rvFollowList = rvFollowList;
    this.tvRvCode = tvRvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddfamilybyidBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is unattached and the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddfamilybyidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_addfamilybyid, parent, false);
    // Attaching after inflation, instead of through the inflater, keeps root pointing at the
    // layout root passed to bind; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddfamilybyidBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The failing id is tracked in id; if etSearch is absent the message names it even when
      // later views are also missing.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rvFollowList;
      RecyclerView rvFollowList = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowList == null) {
        break missingId;
      }

      id = R.id.tvRvCode;
      TextView tvRvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRvCode == null) {
        break missingId;
      }

      return new ActivityAddfamilybyidBinding((LinearLayout) rootView, etSearch, mTopBar,
          rvFollowList, tvRvCode);
    }
    // Only reachable through break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
