package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** An AlertDialog builder in the app's dialog theme (the theme's alertDialogTheme). */
public class ThemedDialogBuilder extends AlertDialog.Builder {
    public ThemedDialogBuilder(Context context) {
        super(context);
    }
}
