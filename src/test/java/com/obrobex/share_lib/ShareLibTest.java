/*
 * Drives the share flow end to end on a simulated device: ShareActivity picks a background (a
 * built-in cover, a picked image or a camera photo) into the shared ShareState, and SendActivity
 * saves the composed picture and hands it to another app. Background work is waited on with
 * waitFor, which mixes real sleeps with advancing the main looper. A FileProvider cache reset runs
 * before every test because each test gets its own files directory.
 */
package com.obrobex.share_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ShareState;
import unnamed.TextItem;

/**
 * Native graphics mode gives bitmaps real pixels, so the getPixel, compress and decodeFile checks
 * below see actual image data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareLibTest {

    /** FileProvider keeps each authority's folder for the whole run, while each test has its own. */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        // The field is private and static, so it is reached by reflection. After it is cleared,
        // the next FileProvider lookup builds its path table again from the current test's
        // directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Polls the condition at most 100 times. Each pass sleeps 50 ms of real time for background
     * threads and then runs 50 ms of main-looper time for tasks they post, which gives about 5
     * seconds in all. It returns quietly when time runs out, so a stuck step shows up as a failed
     * assert afterwards.
     */
    private static void waitFor(Activity activity, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void coverWithTextIsSavedAndSentThroughContentUri() throws Exception {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.example.viewer";
        target.activityInfo.name = "org.example.viewer.Receive";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), target);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        GridView grid = share.findViewById(R.id.share_select_cover_list);
        // The grid shows every cover id plus two extra cells that are not covers.
        assertEquals(ShareState.getInstance().coverIds.size() + 2, grid.getAdapter().getCount());
        // Position 3 is a built-in cover. Idling the looper lets the click's work finish before
        // ShareState is read.
        grid.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap cover = ShareState.getInstance().bitmap;
        assertNotNull(cover);
        // A built-in cover leaves imageUri null; only a picked image sets it.
        assertNull(ShareState.getInstance().imageUri);

        // The text item is added straight to the shared state, with x and y given as fractions.
        TextItem text = new TextItem();
        text.text = "30 DAYS";
        text.color = Color.WHITE;
        text.size = 40;
        text.x = 0.1f;
        text.y = 0.5f;
        ShareState.getInstance().textItems.add(text);
        // The whole window is drawn once into an off-screen bitmap of its own size before Next is
        // pressed.
        android.view.View screen = share.getWindow().getDecorView();
        screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        share.findViewById(R.id.share_btn_next).performClick();
        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), next.getComponent().getClassName());

        // SendActivity is built with the exact intent ShareActivity started, so whatever it
        // carries reaches the activity.
        final SendActivity send = Robolectric.buildActivity(SendActivity.class, next).setup().get();
        // The thumbnail only becomes visible once the picture has been saved, so its visibility
        // marks the end of the save.
        waitFor(send, () -> send.resultThumbnail.getVisibility() == View.VISIBLE);
        File saved = new File(send.imagePath);
        assertTrue(saved.length() > 0);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture is square, and its side equals the screen width in pixels.
        int width = send.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, picture.getWidth());
        assertEquals(width, picture.getHeight());
        assertEquals(View.GONE, send.saveProgressBar.getVisibility());

        // A RecyclerView only creates child views during layout, so it is measured and laid out by
        // hand before its first child is clicked.
        send.recyclerView.measure(0, 0);
        send.recyclerView.layout(0, 0, 1000, 300);
        send.recyclerView.getChildAt(0).performClick();
        Intent sent = shadowOf(send).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.viewer", "org.example.viewer.Receive"), sent.getComponent());
        // The picture goes out as a content URI under this app's FileProvider authority, not as a
        // file path. The read-grant flag lets the receiving app open it.
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(send.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // ShareState is reached through getInstance, so the added text would still be there in
        // later tests unless it is removed here.
        ShareState.getInstance().textItems.clear();
    }

    @Test
    public void pickedImageBecomesTheBackgroundAndAnEmptyPickChangesNothing() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Bitmap before = ShareState.getInstance().bitmap;
        // Request code 1 with no data intent has to leave the current background untouched, down
        // to the same object.
        share.onActivityResult(1, Activity.RESULT_OK, null);
        assertSame(before, ShareState.getInstance().bitmap);

        // A 400x300 red PNG in the cache folder stands for the image the picker returns.
        File picked = new File(share.getCacheDir(), "picked.png");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(picked);
        share.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(uri));
        // The image is decoded off the main thread, so the test waits until the bitmap object
        // changes.
        waitFor(share, () -> ShareState.getInstance().bitmap != before);
        assertEquals(uri, ShareState.getInstance().imageUri);
        // The pixel check proves the new bitmap came from the picked file.
        assertEquals(Color.RED, ShareState.getInstance().bitmap.getPixel(10, 10));
    }

    @Test
    public void theCameraWritesThroughTheFileProviderAndItsPhotoBecomesTheBackground() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ((GridView) share.findViewById(R.id.share_select_cover_list)).performItemClick(null, 0, 0);
        // Grid position 0 launches the camera for a result, and the camera gets a content URI to
        // write its photo into.
        Intent camera = shadowOf(share).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(share.getPackageName() + ".fileprovider", output.getAuthority());

        // The URI path is the provider's shared_images root plus the file name. The test writes
        // that file under getFilesDir directly below.
        assertEquals("/shared_images/camera.jpg", output.getPath());

        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The bytes are PNG even though the name ends in .jpg; BitmapFactory picks the decoder
        // from the content, not the name.
        try (FileOutputStream out = new FileOutputStream(new File(share.getFilesDir(), "camera.jpg"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap before = ShareState.getInstance().bitmap;
        // Request code 2 with no data works because the camera writes to the URI it was given and
        // returns nothing in the intent.
        share.onActivityResult(2, Activity.RESULT_OK, null);
        waitFor(share, () -> ShareState.getInstance().bitmap != before);
        assertEquals(Color.BLUE, ShareState.getInstance().bitmap.getPixel(10, 10));
    }
}
