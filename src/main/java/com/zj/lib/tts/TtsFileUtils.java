package com.zj.lib.tts;

import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Where synthesized texts are kept: one folder per target under the app's files, one file per text.
 */
public class TtsFileUtils {

    public static String getSynthesizeDir(Context context, String targetDir) {
        File dir = new File(context.getFilesDir(), "tts/" + targetDir);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The text made safe for a file name, one name per text. */
    public static String toFileName(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
