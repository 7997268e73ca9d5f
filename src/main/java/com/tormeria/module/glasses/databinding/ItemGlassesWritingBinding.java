/*
 * Wraps a layout whose root is a LinearLayoutCompat containing one text view. inflate builds the
 * views, and bind looks the text view up by id, failing with a NullPointerException that names it
 * when it is absent.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ItemGlassesWritingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvChatTextCase;

  private ItemGlassesWritingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvChatTextCase) {
    this.rootView = rootView;
    this.tvChatTextCase = tvChatTextCase;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlassesWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens at most once, by the addView below,
    // and only when the caller asks. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_glasses_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesWritingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_chat_text_case;
      AppCompatTextView tvChatTextCase = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTextCase == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here even though the
      // child was found.
      return new ItemGlassesWritingBinding((LinearLayoutCompat) rootView, tvChatTextCase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
