/*
 * Cover-editing screen that shows the current background bitmap in BgView with text overlays in
 * FloatLayout. A four-column grid below it opens the camera or gallery from its first two cells
 * and picks bundled covers from the rest. Camera and gallery results come back through
 * onActivityResult, and LoadImageTask decodes them on a background thread. That task and the grid
 * listener both put the new bitmap in ShareState and send what 0 to handler. The next button and
 * the next menu item both open SendActivity.
 */
package com.obrobex.share_lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.obrobex.share_lib.view.BgView;
import com.obrobex.share_lib.view.FloatLayout;

import java.io.File;

import unnamed.CoverAdapter;
import unnamed.FileProviderConfig;
import unnamed.ShareState;
import unnamed.ImageUtils;

public class ShareActivity extends AppCompatActivity {
    private Toolbar toolbar;
    BgView bgView;
    FloatLayout textLayout;
    private GridView coverGrid;
    private TextView nextButton;
    private CoverAdapter coverAdapter;
    /**
     * Built while the activity is created on the main thread, so LoadImageTask can post to it from
     * its worker thread.
     */
    Handler handler = new ShareHandler(this);

    private void loadDefaultCover() {
        // The first bundled cover is the starting background, so coverIds must hold at least one
        // entry before this screen opens.
        ShareState.getInstance().bitmap = ImageUtils.decodeResource(getResources(),
                ShareState.getInstance().coverIds.get(0).intValue());
        coverAdapter = new CoverAdapter(this);
        coverGrid.setAdapter(coverAdapter);
        // CoverItemClickListener treats cells 0 and 1 as camera and gallery and cell n as
        // coverIds.get(n - 2).
        coverGrid.setNumColumns(4);
    }

    private void setupToolbarAndListeners() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.share_lib_change_cover);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Redraw the background now that the default cover is in ShareState.
        bgView.invalidate();
        nextButton.setOnClickListener(new StartSendClickListener(this));
        coverGrid.setOnItemClickListener(new CoverItemClickListener(this));
    }

    /**
     * The camera writes to camera.jpg in the app's files folder, through the FileProvider.
     * onActivityResult reads that same path back, so both must match.
     */
    final void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + FileProviderConfig.authoritySuffix,
                    new File(getFilesDir(), "camera.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            // Any failure, such as no app that handles the capture intent, is only logged, so the
            // tap does nothing.
            e.printStackTrace();
        }
    }

    final void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Falls back to a GET_CONTENT chooser when no app handles ACTION_PICK for images, or
            // when starting the pick throws.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 1);
            } else {
                openFileChooser();
            }
        } catch (Exception e) {
            e.printStackTrace();
            openFileChooser();
        }
    }

    private void openFileChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, null), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Request code 2 is the camera capture, 1 is a picked image.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            if (requestCode == 2) {
                // The capture was written to the file given in EXTRA_OUTPUT, so its path is
                // rebuilt here instead of read from data.
                uri = Uri.fromFile(new File(getFilesDir(), "camera.jpg"));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } else if (requestCode == 1) {
                if (data == null) {
                    return;
                }
                uri = data.getData();
            }
            if (uri != null) {
                loadImageFromUri(this, uri);
                // The URI is recorded right after the load thread starts, so it is set before the
                // bitmap arrives.
                ShareState.getInstance().imageUri = uri;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        // bindViews must come first, because loadDefaultCover and setupToolbarAndListeners use the
        // bound views.
        bindViews();
        loadDefaultCover();
        setupToolbarAndListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the next item opens SendActivity, as
        // nextButton does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_next) {
            openSendActivity();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void loadImageFromUri(final Context context, final Uri uri) {
        // Each call starts a new thread; the result comes back through handler.
        new Thread(new LoadImageTask(this, context, uri)).start();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bgView = (BgView) findViewById(R.id.bg_view);
        coverGrid = (GridView) findViewById(R.id.share_select_cover_list);
        nextButton = (TextView) findViewById(R.id.share_btn_next);
        textLayout = (FloatLayout) findViewById(R.id.text_layout);
    }

    final void openSendActivity() {
        Intent intent = new Intent(this, SendActivity.class);
        startActivity(intent);
    }

}
