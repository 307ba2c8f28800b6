/*
 * Ad callback tied to a WorkoutTabFragment: a loaded ad view replaces the contents of the native
 * ad layout in the adapter item at the fragment's adPosition, a click clears that layout and asks
 * the fragment's adManager to load a new ad for its activity, and a failure is only logged.
 */
package com.dralavia.abdominalexercise.frag;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dralavia.abdominalexercise.model.NativeAdWorkOutTabItem;

import unnamed.AdError;
import unnamed.AdListener;

class NativeAdListener extends AdListener {
   final WorkoutTabFragment fragment;

   NativeAdListener(WorkoutTabFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAdLoaded(Context context, View view) {
      if (view != null) {
         // The item at adPosition must be a NativeAdWorkOutTabItem, or this cast throws
         // ClassCastException.
         LinearLayout nativeAdLayout = ((NativeAdWorkOutTabItem)this.fragment.adapter.getItems().get(this.fragment.adPosition)).getNativeAdLayout();
         if (nativeAdLayout != null) {
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(view);
         }
      }

   }

   @Override
   public void onAdFailed(Context context, AdError error) {
      Log.e("ads", "onAdLoadFailed=" + error.toString());
   }

   @Override
   public void onAdClicked(Context context) {
      LinearLayout nativeAdLayout = ((NativeAdWorkOutTabItem)this.fragment.adapter.getItems().get(this.fragment.adPosition)).getNativeAdLayout();
      if (nativeAdLayout != null) {
         nativeAdLayout.removeAllViews();
      }

      if (this.fragment.adManager != null) {
         this.fragment.adManager.loadAd(this.fragment.activity);
      }

   }
}
