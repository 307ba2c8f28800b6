package com.zj.lib.tts;

/**
 * A text for the coach to speak, with the kind its caller gives it (1 for a coach tip).
 */
public class TtsText {
    public final String text;
    public final int type;

    public TtsText(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
