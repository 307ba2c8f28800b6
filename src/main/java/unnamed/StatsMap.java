package unnamed;

import java.util.HashMap;

/**
 * The totals that WorkoutDao.getTotals hands to the weight tab, each read back as text.
 */
public class StatsMap {
    private final HashMap<String, Value> values = new HashMap<String, Value>();

    public void put(String key, Object value) {
        values.put(key, new Value(value));
    }

    public Value get(String key) {
        return values.get(key);
    }

    public static class Value {
        private final Object value;

        Value(Object value) {
            this.value = value;
        }

        public String asString() {
            return String.valueOf(value);
        }
    }
}
