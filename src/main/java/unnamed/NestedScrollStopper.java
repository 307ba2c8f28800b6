package unnamed;

public interface NestedScrollStopper extends ScrollParent {
    /**
     * Adds a stop call, selected by type, to ScrollParent.
     */
    void stopNestedScroll(int type);
}
