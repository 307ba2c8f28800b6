package unnamed;

/**
 * What the user does with the rate prompt (RateDialog).
 */
public interface RateDialogListener {
    void onEvent(String category, String action, String label);

    void onError(Throwable e);

    void onFeedback();

    void onRated(int stars);

    void onCancel();

    void onRatingChanged(int stars);

    void onGoToStore();
}
