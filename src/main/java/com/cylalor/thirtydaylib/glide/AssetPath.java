/*
 * Immutable asset file path, used as the model type for Glide asset loads.
 */
package com.cylalor.thirtydaylib.glide;

public class AssetPath {
    private final String path;

    public AssetPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }
}
