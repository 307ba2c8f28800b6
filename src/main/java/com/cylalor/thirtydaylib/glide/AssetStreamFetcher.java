package com.cylalor.thirtydaylib.glide;

import android.content.Context;
import android.util.Log;

import com.zj.lib.zoe.ZJInputStream;

import java.io.IOException;
import java.io.InputStream;

import unnamed.AnalyticsLogger;
import unnamed.If;
import unnamed.fg;

/**
 * Opens one asset and wraps it in ZJInputStream. The wrapped stream is kept in a field so it can
 * be closed once loading is done.
 */
public class AssetStreamFetcher implements fg<InputStream>{
    private final Context context;
    private final String fileName;
    private InputStream stream;

    public AssetStreamFetcher(Context context,AssetPath assetPath){
        this.context=context;
        this.fileName=assetPath.getPath();
    }

    @Override
    public String getId() {
        // Combines package name and asset path, so every asset file gets its own id.
        return context.getPackageName()+"/assets/"+fileName;
    }

    @Override
    public InputStream a(If priority) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        try {
            stream = new ZJInputStream(is);
        } catch (Exception e) {
            // Wrapper failures are reported as an analytics event, not thrown.
            AnalyticsLogger.logEvent(context, "ZJInputStream", "c:" + e.getClass().getName(), "e:" + e.getMessage());
        }
        return stream;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void a() {
        // Only the wrapped stream is closed; close errors are logged, never thrown.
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
