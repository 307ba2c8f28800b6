/*
 * Drives the app from its launcher entry one hop at a time and reports the screen where it
 * settles. start repeats launch; launch resolves the launcher activity, then builds each activity
 * the previous one started, idling the looper in half-second steps to catch the next intent.
 * actAsSpeechEngine stands in for the device's speech engine during each wait. printTexts and
 * Screenshots then capture the final screen.
 */
package com.dralavia.abdominalexercise;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: mvn -q test -Dtest=StartApp. Launches the manifest's LAUNCHER activity, follows
 * each activity it starts (building it with that intent) until the app rests, prints the resumed screen's texts and
 * saves target/screenshots/start-N.png. It does so -Dlaunches=N times (default 2): a fresh install's first launch
 * rests on the onboarding, the next one on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // All launches run inside one test, so they share one application and its stored
        // preferences; this lets the second launch follow a different path from the first.
        for (int launch = 1; launch <= Integer.getInteger("launches", 2); launch++) {
            launch(launch);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(int launch) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in manifest");
        // If the manifest declares several launcher activities, the first one resolved is used.
        intent.setClassName(pkg, found.get(0).activityInfo.name);
        Activity activity = null;
        // Follows at most 10 hops. The chain stops when an activity starts nothing within its
        // wait, or starts something that the check below turns into null.
        for (int hops = 0; intent != null && hops < 10; hops++) {
            String cls = intent.getComponent().getClassName();
            System.out.println("Starting " + cls);
            activity = Robolectric.buildActivity((Class<Activity>) Class.forName(cls), intent).setup().get();
            Intent next = null;
            // Each activity gets up to 30 steps of 500 ms, which is 15 seconds of fake time, to
            // start its successor.
            for (int s = 0; s < 30 && next == null; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(activity).getNextStartedActivity();
                actAsSpeechEngine(activity, next);
                // A voice-data check has already been answered in place and is not a screen to
                // follow, so it is dropped and the wait goes on.
                if (next != null && TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(next.getAction())) next = null;
            }
            // Only intents with an explicit component in this package are followed; an implicit
            // intent or one aimed at another app ends the chain.
            intent = next != null && next.getComponent() != null && pkg.equals(next.getComponent().getPackageName()) ? next : null;
        }
        // The loop always runs at least once, so activity here is the last screen built.
        System.out.println("Launch " + launch + " rests on " + activity.getClass().getName() + ", texts:");
        printTexts(activity.getWindow().getDecorView());
        File png = Screenshots.save(activity, "target/screenshots/start-" + launch + ".png");
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * The last TextToSpeech instance already told it has started, so each new instance gets
     * exactly one onInit call.
     */
    private TextToSpeech started;

    /** The phone's speech engine: it answers the voice-data check and reports each new engine as started. */
    private void actAsSpeechEngine(Activity activity, Intent next) {
        // Answers a voice-data check with CHECK_VOICE_DATA_PASS and an empty data intent, as an
        // installed engine would.
        if (next != null && TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(next.getAction())) {
            shadowOf(activity).receiveResult(next, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        }
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && tts != started) {
            started = tts;
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
    }

    /**
     * Prints every non-empty TextView in the tree, depth first; a view that is not VISIBLE skips
     * its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
