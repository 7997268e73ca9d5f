/*
 * Binds the fragment_course_introduce layout, a NestedScrollView root holding four TextViews, to
 * four final fields. inflate builds the tree and hands it to bind. bind resolves introduce_1
 * through introduce_4 in numeric order and throws naming the first one that is missing.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class FragmentCourseIntroduceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView introduce1;

  @NonNull
  public final TextView introduce2;

  @NonNull
  public final TextView introduce3;

  @NonNull
  public final TextView introduce4;

  private FragmentCourseIntroduceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView introduce1, @NonNull TextView introduce2, @NonNull TextView introduce3,
      @NonNull TextView introduce4) {
    this.rootView = rootView;
    this.introduce1 = introduce1;
    this.introduce2 = introduce2;
    this.introduce3 = introduce3;
    this.introduce4 = introduce4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent from which to derive layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the NestedScrollView root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_course_introduce, parent, false);
    // With a true flag the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseIntroduceBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // Lookups go introduce_1 to introduce_4; if introduce_2 and introduce_4 are both missing, the
    // message names introduce_2.
    missingId: {
      // The resource ids carry an underscore (introduce_1), while the fields do not (introduce1).
      id = R.id.introduce_1;
      TextView introduce1 = ViewBindings.findChildViewById(rootView, id);
      if (introduce1 == null) {
        break missingId;
      }

      id = R.id.introduce_2;
      TextView introduce2 = ViewBindings.findChildViewById(rootView, id);
      if (introduce2 == null) {
        break missingId;
      }

      id = R.id.introduce_3;
      TextView introduce3 = ViewBindings.findChildViewById(rootView, id);
      if (introduce3 == null) {
        break missingId;
      }

      id = R.id.introduce_4;
      TextView introduce4 = ViewBindings.findChildViewById(rootView, id);
      if (introduce4 == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root and throws ClassCastException for any other root
      // type.
      return new FragmentCourseIntroduceBinding((NestedScrollView) rootView, introduce1,
          introduce2, introduce3, introduce4);
    }
    // id still holds the value from the lookup that failed, so the resource name identifies that
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
