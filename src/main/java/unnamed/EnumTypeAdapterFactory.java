/*
 * Supplies an enum adapter for any Enum subtype and returns null for other types and for Enum
 * itself. Enum constants that have their own class body are mapped back to their declaring enum
 * through getSuperclass.
 */
package unnamed;

final class EnumTypeAdapterFactory implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
      return null;
    }
    if (!rawType.isEnum()) {
      rawType = rawType.getSuperclass(); // handle anonymous subclasses
    }
        return (TypeAdapter<T>) new TypeAdapters.EnumAdapter(rawType);
  }
}
