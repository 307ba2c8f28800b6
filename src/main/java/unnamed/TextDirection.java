/*
 * Supplies DirectionHeuristic constants that decide whether a range of characters should be
 * treated as right-to-left. TextDirectionAlgorithm checks the range, asks its DirectionEstimator
 * for a verdict based on the characters, and falls back to defaultIsRtl when the estimator is null
 * or reports unknown. FixedDirectionHeuristic makes that fallback a fixed boolean, while
 * LocaleHeuristic takes it from the default locale's layout direction. The estimators classify
 * each character through Character.getDirectionality.
 */
package unnamed;

import java.util.Locale;

public final class TextDirection {

    /**
     * Estimator verdicts: resolveDirection maps RTL to true, LTR to false and unknown to the
     * fallback.
     */
    private static final int STATE_RTL = 0;
    private static final int STATE_LTR = 1;
    private static final int STATE_UNKNOWN = 2;

    private interface DirectionEstimator {

        int estimate(CharSequence text, int start, int count);
    }

    /**
     * Counts embeddings and overrides as strong. The first-strong estimator uses this, while
     * toDirectionResult below accepts only the plain strong classes.
     */
    static int toDirectionResultCode(int directionality) {
        switch (directionality) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                return STATE_LTR;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return STATE_RTL;
            default:
                return STATE_UNKNOWN;
        }
    }

    static int toDirectionResult(int directionality) {
        switch (directionality) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                return STATE_LTR;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return STATE_RTL;
            default:
                return STATE_UNKNOWN;
        }
    }

    private static class FixedDirectionHeuristic extends TextDirectionAlgorithm {

        private final boolean rtl;

        FixedDirectionHeuristic(DirectionEstimator estimator, boolean rtl) {
            super(estimator);
            this.rtl = rtl;
        }

        @Override
        protected boolean defaultIsRtl() {
            return rtl;
        }
    }

    private static class LocaleHeuristic extends TextDirectionAlgorithm {

        static final LocaleHeuristic INSTANCE = new LocaleHeuristic();

        LocaleHeuristic() {
            super(null);
        }

        @Override
        protected boolean defaultIsRtl() {
            // 1 is the right-to-left layout direction
            return LocaleDirection.getLayoutDirection(Locale.getDefault())
                    == 1;
        }
    }

    /**
     * Scans forward for the first character with a strong direction, including embedding and
     * override marks; digits, spaces and punctuation give unknown and are passed over.
     */
    private static class FirstStrongHeuristic implements DirectionEstimator {

        static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic();

        FirstStrongHeuristic() {
        }

        @Override
        public int estimate(CharSequence text, int start, int count) {
            int result = STATE_UNKNOWN;
            // The loop stops at the first character that is not unknown. For "12 abc", the digits
            // and the space give unknown and 'a' gives LTR.
            for (int i = start, e = start + count; i < e && result == STATE_UNKNOWN; i++) {
                result = toDirectionResultCode(Character.getDirectionality(text.charAt(i)));
            }
            return result;
        }
    }

    private static class AnyStrongHeuristic implements DirectionEstimator {

        static final AnyStrongHeuristic ANY_STRONG_RTL = new AnyStrongHeuristic(true);
        static final AnyStrongHeuristic ANY_STRONG_LTR = new AnyStrongHeuristic(false);

        private final boolean rtl;

        private AnyStrongHeuristic(boolean rtl) {
            this.rtl = rtl;
        }

        @Override
        public int estimate(CharSequence text, int start, int count) {
            int result = STATE_UNKNOWN;
            // Returns as soon as a character of the wanted direction appears; a character of the
            // opposite direction only records that something strong was seen.
            for (int i = start, e = start + count; i < e; i++) {
                switch (toDirectionResult(Character.getDirectionality(text.charAt(i)))) {
                    case STATE_RTL:
                        if (rtl) {
                            return STATE_RTL;
                        }
                        result = STATE_RTL;
                        break;
                    case STATE_LTR:
                        if (!rtl) {
                            return STATE_LTR;
                        }
                        result = STATE_LTR;
                        break;
                }
            }
            // A known result here means only opposite-direction characters occurred, so that
            // direction is returned; for the RTL instance, text with only Latin letters gives LTR.
            if (result != STATE_UNKNOWN) {
                return rtl ? STATE_LTR : STATE_RTL;
            }
            return STATE_UNKNOWN;
        }
    }

    private abstract static class TextDirectionAlgorithm implements DirectionHeuristic {

        private final DirectionEstimator estimator;

        TextDirectionAlgorithm(DirectionEstimator estimator) {
            this.estimator = estimator;
        }

        private boolean resolveDirection(CharSequence text, int start, int count) {
            int result = estimator.estimate(text, start, count);
            switch (result) {
                case STATE_LTR:
                    return false;
                case STATE_RTL:
                    return true;
                default:
                    return defaultIsRtl();
            }
        }

        protected abstract boolean defaultIsRtl();

        @Override
        public boolean isRtl(CharSequence sequence, int start, int count) {
            // Rejects a range that runs past the end: length 5, start 3 and count 3 give 2 < 3, so
            // it throws. The subtraction form cannot overflow the way start + count could. This
            // check runs before the null-estimator shortcut, so the fixed heuristics throw too.
            if (sequence == null || start < 0 || count < 0
                    || sequence.length() - count < start) {
                throw new IllegalArgumentException();
            }
            // The estimator is null for LTR, RTL and LOCALE, which answer from defaultIsRtl alone.
            if (estimator == null) {
                return defaultIsRtl();
            }
            return resolveDirection(sequence, start, count);
        }
    }

    /**
     * Always return false.
     */
    public static final DirectionHeuristic LTR = new FixedDirectionHeuristic(null, false);

    /**
     * Always return true.
     */
    public static final DirectionHeuristic RTL = new FixedDirectionHeuristic(null, true);

    /**
     * Return true if the first non-punctuation character is RTL.  If none is found, return false.
     */
    public static final DirectionHeuristic FIRST_STRONG_LTR =
            new FixedDirectionHeuristic(FirstStrongHeuristic.INSTANCE, false);

    /**
     * Return true if the first non-punctuation character is RTL.  If none is found, return true.
     */
    public static final DirectionHeuristic FIRST_STRONG_RTL =
            new FixedDirectionHeuristic(FirstStrongHeuristic.INSTANCE, true);

    /**
     * Return true if any char is RTL.  If none is found, return false.
     */
    public static final DirectionHeuristic ANY_RTL_LTR =
            new FixedDirectionHeuristic(AnyStrongHeuristic.ANY_STRONG_RTL, false);


    /**
     * Ignores the text and reads the default locale on each call, so a locale change applies to
     * later calls.
     */
    public static final DirectionHeuristic LOCALE = LocaleHeuristic.INSTANCE;
}
