/*
 * Lets a second click on the checked radio button uncheck it, tracking the last checked id in the
 * owner.
 */
package unnamed;

import android.view.View;

class RadioCheckListener implements View.OnClickListener {
   final RadioGroupHolder owner;

   RadioCheckListener(RadioGroupHolder radioGroupHolder) {
      this.owner = radioGroupHolder;
   }

   @Override
   public void onClick(View view) {
      // An unchanged id means the checked button was clicked again.
      if(this.owner.lastCheckedId == this.owner.feelRadioGroup.getCheckedRadioButtonId()) {
         this.owner.feelRadioGroup.clearCheck();
      }

      this.owner.lastCheckedId = this.owner.feelRadioGroup.getCheckedRadioButtonId();
   }
}
