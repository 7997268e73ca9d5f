/*
 * Binds the activity_emoji_barrage layout, giving typed access to its ConstraintLayout root, an
 * image view, a text view and a MyTitleBar. The inflate methods and direct calls to bind all go
 * through bind, which looks up the three children in order and constructs the object only when all
 * are present, so no public field is ever null.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class ActivityEmojiBarrageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgGallery;

  @NonNull
  public final AppCompatTextView btnSure;

  @NonNull
  public final MyTitleBar mTopBar;

  // Only bind calls this constructor, after its null checks, so the fields need no checks of their
  // own.
  private ActivityEmojiBarrageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgGallery, @NonNull AppCompatTextView btnSure,
      @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.bgGallery = bgGallery;
    this.btnSure = btnSure;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmojiBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojiBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the view passed to bind is the layout root rather than
    // parent; a true attachToParent then adds it explicitly and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_emoji_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmojiBarrageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bg_gallery, btn_sure, mTopBar; the first that returns null breaks out with id
    // still set to it.
    missingId: {
      id = R.id.bg_gallery;
      AppCompatImageView bgGallery = ViewBindings.findChildViewById(rootView, id);
      if (bgGallery == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppCompatTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Casting throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityEmojiBarrageBinding((ConstraintLayout) rootView, bgGallery, btnSure,
          mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
