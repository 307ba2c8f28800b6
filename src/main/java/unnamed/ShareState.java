package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.obrobex.share_lib.R;

import java.util.ArrayList;

/**
 * What the share screens compose: the background bitmap and its matrix, the bundled covers, and the texts and images
 * drawn over it.
 */
public class ShareState {
    private static ShareState instance;

    public Bitmap bitmap;
    public Uri imageUri;
    public Matrix imageMatrix;
    public ArrayList<Integer> coverIds = new ArrayList<>();
    public ArrayList<TextItem> textItems = new ArrayList<>();
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    public TextSelection selection;

    private ShareState() {
        coverIds.add(R.drawable.share_cover_1);
        coverIds.add(R.drawable.share_cover_2);
        coverIds.add(R.drawable.share_cover_3);
    }

    public static synchronized ShareState getInstance() {
        if (instance == null) {
            instance = new ShareState();
        }
        return instance;
    }
}
