/*
 * Glide fetcher that opens a file from the app's assets, wraps it in a ZJInputStream and hands the
 * wrapped stream to Glide's callback. The stream is kept in a field so cleanup can close it after
 * Glide has decoded it.
 */
package com.cylalor.thirtydaylib.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.zj.lib.zoe.ZJInputStream;

import java.io.IOException;
import java.io.InputStream;

import unnamed.AnalyticsLogger;

public class AssetStreamFetcher implements DataFetcher<InputStream>{
    private final Context context;
    private final String fileName;
    private InputStream stream;

    public AssetStreamFetcher(Context context,AssetPath assetPath){
        this.context=context;
        this.fileName=assetPath.getPath();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        InputStream is;
        // A missing or unreadable asset ends the load through onLoadFailed.
        try {
            is = context.getAssets().open(fileName);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        try {
            stream = new ZJInputStream(is);
        } catch (Exception e) {
            AnalyticsLogger.logEvent(context, "ZJInputStream", "c:" + e.getClass().getName(), "e:" + e.getMessage());
        }
        callback.onDataReady(stream);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (final IOException e) {
            // Ignored
            Log.w("ZJImageDataFetcher", "Cannot clean up after stream", e);
        }
    }
}
