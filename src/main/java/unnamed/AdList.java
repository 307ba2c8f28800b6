package unnamed;

import java.util.ArrayList;

/**
 * The ad sources of one placement, tried in order, and the listener that hears their events.
 */
public class AdList extends ArrayList<NativeAdParams> {
    private final AdListener listener;

    public AdList(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getListener() {
        return listener;
    }
}
