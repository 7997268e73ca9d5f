/*
 * Binds the six required views of the fragment_audio_glasses layout to final fields under a
 * ConstraintLayout root. inflate inflates the layout, optionally adds it to a parent, then hands
 * the root to bind. bind looks up each ID in a fixed order and passes the views to the private
 * constructor. The first ID with no matching descendant stops the lookup and is named in a
 * NullPointerException.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.AudioGlassesInfoView;
import com.zhpan.indicator.IndicatorView;

public final class FragmentAudioGlassesBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final IndicatorView indicatorView;

   @NonNull
   public final LinearLayoutCompat llVpFeatures;

   @NonNull
   public final RecyclerView rvFeatures;

   @NonNull
   public final AppCompatTextView tvEditFeatures;

   /**
    * Typed as the app's AudioGlassesInfoView, so the view under view_device_info must be that
    * class or a subclass, or bind throws ClassCastException.
    */
   @NonNull
   public final AudioGlassesInfoView viewDeviceInfo;

   @NonNull
   public final ViewPager2 vpFeatures;

   private FragmentAudioGlassesBinding(@NonNull ConstraintLayout rootView,
           @NonNull IndicatorView indicatorView, @NonNull LinearLayoutCompat llVpFeatures,
           @NonNull RecyclerView rvFeatures, @NonNull AppCompatTextView tvEditFeatures,
           @NonNull AudioGlassesInfoView viewDeviceInfo, @NonNull ViewPager2 vpFeatures) {
      this.rootView = rootView;
      this.indicatorView = indicatorView;
      this.llVpFeatures = llVpFeatures;
      this.rvFeatures = rvFeatures;
      this.tvEditFeatures = tvEditFeatures;
      this.viewDeviceInfo = viewDeviceInfo;
      this.vpFeatures = vpFeatures;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentAudioGlassesBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentAudioGlassesBinding inflate(@NonNull final LayoutInflater inflater,
          @Nullable final ViewGroup parent, final boolean attachToParent) {
      // Inflates with attach set to false, so parent only supplies layout params; a true
      // attachToParent then needs a non-null parent for the addView call below.
      View root = inflater.inflate(R.layout.fragment_audio_glasses, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentAudioGlassesBinding bind(@NonNull final View rootView) {
      int id;
      // Same fail-fast pattern: if rv_features is missing, id still holds it when the block is
      // left, so the message names rv_features, and the later IDs are never checked.
      missingId: {
         id = R.id.indicatorView;
         IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
         if (indicatorView == null) {
            break missingId;
         }

         id = R.id.ll_vp_features;
         LinearLayoutCompat llVpFeatures = ViewBindings.findChildViewById(rootView, id);
         if (llVpFeatures == null) {
            break missingId;
         }

         id = R.id.rv_features;
         RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
         if (rvFeatures == null) {
            break missingId;
         }

         id = R.id.tv_edit_features;
         AppCompatTextView tvEditFeatures = ViewBindings.findChildViewById(rootView, id);
         if (tvEditFeatures == null) {
            break missingId;
         }

         id = R.id.view_device_info;
         AudioGlassesInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
         if (viewDeviceInfo == null) {
            break missingId;
         }

         id = R.id.vp_features;
         ViewPager2 vpFeatures = ViewBindings.findChildViewById(rootView, id);
         if (vpFeatures == null) {
            break missingId;
         }

         // Requires the layout's root to be a ConstraintLayout; unlike the children, the root is
         // not looked up by ID but cast directly.
         return new FragmentAudioGlassesBinding((ConstraintLayout) rootView, indicatorView,
                 llVpFeatures, rvFeatures, tvEditFeatures, viewDeviceInfo, vpFeatures);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
