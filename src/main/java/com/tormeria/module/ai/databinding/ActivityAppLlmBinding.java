/*
 * Gives typed access to the four required views of the activity_app_llm layout plus its root.
 * inflate builds the layout without attaching it, adds it to the parent only on request, and hands
 * the root to bind. bind resolves the views in a fixed order and stops at the first one absent,
 * reporting that id by name in a NullPointerException; otherwise it wraps them with the root cast
 * to ConstraintLayout. The private constructor only stores references, so bind is the only way to
 * obtain a checked instance.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.ai.R;

public final class ActivityAppLlmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final MyTitleBar viewBar;

  private ActivityAppLlmBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvChat, @NonNull AppCompatTextView tvEdit, @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rvChat = rvChat;
    this.tvEdit = tvEdit;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLlmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so layout params on the root are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLlmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; adding the view to it happens
    // separately.
    View root = inflater.inflate(R.layout.activity_app_llm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLlmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this label skips the constructor and leaves id at the lookup that failed.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Reached only when all four lookups found views; the root cast requires a ConstraintLayout
      // root element.
      return new ActivityAppLlmBinding((ConstraintLayout) rootView, llEmpty, rvChat, tvEdit,
          viewBar);
    }
    // getResourceName converts the numeric id into its resource name, for example the rv_chat
    // entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
