/*
 * Glide loader that maps an AssetPath model to an InputStream by handing each request to an
 * AssetStreamFetcher; the nested factory is what Glide's registry calls to build it.
 */
package com.cylalor.thirtydaylib.glide;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class AssetModelLoader implements ModelLoader<AssetPath, InputStream> {
    private final Context context;

    public AssetModelLoader(Context context) {
        // Only the application context is kept, so a loader never holds an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(AssetPath model, int t, int t1, Options options) {
        // The cache key is the path alone, so the requested width, height and options do not
        // change it.
        return new LoadData<>(new ObjectKey(model.getPath()), new AssetStreamFetcher(context, model));
    }

    @Override
    public boolean handles(AssetPath model) {
        // Every AssetPath is accepted.
        return true;
    }

    public static class AssetModelLoaderFactory implements ModelLoaderFactory<AssetPath, InputStream> {
        private final Context context;

        public AssetModelLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<AssetPath, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new AssetModelLoader(context);
        }

        @Override
        public void teardown() {

        }
    }
}
