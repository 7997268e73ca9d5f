/*
 * Binds the barrage selection layout. inflate builds R.layout.activity_barrage_select without
 * attaching and passes its root to bind, which finds three child views by id before constructing
 * the binding. The root must be a LinearLayoutCompat, otherwise the cast in bind throws
 * ClassCastException. A failed lookup ends in a NullPointerException that names the first absent
 * id.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityBarrageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat emojiBarrageLl;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayoutCompat textBarrageLl;

  private ActivityBarrageSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat emojiBarrageLl, @NonNull MyTitleBar mTopBar,
      @NonNull LinearLayoutCompat textBarrageLl) {
    this.rootView = rootView;
    this.emojiBarrageLl = emojiBarrageLl;
    this.mTopBar = mTopBar;
    this.textBarrageLl = textBarrageLl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarrageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarrageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root and not parent; attaching, if
    // requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_barrage_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarrageSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order emoji_barrage_ll, mTopBar, text_barrage_ll. If only the last one is
    // absent, id holds R.id.text_barrage_ll at the break, and the message names that view.
    missingId: {
      id = R.id.emoji_barrage_ll;
      LinearLayoutCompat emojiBarrageLl = ViewBindings.findChildViewById(rootView, id);
      if (emojiBarrageLl == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.text_barrage_ll;
      LinearLayoutCompat textBarrageLl = ViewBindings.findChildViewById(rootView, id);
      if (textBarrageLl == null) {
        break missingId;
      }

      // Built only after all three views are found; rootView is cast here, so a root of another
      // type fails only after the lookups succeed.
      return new ActivityBarrageSelectBinding((LinearLayoutCompat) rootView, emojiBarrageLl,
          mTopBar, textBarrageLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
