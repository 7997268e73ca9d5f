package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tormeria.module.gpt.databinding.IncludeVoiceRecordBinding;

/**
 * Holds the views of fragment_question (the assistant's ask page: title bar, the switch to the create page, the
 * template questions and their refresh, the chat list in its scroll view, the text or voice input and the voice
 * panel), whose root is a ConstraintLayout; the same views as activity_health_chat under the page's own ids.
 */
public final class FragmentQuestionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView chatGptSwitch;

  public final LinearLayoutCompat inputLayout;

  public final LinearLayoutCompat llTemplate;

  public final AppCompatImageView qtBg;

  public final LinearLayoutCompat qtGptContentLayout;

  public final AppCompatEditText qtGptInput;

  public final NestedScrollView qtGptLayout;

  public final RecyclerView qtGptRv;

  public final AppCompatImageView qtGptSend;

  public final AppCompatTextView qtGptSpeak;

  public final MyTitleBar qtTitle;

  public final IncludeVoiceRecordBinding qtVoiceRecord;

  public final RecyclerView rvTemplateQuestion;

  public final AppCompatTextView textCreate;

  public final AppCompatTextView tvRefreshTemplate;

  private FragmentQuestionBinding(ConstraintLayout rootView,
      AppCompatImageView chatGptSwitch,
      LinearLayoutCompat inputLayout,
      LinearLayoutCompat llTemplate,
      AppCompatImageView qtBg,
      LinearLayoutCompat qtGptContentLayout,
      AppCompatEditText qtGptInput,
      NestedScrollView qtGptLayout,
      RecyclerView qtGptRv,
      AppCompatImageView qtGptSend,
      AppCompatTextView qtGptSpeak,
      MyTitleBar qtTitle,
      IncludeVoiceRecordBinding qtVoiceRecord,
      RecyclerView rvTemplateQuestion,
      AppCompatTextView textCreate,
      AppCompatTextView tvRefreshTemplate) {
    this.rootView = rootView;
    this.chatGptSwitch = chatGptSwitch;
    this.inputLayout = inputLayout;
    this.llTemplate = llTemplate;
    this.qtBg = qtBg;
    this.qtGptContentLayout = qtGptContentLayout;
    this.qtGptInput = qtGptInput;
    this.qtGptLayout = qtGptLayout;
    this.qtGptRv = qtGptRv;
    this.qtGptSend = qtGptSend;
    this.qtGptSpeak = qtGptSpeak;
    this.qtTitle = qtTitle;
    this.qtVoiceRecord = qtVoiceRecord;
    this.rvTemplateQuestion = rvTemplateQuestion;
    this.textCreate = textCreate;
    this.tvRefreshTemplate = tvRefreshTemplate;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentQuestionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chat_gpt_switch;
      AppCompatImageView chatGptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatGptSwitch == null) {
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

      id = R.id.qt_gpt_content_layout;
      LinearLayoutCompat qtGptContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtGptContentLayout == null) {
        break missingId;
      }

      id = R.id.qt_gpt_input;
      AppCompatEditText qtGptInput = ViewBindings.findChildViewById(rootView, id);
      if (qtGptInput == null) {
        break missingId;
      }

      id = R.id.qt_gpt_layout;
      NestedScrollView qtGptLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtGptLayout == null) {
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
      View qtVoiceRecordView = ViewBindings.findChildViewById(rootView, id);
      if (qtVoiceRecordView == null) {
        break missingId;
      }
      IncludeVoiceRecordBinding qtVoiceRecord = IncludeVoiceRecordBinding.bind(qtVoiceRecordView);

      id = R.id.rv_template_question;
      RecyclerView rvTemplateQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateQuestion == null) {
        break missingId;
      }

      id = R.id.text_create;
      AppCompatTextView textCreate = ViewBindings.findChildViewById(rootView, id);
      if (textCreate == null) {
        break missingId;
      }

      id = R.id.tv_refresh_template;
      AppCompatTextView tvRefreshTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTemplate == null) {
        break missingId;
      }

      return new FragmentQuestionBinding((ConstraintLayout) rootView, chatGptSwitch, inputLayout, llTemplate, qtBg, qtGptContentLayout, qtGptInput, qtGptLayout, qtGptRv, qtGptSend, qtGptSpeak, qtTitle, qtVoiceRecord, rvTemplateQuestion, textCreate, tvRefreshTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
