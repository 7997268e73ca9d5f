/*
 * Inflates or wraps the adapter_health_total_item layout and exposes its root LinearLayoutCompat
 * plus the recyclerview, right and title children as public final fields. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order and then either builds the binding
 * or throws, naming the first view it could not find. The fields are set once in the private
 * constructor, so a caller holding an instance can use every view without null checks.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class AdapterHealthTotalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatImageView right;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so an instance only comes from bind, after all three lookups have returned non-null
   * views.
   */
  private AdapterHealthTotalItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerview, @NonNull AppCompatImageView right,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHealthTotalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so its own width
    // and height attributes are not applied against a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHealthTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching is done
    // separately below, which means attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.adapter_health_total_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHealthTotalItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.right;
      AppCompatImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayoutCompat; any other root type
      // throws ClassCastException here.
      return new AdapterHealthTotalItemBinding((LinearLayoutCompat) rootView, recyclerview, right,
          title);
    }
    // Reached only through a break, so id still holds the failing lookup. For example, if right
    // and title are both absent, the message names right, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
