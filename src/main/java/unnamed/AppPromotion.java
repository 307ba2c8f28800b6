package unnamed;

/**
 * One app of the exit dialog's promotion list.
 */
public class AppPromotion {
    public String packageName;
    public String appName;
    public String iconPath;
    public String downloadText;
    public int rate;
    public String description;
    public String marketUrl;
}
