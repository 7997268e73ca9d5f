/*
 * Binds an install dialog whose LinearLayoutCompat root holds a button, a progress bar and a
 * loading image. inflate creates the views and hands them to bind. bind resolves the three
 * children in a fixed order and throws on the first one that is absent. The resulting object holds
 * only view references and keeps no other state.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * This class holds strong references to the views that have IDs in
 * the XML file it was generated from.
 */
public final class DialogAiInstallBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button aiBtnInstall;

  @NonNull
  public final ProgressBar aiProgressBar;

  @NonNull
  public final AppCompatImageView dialogAiLoading;

  private DialogAiInstallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button aiBtnInstall, @NonNull ProgressBar aiProgressBar,
      @NonNull AppCompatImageView dialogAiLoading) {
    this.rootView = rootView;
    this.aiBtnInstall = aiBtnInstall;
    this.aiProgressBar = aiProgressBar;
    this.dialogAiLoading = dialogAiLoading;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attaching, so layout parameters
    // on the XML root are not applied and the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiInstallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_btn_install;
      // If ai_btn_install is absent, the search stops here: the other two lookups never run, and
      // the error names only this child.
      Button aiBtnInstall = ViewBindings.findChildViewById(rootView, id);
      if (aiBtnInstall == null) {
        break missingId;
      }

      id = R.id.ai_progressBar;
      ProgressBar aiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (aiProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_ai_loading;
      AppCompatImageView dialogAiLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogAiLoading == null) {
        break missingId;
      }

      return new DialogAiInstallBinding((LinearLayoutCompat) rootView, aiBtnInstall, aiProgressBar,
          dialogAiLoading);
    }
    // Converts the numeric ID into its full resource name for the message, and throws rather than
    // returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
