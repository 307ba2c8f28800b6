package unnamed;

/**
 * Told when the speech engine has finished an utterance handed to TtsManager.speak; the identifier
 * is the spoken text.
 */
public interface SpeakListener {
    void onSpeakDone(String identifier);
}
