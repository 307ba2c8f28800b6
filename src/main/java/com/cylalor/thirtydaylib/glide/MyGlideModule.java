/*
 * Glide module that registers the asset loader, so requests whose model is an AssetPath are served
 * as InputStreams from the app's assets.
 */
package com.cylalor.thirtydaylib.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class MyGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this loader after any loaders already registered for the same model and
        // data types.
        registry.append(AssetPath.class
                , InputStream.class
                , new AssetModelLoader.AssetModelLoaderFactory(context));
    }
}
