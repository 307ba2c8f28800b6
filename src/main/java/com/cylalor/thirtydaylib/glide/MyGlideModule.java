package com.cylalor.thirtydaylib.glide;

import android.content.Context;

import java.io.InputStream;

import unnamed.Gf;
import unnamed.Hf;
import unnamed.fj;

public class MyGlideModule implements fj {
    @Override
    public void a(Context context, Hf builder) {

    }

    @Override
    public void a(Context context, Gf glide) {
        // Lets an AssetPath be used as a load model, read as an InputStream from the app's assets.
        glide.a(AssetPath.class
                , InputStream.class
                , new AssetModelLoader.AssetModelLoaderFactory());
    }
}
