// Shared by the ad stand-ins (Google Mobile Ads, Huawei HMS ads, Audience Network): the plain full-screen "Ad" that their interstitials show.
package placeholder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    /** Shows a full-screen "Ad" with a Close button; onClosed runs when it is dismissed. */
    public static void showFullScreen(Context context, DialogInterface.OnDismissListener onClosed) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        layout.addView(label);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(onClosed);
        dialog.show();
    }
}
