/*
 * Opens exercise videos in YouTube: a singleton holds fixed search URLs, and each open method
 * builds a VIEW intent aimed at the YouTube app, falling back to any app that handles the link
 * when that launch throws. openGuideVideo takes its URL from the guide tips held by
 * GuideTipsManager, while openActionVideo picks from actionUrls by index. Failures are only
 * printed, so callers get no signal that nothing opened.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YoutubeLinks {

    private String jumpingJacksUrl = "https://www.youtube.com/results?search_query=jumping+jacks+aerobic+exercise";
    private String wallSitUrl ="https://www.youtube.com/results?q=Wall+Sit+youtube";
    private String pushUpUrl = "https://www.youtube.com/results?search_query=how+to+do+a+push+up+correctly+profession";
    private String overheadCrunchUrl = "https://www.youtube.com/results?search_query=Overhead+Abdominal+Crunches";
    private String stepUpUrl= "https://www.youtube.com/results?search_query=step+up+to+chair";
    private String squatUrl= "https://www.youtube.com/results?search_query=The+Proper+way+to+do+Squats+help+you+lose+weight";
    private String tricepDipUrl= "https://www.youtube.com/results?search_query=+triceps+dips+on+bench";
    private String plankUrl= "https://www.youtube.com/results?search_query=how+to+do+Plank+exercise+efficiency";
    private String highKneesUrl= "https://www.youtube.com/results?search_query=High+Knees+Lv+2";
    private String lungeUrl= "https://www.youtube.com/results?search_query=lunge+buttock+exercises";
    private String pushUpRotationUrl= "https://www.youtube.com/results?q=pushup+with+rotation+T+push+up";
    private String sidePlankUrl= "https://www.youtube.com/results?search_query=Exercise+Instruction%3A+male+Side+Plank";

    private String[] searchUrls = new String[] {
            jumpingJacksUrl,
            wallSitUrl,
            pushUpUrl,
            overheadCrunchUrl,
            stepUpUrl,
            squatUrl,
            tricepDipUrl,
            plankUrl,
            highKneesUrl, lungeUrl, pushUpRotationUrl, sidePlankUrl , sidePlankUrl
    };



    private String crossArmCrunchUrl = "https://www.youtube.com/results?search_query=Cross+arm+crunch+";
    private String jumpSquatUrl = "https://www.youtube.com/results?search_query=How+to+do+Jump+Squats";
    private String reverseCrunchUrl = "https://www.youtube.com/results?search_query=How+To+Do+Reverse+Crunches";
    private String birdDogUrl = "https://www.youtube.com/results?search_query=How+to+Do+the+Bird+Dog+Exercise";
    private String russianTwistUrl = "https://www.youtube.com/results?search_query=How+to+Do+a+Russian+Twis";
    private String straightArmPlankUrl = "https://www.youtube.com/results?search_query=Ab+Exercises+-+Straight+Arm+Plank";
    private String burpeeUrl = "https://www.youtube.com/results?search_query=Burpees+For+Beginners";
    private String longArmCrunchUrl = "https://www.youtube.com/results?search_query=How+to+Do+Long+Arm+Crunches";
    private String singleLegBridgeUrl = "https://www.youtube.com/results?search_query=How+to+Do+a+Single+Leg+Bridge";
    private String pushUpLegRaiseUrl = "https://www.youtube.com/results?search_query=Move+of+the+Week%3A+Push-up+With+Leg+Raise";
    private String mountainClimberUrl = "https://www.youtube.com/results?search_query=How+to+properly+do+MOUNTAIN+CLIMBER+exercise%21";
    private String bridgeUrl = "https://www.youtube.com/results?search_query=How+to+Do+the+Bridge+Exercise";
    private String bicycleCrunchUrl = "https://www.youtube.com/results?search_query=How+to+Do+Bicycle+Crunches";

    /**
     * Field initializers read the URL fields above, so this array must stay declared after them;
     * its nine entries make 0 to 8 the valid indexes.
     */
    private String[] actionUrls = new String[] {crossArmCrunchUrl,
            reverseCrunchUrl,
            straightArmPlankUrl,
            birdDogUrl,
            longArmCrunchUrl,
            mountainClimberUrl,
            jumpSquatUrl,
            bridgeUrl,
            bicycleCrunchUrl
    };

    private static YoutubeLinks instance = null;

    private YoutubeLinks() {
    }

    /**
     * Lazily creates the one instance; synchronized so concurrent first calls share it.
     */
    public static synchronized YoutubeLinks getInstance()
    {
        if (instance == null)
        {
            instance = new YoutubeLinks();
        }
        return instance;
    }

    public void openYoutubeUrl(Context context, String url) {
        if (context == null) {
            return;
        }
        // The first attempt pins the YouTube app package; FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity context start it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            i.setPackage("com.google.android.youtube");
            i.setData(Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            // A missing YouTube app makes startActivity throw, so a fresh intent without a package
            // lets the system pick any handler; a second failure is only printed.
            try {
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Looks up the tip for this position; a missing tip gives an empty URL, which is still passed
     * to openYoutubeUrl.
     */
    public void openGuideVideo(Context context, int position) {
        if (context == null) {
            return;
        }

        // 优先使用guide tip 里配置的youtube video web link
        com.zj.lib.guidetips.GuideTip info = com.zj.lib.guidetips.GuideTipsManager.getInstance(context).tipsMap
                .get(position);
        String url = info != null ? info.videoUrl : "";
        openYoutubeUrl(context, url);
    }

    public void openActionVideo(Context context, int index, int mode) {
        if (context == null) {
            return;
        }

        String url;
        if(mode == 0) {
            // The index must be 0 to 8; the lookup sits outside the try, so any other index throws
            // ArrayIndexOutOfBoundsException to the caller.
            url = actionUrls[index];
        } else {
            url = actionUrls[index];
        }

        // Same two-step launch as openYoutubeUrl: the YouTube app first, then any handler.
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            i.setPackage("com.google.android.youtube");
            i.setData(Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            try {
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

}
