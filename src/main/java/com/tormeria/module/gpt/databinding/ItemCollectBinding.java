package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.gpt.R;

/**
 * Holds the views of item_collect (a collected answer of the notes list: its kind and colour,
 * question, answer, reminder time, the edit mode's checkbox, share and delete), whose root is a
 * LinearLayout.
 */
public final class ItemCollectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatCheckBox cbSelect;

  public final View ivColor;

  public final LinearLayout llDelete;

  public final LinearLayout llShare;

  public final TextView tvNoteAnswer;

  public final TextView tvNoteQuestion;

  public final TextView tvRemind;

  public final TextView tvType;

  private ItemCollectBinding(LinearLayout rootView,
      AppCompatCheckBox cbSelect,
      View ivColor,
      LinearLayout llDelete,
      LinearLayout llShare,
      TextView tvNoteAnswer,
      TextView tvNoteQuestion,
      TextView tvRemind,
      TextView tvType) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivColor = ivColor;
    this.llDelete = llDelete;
    this.llShare = llShare;
    this.tvNoteAnswer = tvNoteAnswer;
    this.tvNoteQuestion = tvNoteQuestion;
    this.tvRemind = tvRemind;
    this.tvType = tvType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCollectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCollectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_color;
      View ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_note_answer;
      TextView tvNoteAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAnswer == null) {
        break missingId;
      }

      id = R.id.tv_note_question;
      TextView tvNoteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteQuestion == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemCollectBinding((LinearLayout) rootView, cbSelect, ivColor, llDelete, llShare, tvNoteAnswer, tvNoteQuestion, tvRemind, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
