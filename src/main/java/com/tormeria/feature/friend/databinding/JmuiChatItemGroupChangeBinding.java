/*
 * Binds the jmui_chat_item_group_change layout, a LinearLayout root with two required TextViews.
 * Both inflate methods build the tree from the layout resource and pass its root to bind. bind
 * finds each child by id and builds the instance only if both exist.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class JmuiChatItemGroupChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jmuiGroupContent;

  @NonNull
  public final TextView jmuiSendTimeTxt;

  private JmuiChatItemGroupChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jmuiGroupContent, @NonNull TextView jmuiSendTimeTxt) {
    this.rootView = rootView;
    this.jmuiGroupContent = jmuiGroupContent;
    this.jmuiSendTimeTxt = jmuiSendTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmuiChatItemGroupChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmuiChatItemGroupChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.jmui_chat_item_group_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmuiChatItemGroupChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.jmui_group_content;
      TextView jmuiGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (jmuiGroupContent == null) {
        break missingId;
      }

      // Reached only when jmui_group_content was found; a miss here reports jmui_send_time_txt.
      id = R.id.jmui_send_time_txt;
      TextView jmuiSendTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (jmuiSendTimeTxt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new JmuiChatItemGroupChangeBinding((LinearLayout) rootView, jmuiGroupContent,
          jmuiSendTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
