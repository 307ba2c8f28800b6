/*
 * Routes taps in the cover grid. The first two cells start the camera or a gallery pick. Any later
 * cell decodes its bundled cover into ShareState and sends what 0 to the activity's handler.
 */
package com.obrobex.share_lib;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import unnamed.ShareState;

class CoverItemClickListener implements AdapterView.OnItemClickListener {
    final ShareActivity activity;

    CoverItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The first two cells are camera and gallery, the rest are bundled covers.
        if (position == 0) {
            activity.openCamera();
        } else if (position == 1) {
            activity.openGallery();
        } else {

            // Clear the picked-image URI, since the background now comes from a resource.
            ShareState.getInstance().imageUri = null;
            // Cell 2 maps to coverIds index 0, so position 5 decodes coverIds.get(3).
            ShareState.getInstance().bitmap = BitmapFactory.decodeResource(activity.getResources()
                    , ShareState.getInstance().coverIds.get(position - 2));
            activity.handler.sendEmptyMessage(0);
        }
    }
}
