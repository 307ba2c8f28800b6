/*
 * Opens a VoiceDialog from the ready screen's sound button. Any exception thrown while building or
 * showing the dialog is printed and ignored.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

import com.dralavia.abdominalexercise.view.VoiceDialog;

class InfoDialogClickListener implements View.OnClickListener {
   final ReadyFragment owner;

   InfoDialogClickListener(ReadyFragment fragment) {
      this.owner = fragment;
   }

   public void onClick(View view) {
      try {
         // getActivity() is null once the fragment is detached, which is one way the dialog can
         // fail to build.
         VoiceDialog dialog = new VoiceDialog(owner.getActivity());
         dialog.show();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
