/*
 * Binds the activity_health_chat layout: a ConstraintLayout root holding a title bar, a scrollable
 * chat area with a message list, a template-question section, an input row with text field, send
 * and speak controls, and an included voice-record section. The two inflate overloads end in bind,
 * which can also wrap a root inflated elsewhere. bind runs fourteen id lookups in a fixed order
 * and builds the binding only when all of them succeed. The first missing id stops the chain and
 * is reported by name. The included voice-record view is exposed as its own nested binding, so its
 * inner views are reached through qtVoiceRecord rather than as fields here.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

/**
 * Instances exist only through bind, so every public field is non-null and set once in the
 * constructor.
 */
public final class ActivityHealthChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chatGptSwitch;

  @NonNull
  public final LinearLayoutCompat healthChatContentLayout;

  @NonNull
  public final NestedScrollView healthChatLayout;

  @NonNull
  public final LinearLayoutCompat inputLayout;

  @NonNull
  public final LinearLayoutCompat llTemplate;

  @NonNull
  public final AppCompatImageView qtBg;

  @NonNull
  public final AppCompatEditText qtGptInput;

  @NonNull
  public final RecyclerView qtGptRv;

  @NonNull
  public final AppCompatImageView qtGptSend;

  @NonNull
  public final AppCompatTextView qtGptSpeak;

  @NonNull
  public final MyTitleBar qtTitle;

  /**
   * Holds a nested binding for the included voice-record view rather than the View itself; its
   * root and children come from that binding.
   */
  @NonNull
  public final IncludeVoiceRecordBinding qtVoiceRecord;

  @NonNull
  public final RecyclerView rvTemplateQuestion;

  @NonNull
  public final AppCompatTextView tvRefreshTemplate;

  private ActivityHealthChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chatGptSwitch,
      @NonNull LinearLayoutCompat healthChatContentLayout,
      @NonNull NestedScrollView healthChatLayout, @NonNull LinearLayoutCompat inputLayout,
      @NonNull LinearLayoutCompat llTemplate, @NonNull AppCompatImageView qtBg,
      @NonNull AppCompatEditText qtGptInput, @NonNull RecyclerView qtGptRv,
      @NonNull AppCompatImageView qtGptSend, @NonNull AppCompatTextView qtGptSpeak,
      @NonNull MyTitleBar qtTitle, @NonNull IncludeVoiceRecordBinding qtVoiceRecord,
      @NonNull RecyclerView rvTemplateQuestion, @NonNull AppCompatTextView tvRefreshTemplate) {
    this.rootView = rootView;
    this.chatGptSwitch = chatGptSwitch;
    this.healthChatContentLayout = healthChatContentLayout;
    this.healthChatLayout = healthChatLayout;
    this.inputLayout = inputLayout;
    this.llTemplate = llTemplate;
    this.qtBg = qtBg;
    this.qtGptInput = qtGptInput;
    this.qtGptRv = qtGptRv;
    this.qtGptSend = qtGptSend;
    this.qtGptSpeak = qtGptSpeak;
    this.qtTitle = qtTitle;
    this.qtVoiceRecord = qtVoiceRecord;
    this.rvTemplateQuestion = rvTemplateQuestion;
    this.tvRefreshTemplate = tvRefreshTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent, so the root gets no container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and any adding is done below by hand, so bind receives the
    // layout's own root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_health_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthChatBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the child that was not
    // found. For example, if qt_gpt_send is missing, the eight lookups before it succeed, the
    // remaining five never run, and the message names qt_gpt_send.
    missingId: {
      id = R.id.chat_gpt_switch;
      AppCompatImageView chatGptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatGptSwitch == null) {
        break missingId;
      }

      id = R.id.health_chat_content_layout;
      LinearLayoutCompat healthChatContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthChatContentLayout == null) {
        break missingId;
      }

      id = R.id.health_chat_layout;
      NestedScrollView healthChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthChatLayout == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayoutCompat inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ll_template;
      LinearLayoutCompat llTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llTemplate == null) {
        break missingId;
      }

      id = R.id.qt_bg;
      AppCompatImageView qtBg = ViewBindings.findChildViewById(rootView, id);
      if (qtBg == null) {
        break missingId;
      }

      id = R.id.qt_gpt_input;
      AppCompatEditText qtGptInput = ViewBindings.findChildViewById(rootView, id);
      if (qtGptInput == null) {
        break missingId;
      }

      id = R.id.qt_gpt_rv;
      RecyclerView qtGptRv = ViewBindings.findChildViewById(rootView, id);
      if (qtGptRv == null) {
        break missingId;
      }

      id = R.id.qt_gpt_send;
      AppCompatImageView qtGptSend = ViewBindings.findChildViewById(rootView, id);
      if (qtGptSend == null) {
        break missingId;
      }

      id = R.id.qt_gpt_speak;
      AppCompatTextView qtGptSpeak = ViewBindings.findChildViewById(rootView, id);
      if (qtGptSpeak == null) {
        break missingId;
      }

      id = R.id.qt_title;
      MyTitleBar qtTitle = ViewBindings.findChildViewById(rootView, id);
      if (qtTitle == null) {
        break missingId;
      }

      id = R.id.qt_voice_record;
      // Found as a plain View because the type of the included root is left to the nested binding;
      // the null check only confirms the include is present before its bind is called.
      View qtVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (qtVoiceRecord == null) {
        break missingId;
      }
      // The nested binding is created in the middle of the chain, so a later missing id still
      // discards it and throws, and no partial outer binding is returned.
      IncludeVoiceRecordBinding binding_qtVoiceRecord = IncludeVoiceRecordBinding.bind(qtVoiceRecord);

      id = R.id.rv_template_question;
      RecyclerView rvTemplateQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateQuestion == null) {
        break missingId;
      }

      id = R.id.tv_refresh_template;
      AppCompatTextView tvRefreshTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTemplate == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ActivityHealthChatBinding((ConstraintLayout) rootView, chatGptSwitch,
          healthChatContentLayout, healthChatLayout, inputLayout, llTemplate, qtBg, qtGptInput,
          qtGptRv, qtGptSend, qtGptSpeak, qtTitle, binding_qtVoiceRecord, rvTemplateQuestion,
          tvRefreshTemplate);
    }
    // Only reachable through a break; getResourceName converts the stored id into its resource
    // name, so the message identifies the missing child by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
