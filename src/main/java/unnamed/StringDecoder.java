package unnamed;

/**
 * The code hides some of its keys and texts behind decode(text, key) calls whose arguments were
 * lost. Nothing is decoded: the text is handed back as given.
 */
public class StringDecoder {
    public static String decode(String text, String key) {
        return text;
    }
}
