package unnamed;

import com.google.gson.internal.$Gson$Preconditions;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps primitive types to their wrapper classes and back.
 */
public final class PrimitiveWrappers {
	/**
	 * Both maps are filled once in the static block and then wrapped unmodifiable, so they never
	 * change after class initialization.
	 */
	private static final Map<Class<?>, Class<?>> primitiveToWrapper;
	private static final Map<Class<?>, Class<?>> wrapperToPrimitive;

	static {
		Map<Class<?>, Class<?>> p2w = new HashMap<Class<?>, Class<?>>(16);
		Map<Class<?>, Class<?>> w2p = new HashMap<Class<?>, Class<?>>(16);

		// create some canonical forms
		register(p2w, w2p, boolean.class, Boolean.class);
		register(p2w, w2p, byte.class, Byte.class);
		register(p2w, w2p, char.class, Character.class);
		register(p2w, w2p, double.class, Double.class);
		register(p2w, w2p, float.class, Float.class);
		register(p2w, w2p, int.class, Integer.class);
		register(p2w, w2p, long.class, Long.class);
		register(p2w, w2p, short.class, Short.class);
		// void is registered too, so isPrimitive(void.class) is true and wrap(void.class) returns
		// Void.class.
		register(p2w, w2p, void.class, Void.class);

		primitiveToWrapper = Collections.unmodifiableMap(p2w);
		wrapperToPrimitive = Collections.unmodifiableMap(w2p);
	}

	private static void register(Map<Class<?>, Class<?>> p2w,
								 Map<Class<?>, Class<?>> w2p, Class<?> prim, Class<?> wrap) {

		p2w.put(prim, wrap);
		w2p.put(wrap, prim);
	}

	/**
	 * Returns true if the specified type is a primitive type.
	 */
	public static boolean isPrimitive(Type type) {
		// Only the nine registered primitive classes match; wrapper classes and other Type values
		// return false.
		return primitiveToWrapper.containsKey(type);
	}

	/**
	 * Returns the wrapper type if {@code clazz} is a primitive, or clazz otherwise
	 *
	 * @param clazz The class to wrap.
	 * @param <T> The type of {@code clazz}
	 * @return The wrapped type if primitive, or clazz.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> wrap(Class<T> clazz) {
		$Gson$Preconditions.checkNotNull(clazz);
		Class<?> wrapped = primitiveToWrapper.get(clazz);
		// Non-primitive classes, wrappers included, come back unchanged. The cast is unchecked
		// because the map stores Class<?>.
		return wrapped == null ? clazz : (Class) wrapped;
	}
}
