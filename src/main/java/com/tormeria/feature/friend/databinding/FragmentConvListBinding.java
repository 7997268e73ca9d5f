/*
 * Binds the fragment_conv_list layout: a ConstraintLayout root with a TextView, a ListView, a
 * LinearLayoutCompat and an AppCompatTextView. inflate builds the tree and passes it to bind,
 * which resolves the four children by id in order. bind returns a holder with all four, or throws
 * naming the first id that could not be found.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class FragmentConvListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoChat;

  /**
   * If the view at conv_list_view has another type, bind fails with ClassCastException on
   * assignment rather than reporting a missing id.
   */
  @NonNull
  public final ListView convListView;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final AppCompatTextView searchTitle;

  private FragmentConvListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGoChat,
      @NonNull ListView convListView, @NonNull LinearLayoutCompat llEmpty,
      @NonNull AppCompatTextView searchTitle) {
    this.rootView = rootView;
    this.btnGoChat = btnGoChat;
    this.convListView = convListView;
    this.llEmpty = llEmpty;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is returned detached and without container layout params.
   */
  @NonNull
  public static FragmentConvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, and it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break skips the return, with id holding the failing lookup. For example, if only
    // search_title is absent, the first three lookups pass and the message names search_title.
    missingId: {
      id = R.id.btnGoChat;
      TextView btnGoChat = ViewBindings.findChildViewById(rootView, id);
      if (btnGoChat == null) {
        break missingId;
      }

      id = R.id.conv_list_view;
      ListView convListView = ViewBindings.findChildViewById(rootView, id);
      if (convListView == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.search_title;
      AppCompatTextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      return new FragmentConvListBinding((ConstraintLayout) rootView, btnGoChat, convListView,
          llEmpty, searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
