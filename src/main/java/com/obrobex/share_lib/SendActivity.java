/*
 * Screen that sends the finished image to a target. On creation it binds its views, fills a
 * horizontal list of send targets and at once starts saving the image on a background thread.
 * While the save runs, the progress bar is shown and the list is disabled. SavePathCallback then
 * fills imagePath and signals handler, and SendResultHandler re-enables the list and starts the
 * thumbnail.
 */
package com.obrobex.share_lib;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.SendAdapter;

public class SendActivity extends AppCompatActivity {
    AppCompatImageView backButton;
    AppCompatImageView homeButton;
    AppCompatImageView previewImage;
    AppCompatImageView resultThumbnail;
    ProgressBar saveProgressBar;
    RecyclerView recyclerView;
    SendAdapter coverAdapter;
    /**
     * Stays null until the save callback runs; the send list, the thumbnail and the open-file
     * listener all read it.
     */
    String imagePath = null;
    /**
     * Created while the activity is built on the main thread, so its messages run there even when
     * sent from the save thread.
     */
    Handler handler = new SendResultHandler(this);

    private void bindViews() {
        backButton = (AppCompatImageView) findViewById(R.id.share_btn_back);
        homeButton = (AppCompatImageView) findViewById(R.id.share_btn_home);
        previewImage = (AppCompatImageView) findViewById(R.id.share_image_preview);
        resultThumbnail = (AppCompatImageView) findViewById(R.id.share_result_thumbnail);
        saveProgressBar = (ProgressBar) findViewById(R.id.share_save_progressbar);
        recyclerView = (RecyclerView) findViewById(R.id.share_recycler_view);
    }

    private void setupRecyclerAndListeners() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        coverAdapter = new SendAdapter(this);
        coverAdapter.setClickListener(new SendItemClickListener(this));
        recyclerView.setAdapter(coverAdapter);
        backButton.setOnClickListener(new BackClickListener(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
    }

    private void startSave() {
        if (saveProgressBar.getVisibility() == View.GONE) {
            saveProgressBar.setVisibility(View.VISIBLE);
        }
        // The adapter stays disabled until SendResultHandler re-enables it after the save reports
        // back.
        coverAdapter.setEnabled(false);
        new Thread(new SaveImageTask(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_send_activity);
        bindViews();
        setupRecyclerAndListeners();
        // bindViews and setupRecyclerAndListeners must both run first, because startSave uses
        // saveProgressBar and coverAdapter.
        startSave();
    }

}
