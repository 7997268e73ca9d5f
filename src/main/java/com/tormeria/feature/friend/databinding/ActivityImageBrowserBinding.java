/*
 * Gives typed, final access to the views of the activity_image_browser layout, so callers need no
 * repeated lookups. Both inflate overloads end in bind. bind resolves each required child by id,
 * stops at the first one that is absent and throws an error that names that id. A successful bind
 * returns an instance whose fields never change, and the root must be a RelativeLayout or the
 * casts fail.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.ImgBrowserViewPager;

public final class ActivityImageBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout checkBoxRl;

  @NonNull
  public final TextView chooseTv;

  /**
   * This is the root layout itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout imageBrowserView;

  @NonNull
  public final ImgBrowserViewPager imgBrowserViewpager;

  @NonNull
  public final Button loadImageBtn;

  @NonNull
  public final CheckBox originPictureCb;

  @NonNull
  public final CheckBox pictureSelectedCb;

  @NonNull
  public final TextView totalSizeTv;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * against null.
   */
  private ActivityImageBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout checkBoxRl, @NonNull TextView chooseTv,
      @NonNull RelativeLayout imageBrowserView, @NonNull ImgBrowserViewPager imgBrowserViewpager,
      @NonNull Button loadImageBtn, @NonNull CheckBox originPictureCb,
      @NonNull CheckBox pictureSelectedCb, @NonNull TextView totalSizeTv) {
    this.rootView = rootView;
    this.checkBoxRl = checkBoxRl;
    this.chooseTv = chooseTv;
    this.imageBrowserView = imageBrowserView;
    this.imgBrowserViewpager = imgBrowserViewpager;
    this.loadImageBtn = loadImageBtn;
    this.originPictureCb = originPictureCb;
    this.pictureSelectedCb = pictureSelectedCb;
    this.totalSizeTv = totalSizeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a container, so attachToParent has to be
    // false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the view by hand, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the error below.
    int id;
    // Suppose check_box_rl is found but choose_tv is not. Then id still holds choose_tv when the
    // block breaks, the error names choose_tv, and the later views are never searched.
    missingId: {
      id = R.id.check_box_rl;
      RelativeLayout checkBoxRl = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRl == null) {
        break missingId;
      }

      id = R.id.choose_tv;
      TextView chooseTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseTv == null) {
        break missingId;
      }

      // There is no lookup here, so this view can never be the missing one. A root of another type
      // throws ClassCastException.
      RelativeLayout imageBrowserView = (RelativeLayout) rootView;

      id = R.id.img_browser_viewpager;
      ImgBrowserViewPager imgBrowserViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imgBrowserViewpager == null) {
        break missingId;
      }

      id = R.id.load_image_btn;
      Button loadImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadImageBtn == null) {
        break missingId;
      }

      id = R.id.origin_picture_cb;
      CheckBox originPictureCb = ViewBindings.findChildViewById(rootView, id);
      if (originPictureCb == null) {
        break missingId;
      }

      id = R.id.picture_selected_cb;
      CheckBox pictureSelectedCb = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelectedCb == null) {
        break missingId;
      }

      id = R.id.total_size_tv;
      TextView totalSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeTv == null) {
        break missingId;
      }

      return new ActivityImageBrowserBinding((RelativeLayout) rootView, checkBoxRl, chooseTv,
          imageBrowserView, imgBrowserViewpager, loadImageBtn, originPictureCb, pictureSelectedCb,
          totalSizeTv);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
