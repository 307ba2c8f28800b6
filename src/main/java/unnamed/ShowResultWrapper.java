package unnamed;

/**
 * Hands the show result of the manager's loader on to the caller's callback.
 */
class ShowResultWrapper implements BaseInterstitialManager.ShowCallback {
    final BaseInterstitialManager manager;
    final BaseInterstitialManager.ShowCallback callback;

    ShowResultWrapper(BaseInterstitialManager manager, BaseInterstitialManager.ShowCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isShow) {
        if (callback != null) {
            callback.onResult(isShow);
        }
    }
}
