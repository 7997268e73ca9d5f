/*
 * Wraps the fragment_create layout, giving typed access to its title bar, a nested linear layout,
 * two RecyclerViews and two text views. Both inflate methods finish in bind, which can also be
 * used on a view inflated elsewhere. bind looks up the six children directly in order and builds
 * the object only when all are present; otherwise it throws with the first missing ID. There are
 * no nested bindings, so every field is a plain view.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

public final class FragmentCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar ctTitle;

  /**
   * A second LinearLayoutCompat inside the root LinearLayoutCompat, held as a raw view.
   */
  @NonNull
  public final LinearLayoutCompat ptTableLayout;

  @NonNull
  public final RecyclerView rvCreate;

  /**
   * Typed as a RecyclerView like rvCreate, so both need their own adapter and layout manager from
   * the caller.
   */
  @NonNull
  public final RecyclerView tagFlowLayout;

  @NonNull
  public final AppCompatTextView textCreate;

  @NonNull
  public final AppCompatTextView textQt;

  private FragmentCreateBinding(@NonNull LinearLayoutCompat rootView, @NonNull MyTitleBar ctTitle,
      @NonNull LinearLayoutCompat ptTableLayout, @NonNull RecyclerView rvCreate,
      @NonNull RecyclerView tagFlowLayout, @NonNull AppCompatTextView textCreate,
      @NonNull AppCompatTextView textQt) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.ptTableLayout = ptTableLayout;
    this.rvCreate = rvCreate;
    this.tagFlowLayout = tagFlowLayout;
    this.textCreate = textCreate;
    this.textQt = textQt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the fragment receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without adding it;
    // the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order, so a layout missing both ct_title and rv_create reports only
      // ct_title.
      id = R.id.ct_title;
      MyTitleBar ctTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.pt_table_layout;
      LinearLayoutCompat ptTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptTableLayout == null) {
        break missingId;
      }

      id = R.id.rv_create;
      RecyclerView rvCreate = ViewBindings.findChildViewById(rootView, id);
      if (rvCreate == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      RecyclerView tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.text_create;
      AppCompatTextView textCreate = ViewBindings.findChildViewById(rootView, id);
      if (textCreate == null) {
        break missingId;
      }

      id = R.id.text_qt;
      AppCompatTextView textQt = ViewBindings.findChildViewById(rootView, id);
      if (textQt == null) {
        break missingId;
      }

      // Runs only after all six lookups have succeeded, and requires the root to be a
      // LinearLayoutCompat for the cast to pass.
      return new FragmentCreateBinding((LinearLayoutCompat) rootView, ctTitle, ptTableLayout,
          rvCreate, tagFlowLayout, textCreate, textQt);
    }
    // id is the ID whose lookup came back null; getResourceName converts it into a readable
    // resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
