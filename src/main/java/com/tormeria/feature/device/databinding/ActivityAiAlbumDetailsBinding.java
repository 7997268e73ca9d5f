/*
 * Binds the activity_ai_album_details layout. inflate builds the view tree and bind collects five
 * child views by id into this object, treating the root as a LinearLayoutCompat. Both inflate
 * overloads end in bind, which either returns a binding with every field set or throws naming the
 * first view it could not find.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityAiAlbumDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView aiAlbumCreate;

  @NonNull
  public final AppCompatImageView aiAlbumDetailsIv;

  @NonNull
  public final AppCompatTextView aiAlbumDetailsName;

  @NonNull
  public final CardView aiDetailsCv;

  @NonNull
  public final MyTitleBar aiTitleBar;

  private ActivityAiAlbumDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView aiAlbumCreate, @NonNull AppCompatImageView aiAlbumDetailsIv,
      @NonNull AppCompatTextView aiAlbumDetailsName, @NonNull CardView aiDetailsCv,
      @NonNull MyTitleBar aiTitleBar) {
    this.rootView = rootView;
    this.aiAlbumCreate = aiAlbumCreate;
    this.aiAlbumDetailsIv = aiAlbumDetailsIv;
    this.aiAlbumDetailsName = aiAlbumDetailsName;
    this.aiDetailsCv = aiDetailsCv;
    this.aiTitleBar = aiTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attachment happens on the next lines, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_album_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAlbumDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Checks run in field order, so the first absent view wins. If ai_album_create and
      // ai_details_cv were both missing, id would end as R.id.ai_album_create.
      id = R.id.ai_album_create;
      AppCompatTextView aiAlbumCreate = ViewBindings.findChildViewById(rootView, id);
      if (aiAlbumCreate == null) {
        break missingId;
      }

      id = R.id.ai_album_details_iv;
      AppCompatImageView aiAlbumDetailsIv = ViewBindings.findChildViewById(rootView, id);
      if (aiAlbumDetailsIv == null) {
        break missingId;
      }

      id = R.id.ai_album_details_name;
      AppCompatTextView aiAlbumDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (aiAlbumDetailsName == null) {
        break missingId;
      }

      id = R.id.ai_details_cv;
      CardView aiDetailsCv = ViewBindings.findChildViewById(rootView, id);
      if (aiDetailsCv == null) {
        break missingId;
      }

      id = R.id.ai_title_bar;
      MyTitleBar aiTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (aiTitleBar == null) {
        break missingId;
      }

      // All five views exist at this point. The root cast throws ClassCastException if the
      // layout's top view is not a LinearLayoutCompat.
      return new ActivityAiAlbumDetailsBinding((LinearLayoutCompat) rootView, aiAlbumCreate,
          aiAlbumDetailsIv, aiAlbumDetailsName, aiDetailsCv, aiTitleBar);
    }
    // id still holds the failed lookup's value, so getResourceName yields a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
