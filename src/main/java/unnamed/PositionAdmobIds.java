package unnamed;

/**
 * AdMob unit ids of an interstitial position.
 */
public class PositionAdmobIds extends AdmobIds {
    public PositionAdmobIds(String type, String adhId, String adsId) {
        super(type, adhId, adsId);
    }
}
