/*
 * Binds the activity_collect_details layout: a LinearLayoutCompat root with a title bar, a
 * NestedScrollView, a card, four AppCompatTextViews and a copy button. Both inflate overloads
 * funnel into bind, which can also be called on a root that was inflated elsewhere. bind performs
 * eight id lookups in a fixed order, and a single null result aborts the whole binding, so no
 * partly filled instance can exist. The public fields are fixed at construction and give callers
 * direct access to each view without further findViewById calls.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

/**
 * Every field is final and non-null, because the constructor is private and is only called after
 * every lookup succeeded.
 */
public final class ActivityCollectDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final CardView cvNoteType;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvNoteRemind;

  @NonNull
  public final AppCompatTextView tvNoteType;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ActivityCollectDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCopy, @NonNull CardView cvNoteType,
      @NonNull NestedScrollView scrollView, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvAnswer, @NonNull AppCompatTextView tvNoteRemind,
      @NonNull AppCompatTextView tvNoteType, @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.cvNoteType = cvNoteType;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvAnswer = tvAnswer;
    this.tvNoteRemind = tvNoteRemind;
    this.tvNoteType = tvNoteType;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root is returned
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent may be passed only to supply layout params, since attach is false. When
    // attachToParent is true, the root is added afterwards, and a null parent then throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_collect_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id identifies
    // the view that was not found. For example, if only tv_question is absent, seven lookups
    // succeed and the message names tv_question.
    missingId: {
      id = R.id.btn_copy;
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.cv_note_type;
      CardView cvNoteType = ViewBindings.findChildViewById(rootView, id);
      if (cvNoteType == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_note_remind;
      AppCompatTextView tvNoteRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteRemind == null) {
        break missingId;
      }

      id = R.id.tv_note_type;
      AppCompatTextView tvNoteType = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteType == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayoutCompat; any other root type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityCollectDetailsBinding((LinearLayoutCompat) rootView, btnCopy, cvNoteType,
          scrollView, titleBar, tvAnswer, tvNoteRemind, tvNoteType, tvQuestion);
    }
    // Only reachable by a break; getResourceName converts the numeric id into its resource name,
    // so the error shows a readable id name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
