/*
 * Gives typed access to the views of the activity_ai_subtitles layout, so screen code does not
 * repeat id lookups. Both inflate methods build the layout without attaching it, add it to a
 * parent afterwards when asked, and pass the root to bind. bind looks up each of the ten required
 * child views by id and either builds the binding, casting the root to ConstraintLayout, or throws
 * NullPointerException naming the first id it could not find. Every field is final and set once in
 * the private constructor, so a binding always refers to a single inflated view tree.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.ai.R;

public final class ActivityAiSubtitlesBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final ConstraintLayout lanLayout;

  @NonNull
  public final LinearLayoutCompat llAfter;

  @NonNull
  public final LinearLayoutCompat llBefore;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAfterLan;

  @NonNull
  public final AppCompatTextView tvBeforeLan;

  @NonNull
  public final AppCompatTextView tvContent;

  private ActivityAiSubtitlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStart, @NonNull AppCompatImageView ivSwap,
      @NonNull ConstraintLayout lanLayout, @NonNull LinearLayoutCompat llAfter,
      @NonNull LinearLayoutCompat llBefore, @NonNull RecyclerView rvContent,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvAfterLan,
      @NonNull AppCompatTextView tvBeforeLan, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.ivSwap = ivSwap;
    this.lanLayout = lanLayout;
    this.llAfter = llAfter;
    this.llBefore = llBefore;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.tvAfterLan = tvAfterLan;
    this.tvBeforeLan = tvBeforeLan;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSubtitlesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false still lets it generate LayoutParams for the
    // root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_ai_subtitles, parent, false);
    if (attachToParent) {
      // With attachToParent true a non-null parent is required, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSubtitlesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // missing, which the code after the block turns into a message.
    missingId: {
      id = R.id.iv_start;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.lan_layout;
      ConstraintLayout lanLayout = ViewBindings.findChildViewById(rootView, id);
      if (lanLayout == null) {
        break missingId;
      }

      id = R.id.ll_after;
      LinearLayoutCompat llAfter = ViewBindings.findChildViewById(rootView, id);
      if (llAfter == null) {
        break missingId;
      }

      id = R.id.ll_before;
      LinearLayoutCompat llBefore = ViewBindings.findChildViewById(rootView, id);
      if (llBefore == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_after_lan;
      AppCompatTextView tvAfterLan = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterLan == null) {
        break missingId;
      }

      id = R.id.tv_before_lan;
      AppCompatTextView tvBeforeLan = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeLan == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityAiSubtitlesBinding((ConstraintLayout) rootView, ivStart, ivSwap,
          lanLayout, llAfter, llBefore, rvContent, titleBar, tvAfterLan, tvBeforeLan, tvContent);
    }
    // For example, if iv_start is found but iv_swap is not, id stays R.id.iv_swap and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
