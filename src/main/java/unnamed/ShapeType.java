package unnamed;

/**
 * Two shape kinds. Reordering the constants changes their ordinal values.
 */
public enum ShapeType {

    /* 矩形 */
    RECT,
    /* 圆形 */
    CIRCLE

}
