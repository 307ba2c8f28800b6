package unnamed;

/**
 * Told when the speech engine has finished a TtsText handed to TtsManager; text is what was spoken.
 */
public interface SpeechListener {
    void onSpeechFinished(String text);
}
