package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obrobex.admob.R;
import com.obrobex.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The banner sources of AdConfig, put in order by a source key: each source that fails hands over
 * to the next one in the list.
 */
@RunWith(RobolectricTestRunner.class) @org.robolectric.annotation.Config(application = android.app.Application.class)
public class AdControllerTest {

    private final List<String> events = new ArrayList<String>();
    private View shownView;

    private AdList bannerList(Activity activity, String sourceKey) {
        AdList list = new AdList(new AdListener() {
            @Override
            public void onAdLoaded(Context context, View adView) {
                events.add("loaded");
                shownView = adView;
            }

            @Override
            public void onAdFailed(Context context, AdError adError) {
                events.add("failed");
            }
        });
        list.addAll(AdConfig.getBannerAds(activity, 0, 0, sourceKey));
        return list;
    }

    @Test
    public void failedSourcesFallBackToTheNextUntilOneLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Huawei sources always lead (twice: hw-n and hw-b name the same source) and fail off a
        // Huawei device; Audience Network is not initialized without a Facebook app; AdMob loads.
        AdList list = bannerList(activity, "[\"f-b-h\",\"a-n-h\"]");
        assertEquals(4, list.size());

        new AdController(activity, list, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[failed, failed, failed, loaded]", events.toString());
        assertEquals("Ad", ((TextView) shownView.findViewById(R.id.ad_title_textview)).getText().toString());
    }

    @Test
    public void whenEverySourceFailsNoAdIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AdController(activity, bannerList(activity, "[\"f-b-h\"]"), false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[failed, failed, failed]", events.toString());
        assertTrue(shownView == null);
    }
}
