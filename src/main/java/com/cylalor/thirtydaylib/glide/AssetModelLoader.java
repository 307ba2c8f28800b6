package com.cylalor.thirtydaylib.glide;

import android.content.Context;

import java.io.InputStream;

import unnamed.Hh;
import unnamed.fg;
import unnamed.hh;
import unnamed.sh;
import unnamed.th;

public class AssetModelLoader implements Hh<AssetPath> {
    private final Context context;

    public AssetModelLoader(Context context) {
        // Keeps the application context so a loader never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public fg<InputStream> a(AssetPath model, int t, int t1) {
        return new AssetStreamFetcher(context, model);
    }

    /**
     * Factory registered by MyGlideModule; each call creates a new loader.
     */
    public static class AssetModelLoaderFactory implements th<AssetPath, InputStream> {
        @Override
        public sh<AssetPath, InputStream> a(Context context, hh multiFactory) {
            return new AssetModelLoader(context);
        }

        @Override
        public void a() {

        }
    }
}
