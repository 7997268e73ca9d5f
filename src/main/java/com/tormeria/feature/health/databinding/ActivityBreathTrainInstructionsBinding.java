/*
 * Holds typed references to four views of the activity_breath_train_instructions layout, whose top
 * element is a LinearLayoutCompat. The inflate overloads inflate the layout and hand the root to
 * bind, which finds each id and builds the binding only after all four are present. Any absent id
 * makes bind throw, naming that id.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityBreathTrainInstructionsBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat; bind casts the given root to it, so the layout's top element must be
   * that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * A separate LinearLayoutCompat found by id under the root, not the root itself.
   */
  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvIntroduce;

  private ActivityBreathTrainInstructionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imageView, @NonNull LinearLayoutCompat llContent,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvIntroduce) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llContent = llContent;
    this.titleBar = titleBar;
    this.tvIntroduce = tvIntroduce;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreathTrainInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreathTrainInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so bind receives the layout's own
    // root; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_breath_train_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreathTrainInstructionsBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // After a break, id still names the view that was not found, e.g. R.id.llContent if only that
    // lookup returned null.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; the LinearLayoutCompat cast throws
      // ClassCastException for any other root class.
      return new ActivityBreathTrainInstructionsBinding((LinearLayoutCompat) rootView, imageView,
          llContent, titleBar, tvIntroduce);
    }
    // Looks up the failed id's resource name so the exception message shows it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
