/*
 * Supplies CountView with the number of counts left, read from the "left_counts" preference of the
 * owning ReadyFragment.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.view.CountView;

import unnamed.AppPrefs;

class CounterProvider implements CountView.CountProvider {
   final ReadyFragment owner;

   CounterProvider(ReadyFragment fragment) {
      this.owner = fragment;
   }

   /**
    * Returns 0 while the owner's activity field is still null, because the preference lookup needs
    * a context.
    */
   public int getCount() {
      return owner.activity != null ? AppPrefs.getInt2(owner.activity, "left_counts", 0) : 0;
   }
}
