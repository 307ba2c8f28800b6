package unnamed;

/**
 * The AdMob unit ids of one source: the unit itself, then its high-floor and standard-floor ids.
 */
public class AdmobIds {
    private final String type;
    private final String adhId;
    private final String adsId;

    public AdmobIds(String type, String adhId, String adsId) {
        this.type = type;
        this.adhId = adhId;
        this.adsId = adsId;
    }

    public String getType() {
        return type;
    }

    public String getAdhId() {
        return adhId;
    }

    public String getAdsId() {
        return adsId;
    }
}
