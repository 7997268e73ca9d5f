/*
 * Gives typed access to the views of the dialog_find_menu layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout without attaching it, add it to
 * parent only when asked, then hand the root to bind. bind looks up the back button, the channel
 * list and three text views by ID in a fixed order. It throws a NullPointerException naming the
 * first one not found, so a returned binding has every field set.
 */
package com.tormeria.module.zh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.zh.R;

public final class DialogFindMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RecyclerView recyclerviewChannel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  private DialogFindMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivBack,
      @NonNull RecyclerView recyclerviewChannel, @NonNull TextView tvEdit,
      @NonNull TextView tvText1, @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerviewChannel = recyclerviewChannel;
    this.tvEdit = tvEdit;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_find_menu, parent, false);
    // Inflation passes false and the view is added here instead, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the ID of the latest lookup, so breaking out of this block leaves it naming the
    // missing view for the message below.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerview_channel;
      RecyclerView recyclerviewChannel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewChannel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogFindMenuBinding((ConstraintLayout) rootView, ivBack, recyclerviewChannel,
          tvEdit, tvText1, tvText2);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
