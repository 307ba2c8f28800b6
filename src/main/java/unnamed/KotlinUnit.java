/*
 * Singleton that prints as "kotlin.Unit"; the class's static initializer fills INSTANCE.
 */
package unnamed;

/**
 * Singleton whose string form is "kotlin.Unit".
 */
public final class KotlinUnit {

    public static KotlinUnit INSTANCE = null;

    static {
        new KotlinUnit();
    }

    private KotlinUnit() {
        // The constructor itself stores the instance.
        INSTANCE = this;
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
