/*
 * Wraps the scene selection screen. It inflates fragment_hd_scene_select, resolves its required
 * children by id and exposes them as final fields. The four scene entries use one item binding
 * type, and each is exposed as a separate LayoutHdSceneItemBinding built on its own container
 * view. Both inflate overloads end in bind, which returns a complete instance or throws, naming
 * the first id it could not find. The navigation include gets its own binding, and pageRoot is the
 * root view itself.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.feature.health.R;

public final class FragmentHdSceneSelectBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind sets pageRoot to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LayoutHdNavBinding nav;

  /**
   * Set by casting the root in bind rather than by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout pageRoot;

  /**
   * The four scene fields share one binding type but are distinct instances, each built from a
   * different container found under its own id.
   */
  @NonNull
  public final LayoutHdSceneItemBinding sceneExam;

  @NonNull
  public final LayoutHdSceneItemBinding sceneFatburn;

  @NonNull
  public final LayoutHdSceneItemBinding sceneRecovery;

  @NonNull
  public final LayoutHdSceneItemBinding sceneSleep;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  /**
   * Private; only bind calls it, and only after every view and nested binding has been resolved.
   */
  private FragmentHdSceneSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull LayoutHdNavBinding nav, @NonNull LinearLayout pageRoot,
      @NonNull LayoutHdSceneItemBinding sceneExam,
      @NonNull LayoutHdSceneItemBinding sceneFatburn,
      @NonNull LayoutHdSceneItemBinding sceneRecovery,
      @NonNull LayoutHdSceneItemBinding sceneSleep, @NonNull NestedScrollView scroll,
      @NonNull ScenarioBannerView viewScenarioBanner) {
    this.rootView = rootView;
    this.desc = desc;
    this.nav = nav;
    this.pageRoot = pageRoot;
    this.sceneExam = sceneExam;
    this.sceneFatburn = sceneFatburn;
    this.sceneRecovery = sceneRecovery;
    this.sceneSleep = sceneSleep;
    this.scroll = scroll;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHdSceneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so a parent, if given, only provides layout params. If
   * attachToParent is true, the view is added afterwards, and a null parent then makes addView
   * throw NullPointerException.
   */
  @NonNull
  public static FragmentHdSceneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hd_scene_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is desc, nav, the four scenes, scroll, then the banner. The first null ends the
   * search, so when several views are absent the exception names the earliest one in this order.
   */
  @NonNull
  public static FragmentHdSceneSelectBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id attempted; a break jumps past the return to the throw, which reports
    // that id.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.nav;
      View navView;
      LayoutHdNavBinding nav;
      navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }
      nav = LayoutHdNavBinding.bind(navView);

      // findChildViewById never matches the root itself, so the root is cast instead. Earlier
      // lookups succeeded, so it is a ViewGroup here, but a non-LinearLayout root throws
      // ClassCastException before the scenes are checked.
      LinearLayout pageRoot = (LinearLayout) rootView;

      id = R.id.scene_exam;
      View sceneExam;
      LayoutHdSceneItemBinding sceneExamBinding;
      sceneExam = ViewBindings.findChildViewById(rootView, id);
      if (sceneExam == null) {
        break missingId;
      }
      // Each scene container is bound as soon as it is found. If a later view is missing, the
      // bindings already made are discarded and only the exception escapes. Exceptions from a
      // nested bind are not caught here.
      sceneExamBinding = LayoutHdSceneItemBinding.bind(sceneExam);

      id = R.id.scene_fatburn;
      View sceneFatburn;
      LayoutHdSceneItemBinding sceneFatburnBinding;
      sceneFatburn = ViewBindings.findChildViewById(rootView, id);
      if (sceneFatburn == null) {
        break missingId;
      }
      sceneFatburnBinding = LayoutHdSceneItemBinding.bind(sceneFatburn);

      id = R.id.scene_recovery;
      View sceneRecovery;
      LayoutHdSceneItemBinding sceneRecoveryBinding;
      sceneRecovery = ViewBindings.findChildViewById(rootView, id);
      if (sceneRecovery == null) {
        break missingId;
      }
      sceneRecoveryBinding = LayoutHdSceneItemBinding.bind(sceneRecovery);

      id = R.id.scene_sleep;
      View sceneSleep;
      LayoutHdSceneItemBinding sceneSleepBinding;
      sceneSleep = ViewBindings.findChildViewById(rootView, id);
      if (sceneSleep == null) {
        break missingId;
      }
      sceneSleepBinding = LayoutHdSceneItemBinding.bind(sceneSleep);

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.view_scenario_banner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      return new FragmentHdSceneSelectBinding((LinearLayout) rootView, desc, nav, pageRoot,
          sceneExamBinding, sceneFatburnBinding, sceneRecoveryBinding, sceneSleepBinding, scroll,
          viewScenarioBanner);
    }
    // For example, if desc, nav and scene_exam resolve but scene_fatburn does not, id is
    // R.id.scene_fatburn here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
