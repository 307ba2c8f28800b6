package unnamed;

/** The text item being moved, with the image drawn above it. */
public class TextSelection {
    public TextItem textItem;
    public ImageItem imageItem;
}
