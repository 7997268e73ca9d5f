/*
 * Binds the activity_wechat_reply_img_emo layout to seven typed fields. inflate builds the tree,
 * and bind looks up each child by id, constructing the binding only if all of them are found. A
 * missing view stops binding with a NullPointerException naming the first id that failed, so
 * callers never get a binding with null fields.
 */
package com.tormeria.module.wechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.wechat.R;

public final class ActivityWechatReplyImgEmoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayoutCompat only after all lookups
   * succeed.
   */
  private final LinearLayoutCompat rootView;

  public final CardView cvProgress;

  public final FrameLayout flUpload;

  public final ProgressBar progressBar;

  public final RecyclerView rvCustomPic;

  public final RecyclerView rvPic;

  public final MyTitleBar titleBar;

  public final AppCompatTextView tvUpload;

  private ActivityWechatReplyImgEmoBinding(LinearLayoutCompat rootView, CardView cvProgress,
      FrameLayout flUpload, ProgressBar progressBar, RecyclerView rvCustomPic, RecyclerView rvPic,
      MyTitleBar titleBar, AppCompatTextView tvUpload) {
    this.rootView = rootView;
    this.cvProgress = cvProgress;
    this.flUpload = flUpload;
    this.progressBar = progressBar;
    this.rvCustomPic = rvCustomPic;
    this.rvPic = rvPic;
    this.titleBar = titleBar;
    this.tvUpload = tvUpload;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityWechatReplyImgEmoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater for layout parameters but is never attached there. Attaching
   * happens through addView afterwards, which needs a non-null parent.
   */
  public static ActivityWechatReplyImgEmoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wechat_reply_img_emo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in the shared variable, so the error path after the labeled
   * block knows which view was absent.
   */
  public static ActivityWechatReplyImgEmoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cv_progress;
      CardView cvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvProgress == null) {
        break missingId;
      }

      id = R.id.fl_upload;
      FrameLayout flUpload = ViewBindings.findChildViewById(rootView, id);
      if (flUpload == null) {
        break missingId;
      }

      // This id is spelled progressBar rather than with underscores, so the layout's id attribute
      // must keep exactly that spelling for R.id.progressBar to exist.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_custom_pic;
      RecyclerView rvCustomPic = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomPic == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      AppCompatTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      return new ActivityWechatReplyImgEmoBinding((LinearLayoutCompat) rootView, cvProgress,
          flUpload, progressBar, rvCustomPic, rvPic, titleBar, tvUpload);
    }
    // Example: if only rv_pic is absent, the first four lookups succeed, id holds R.id.rv_pic, and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
