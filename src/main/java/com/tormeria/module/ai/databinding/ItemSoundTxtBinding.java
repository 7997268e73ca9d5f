/*
 * Binds the item_sound_txt layout, whose root LinearLayoutCompat and two TextViews become final
 * fields. inflate builds the view tree and hands it to bind, which checks each required child in
 * order and throws on the first one it cannot find.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.ai.R;

public final class ItemSoundTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the same object as rootView, since bind assigns it from the root itself rather than from
   * a child lookup.
   */
  @NonNull
  public final LinearLayoutCompat itemSoundLl;

  @NonNull
  public final TextView tvItemResult;

  @NonNull
  public final TextView tvItemVoice;

  private ItemSoundTxtBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemSoundLl, @NonNull TextView tvItemResult,
      @NonNull TextView tvItemVoice) {
    this.rootView = rootView;
    this.itemSoundLl = itemSoundLl;
    this.tvItemResult = tvItemResult;
    this.tvItemVoice = tvItemVoice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The view is inflated unattached so that
   * parent only provides layout parameters, and it is then added explicitly.
   */
  @NonNull
  public static ItemSoundTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sound_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundTxtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      LinearLayoutCompat itemSoundLl = (LinearLayoutCompat) rootView;

      id = R.id.tv_item_result;
      TextView tvItemResult = ViewBindings.findChildViewById(rootView, id);
      if (tvItemResult == null) {
        break missingId;
      }

      // This is reached only after tv_item_result was found, so if this lookup fails, id names
      // tv_item_voice in the thrown message.
      id = R.id.tv_item_voice;
      TextView tvItemVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVoice == null) {
        break missingId;
      }

      return new ItemSoundTxtBinding((LinearLayoutCompat) rootView, itemSoundLl, tvItemResult,
          tvItemVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
