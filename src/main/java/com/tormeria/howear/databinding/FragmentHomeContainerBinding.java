/*
 * Binds the five required children of the fragment_home_container layout, among them a TabLayout
 * and a ViewPager2, to final fields under a LinearLayoutCompat root. The inflate overloads inflate
 * the layout and pass its root to bind, which looks up each ID in order, throws with the name of
 * the first missing one, and otherwise builds the holder through the private constructor.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.howear.R;

public final class FragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPage;

  private FragmentHomeContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivAdd, @NonNull AppCompatImageView ivLogo, @NonNull TabLayout tabLayout,
      @NonNull View view, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivLogo = ivLogo;
    this.tabLayout = tabLayout;
    this.view = view;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; when attachToParent is true the root is added to parent
   * before binding, so parent must then be non-null.
   */
  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set: a layout without view_page reaches the
    // throw with id equal to R.id.view_page, after the first four lookups have succeeded.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This ID is written tabLayout in camel case, unlike the snake-case IDs around it, so the
      // layout must keep that exact spelling for the lookup to succeed.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; since that class does not extend
      // LinearLayout, a plain LinearLayout root would throw ClassCastException here.
      return new FragmentHomeContainerBinding((LinearLayoutCompat) rootView, ivAdd, ivLogo,
          tabLayout, view, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
