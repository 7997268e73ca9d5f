/*
 * Wraps the tree inflated from R.layout.activity_diabetes_health_advisor and resolves seven
 * required child views into final fields. Both inflate overloads funnel into bind, which is the
 * only caller of the private constructor. A binding therefore exists only when every lookup
 * succeeds and the root is a LinearLayout; otherwise bind throws instead of returning a partial
 * result.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityDiabetesHealthAdvisorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout messagesContainer;

  @NonNull
  public final ScrollView scrollMessages;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvAdvisorSubtitle;

  @NonNull
  public final TextView tvAdvisorTag;

  /**
   * Arguments match by position, and three of them share the TextView type. Reordering them here
   * or in bind's call still compiles but binds views to the wrong fields.
   */
  private ActivityDiabetesHealthAdvisorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSend, @NonNull EditText etInput,
      @NonNull LinearLayout messagesContainer, @NonNull ScrollView scrollMessages,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvAdvisorSubtitle,
      @NonNull TextView tvAdvisorTag) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.messagesContainer = messagesContainer;
    this.scrollMessages = scrollMessages;
    this.titleBar = titleBar;
    this.tvAdvisorSubtitle = tvAdvisorSubtitle;
    this.tvAdvisorTag = tvAdvisorTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiabetesHealthAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiabetesHealthAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the layout root's layout_ attributes resolve against it. Passing false
    // defers attaching, so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_diabetes_health_advisor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiabetesHealthAdvisorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_send;
      // The result is cast to the declared type, so a view at btn_send that is not a TextView
      // throws ClassCastException rather than the missing-view message.
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.messages_container;
      LinearLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.scroll_messages;
      ScrollView scrollMessages = ViewBindings.findChildViewById(rootView, id);
      if (scrollMessages == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_advisor_subtitle;
      TextView tvAdvisorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvisorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_advisor_tag;
      TextView tvAdvisorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvisorTag == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups have passed.
      return new ActivityDiabetesHealthAdvisorBinding((LinearLayout) rootView, btnSend, etInput,
          messagesContainer, scrollMessages, titleBar, tvAdvisorSubtitle, tvAdvisorTag);
    }
    // id still holds the value of the failed lookup. getResourceName renders it as
    // package:id/name, so a missing et_input gives a message ending in :id/et_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
