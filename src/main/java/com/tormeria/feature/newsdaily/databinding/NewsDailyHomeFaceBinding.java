/*
 * Binds the news_daily_home_face layout: a FrameLayout root, also exposed as newsDailyFaceRoot,
 * and seven child views, six FrameLayouts and one LinearLayout. inflate builds the tree from the
 * layout and passes its root to bind. bind looks the children up in a fixed order, takes the root
 * by cast rather than by lookup, and throws a NullPointerException naming the first absent id, so
 * a returned binding has every field set.
 */
package com.tormeria.feature.newsdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.newsdaily.R;

public final class NewsDailyHomeFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout newsDailyEyeLeft;

  @NonNull
  public final FrameLayout newsDailyEyeRight;

  /**
   * The same object that getRoot returns, filled by casting rootView rather than by searching for
   * it.
   */
  @NonNull
  public final FrameLayout newsDailyFaceRoot;

  @NonNull
  public final FrameLayout newsDailyPupilLeft;

  @NonNull
  public final FrameLayout newsDailyPupilRight;

  @NonNull
  public final LinearLayout newsDailyToastEyes;

  @NonNull
  public final FrameLayout newsDailyToastFaceClip;

  @NonNull
  public final FrameLayout newsDailyToastMascot;

  private NewsDailyHomeFaceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout newsDailyEyeLeft, @NonNull FrameLayout newsDailyEyeRight,
      @NonNull FrameLayout newsDailyFaceRoot, @NonNull FrameLayout newsDailyPupilLeft,
      @NonNull FrameLayout newsDailyPupilRight, @NonNull LinearLayout newsDailyToastEyes,
      @NonNull FrameLayout newsDailyToastFaceClip, @NonNull FrameLayout newsDailyToastMascot) {
    this.rootView = rootView;
    this.newsDailyEyeLeft = newsDailyEyeLeft;
    this.newsDailyEyeRight = newsDailyEyeRight;
    this.newsDailyFaceRoot = newsDailyFaceRoot;
    this.newsDailyPupilLeft = newsDailyPupilLeft;
    this.newsDailyPupilRight = newsDailyPupilRight;
    this.newsDailyToastEyes = newsDailyToastEyes;
    this.newsDailyToastFaceClip = newsDailyToastFaceClip;
    this.newsDailyToastMascot = newsDailyToastMascot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDailyHomeFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDailyHomeFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so bind gets the
    // layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.news_daily_home_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDailyHomeFaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.news_daily_eye_left;
      // findChildViewById searches below rootView, and the assignment casts the result, so a view
      // with this id but of another class throws ClassCastException.
      FrameLayout newsDailyEyeLeft = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyEyeLeft == null) {
        break missingId;
      }

      id = R.id.news_daily_eye_right;
      FrameLayout newsDailyEyeRight = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyEyeRight == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A non-FrameLayout root throws ClassCastException
      // only after both eye lookups succeed, and a missing eye raises the NullPointerException
      // first. The root is cast because findChildViewById does not match rootView itself.
      FrameLayout newsDailyFaceRoot = (FrameLayout) rootView;

      id = R.id.news_daily_pupil_left;
      FrameLayout newsDailyPupilLeft = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyPupilLeft == null) {
        break missingId;
      }

      id = R.id.news_daily_pupil_right;
      FrameLayout newsDailyPupilRight = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyPupilRight == null) {
        break missingId;
      }

      id = R.id.news_daily_toast_eyes;
      LinearLayout newsDailyToastEyes = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyToastEyes == null) {
        break missingId;
      }

      id = R.id.news_daily_toast_face_clip;
      FrameLayout newsDailyToastFaceClip = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyToastFaceClip == null) {
        break missingId;
      }

      id = R.id.news_daily_toast_mascot;
      FrameLayout newsDailyToastMascot = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyToastMascot == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside newsDailyFaceRoot, so the root appears
      // twice among the constructor arguments.
      return new NewsDailyHomeFaceBinding((FrameLayout) rootView, newsDailyEyeLeft,
          newsDailyEyeRight, newsDailyFaceRoot, newsDailyPupilLeft, newsDailyPupilRight,
          newsDailyToastEyes, newsDailyToastFaceClip, newsDailyToastMascot);
    }
    // Names the first missing child, e.g. "com.tormeria.feature.newsdaily:id/news_daily_pupil_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
