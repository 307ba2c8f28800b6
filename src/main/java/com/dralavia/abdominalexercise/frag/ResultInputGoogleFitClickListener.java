/*
 * Toggles Google Fit from the result screen. Progress is shown first. When the switch is off, it
 * connects only if Google Play services report SUCCESS. When the switch is on, it calls
 * buildApiClient instead.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.obrobex.firebase_analytics.EventLogger;

class ResultInputGoogleFitClickListener implements View.OnClickListener {
   final ResultInputFragment owner;

   ResultInputGoogleFitClickListener(ResultInputFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View view) {
      owner.showProgress();
      // An unchecked switch means Fit is off, so this branch starts a connection. Both Exceptions
      // and Errors from the availability check or the connect are printed and ignored.
      if (!owner.googleFitSwitch.isChecked()) {
         try {
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(owner.activity) == ConnectionResult.SUCCESS) {
               owner.connectGoogleFit();
            }
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Error error) {
            error.printStackTrace();
         }
         // The bind event is logged even when Play services are unavailable or the connect throws.
         EventLogger.logEvent(owner.activity, owner.getScreenName() + "-点击绑定GOOGLE FIT");
         return;
      }
      owner.buildApiClient();
   }
}
