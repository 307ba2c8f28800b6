/*
 * Bitmap reuse store keyed on the exact width, height and config. put files a bitmap under its key
 * in a GroupedLinkedMap, and get asks for one with exactly the same three values. Keys come from a
 * KeyPool rather than being allocated per lookup; each Key hands itself back to that pool through
 * recycle. removeLast leaves the choice of which bitmap to drop to the map. Log strings take the
 * form "[100x50], ARGB_8888".
 */
package unnamed;

import android.graphics.Bitmap;

class AttributeStrategy implements SizeStrategy {
    /**
     * Supplies reusable Key objects; KeyPool.get fills an obtained key with the given attributes.
     */
    private final KeyPool keyPool = new KeyPool();
    private final GroupedLinkedMap<Key, Bitmap> groupedMap = new GroupedLinkedMap();

    AttributeStrategy() {
    }

    private static String getBitmapKey(Bitmap bitmap) {
        return getBitmapKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    private static String getBitmapKey(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    @Override
    public void put(Bitmap bitmap) {
        Key key = this.keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        this.groupedMap.put(key, bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // A 100x50 ARGB_8888 request matches only a bitmap stored with those same three values; a
        // 100x50 RGB_565 one does not.
        Key key = this.keyPool.get(width, height, config);
        return this.groupedMap.get(key);
    }

    @Override
    public Bitmap removeLast() {
        return this.groupedMap.removeLast();
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return getBitmapKey(bitmap);
    }

    @Override
    public String logSize(int width, int height, Bitmap.Config config) {
        return getBitmapKey(width, height, config);
    }

    /**
     * Byte size is computed by BitmapUtil from the bitmap itself.
     */
    @Override
    public int getSize(Bitmap bitmap) {
        return BitmapUtil.getByteSize(bitmap);
    }

    public String toString() {
        return "AttributeStrategy:\n  " + this.groupedMap;
    }

    static class KeyPool extends BaseKeyPool<Key> {
        KeyPool() {
        }

        public Key get(int width, int height, Bitmap.Config config) {
            Key result = this.obtain();
            result.set(width, height, config);
            return result;
        }

        @Override
        protected Key create() {
            return new Key(this);
        }
    }

    /**
     * Identity is the triple (width, height, config); the pool reference takes no part in equals
     * or hashCode.
     */
    static class Key implements Poolable {
        private final KeyPool pool;
        private int width;
        private int height;
        private Bitmap.Config config;

        public Key(KeyPool pool) {
            this.pool = pool;
        }

        public void set(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        public boolean equals(Object o) {
            if (o instanceof Key) {
                Key other = (Key) o;
                // Bitmap.Config is an enum, so comparing with == is enough.
                return this.width == other.width && this.height == other.height && this.config == other.config;
            } else {
                return false;
            }
        }

        /**
         * Uses a 31-multiplier hash with 0 for a null config; width 2, height 3 and a null config
         * give (2*31+3)*31 = 2015.
         */
        public int hashCode() {
            int result = this.width;
            result = 31 * result + this.height;
            result = 31 * result + (this.config != null ? this.config.hashCode() : 0);
            return result;
        }

        public String toString() {
            return AttributeStrategy.getBitmapKey(this.width, this.height, this.config);
        }

        @Override
        public void recycle() {
            // Returns the key to its pool so a later obtain can hand it out again.
            this.pool.offer(this);
        }
    }
}
