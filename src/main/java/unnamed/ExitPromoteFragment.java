/*
 * Shows an exit dialog that either promotes one app picked at random from a JSON list or lets the
 * user exit. The four-argument constructor parses the list at once through loadApps, skips apps
 * that are already installed or already promoted, and keeps one pick in promoteApp. onCreateView
 * later inflates the themed layout, and populateViews fills it from that pick. Tapping the promo
 * opens the app's market URL, marks the package as promoted so later loads skip it, and dismisses
 * the dialog. The exit button calls the listener's onExit and then dismisses.
 */
package unnamed;

import android.view.Window;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obrobex.zjad.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitPromoteFragment extends DialogFragment implements View.OnClickListener {
    private ImageView appIconView;
    private TextView appNameView;
    private TextView downloadView;
    private TextView descriptionView;
    private TextView exitButton;

    private int theme;
    private String appsJson;
    private Listener listener;
    private Context context;

    /**
     * The single app shown. It stays null when loadApps finds no candidate; populateViews then
     * sets the click listeners but leaves the texts, icon and stars empty.
     */
    private AppPromotion promoteApp;

    public ExitPromoteFragment() {
    }

    /**
     * context must be set before loadApps, which passes it to the install and promotion checks.
     * listener is set afterwards and is not used during loading.
     */
    @SuppressLint("ValidFragment")
    public ExitPromoteFragment(Context context, int theme, String appsJson, Listener listener) {
        this.context = context;
        this.theme = theme;
        this.appsJson = appsJson;
        loadApps();
        this.listener = listener;
    }

    private void initViews(View rootView) {
        appIconView = (ImageView) rootView.findViewById(R.id.app_icon);
        appNameView = (TextView) rootView.findViewById(R.id.app_name);
        downloadView = (TextView) rootView.findViewById(R.id.download);
        descriptionView = (TextView) rootView.findViewById(R.id.description);
        exitButton = (TextView) rootView.findViewById(R.id.btn_exit);
        promoteLayout = (LinearLayout) rootView.findViewById(R.id.promote_layout);
        rateLayout = (LinearLayout) rootView.findViewById(R.id.rate_layout);
    }

    private LinearLayout promoteLayout;
    private LinearLayout rateLayout;

    private void dismissAfterClick() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A theme value of 1 selects the dark layout, and any other value selects the light one.
        View rootView = LayoutInflater.from(getActivity()).inflate(theme == 1 ? R.layout.exit_black : R.layout.exit_white, container);
        initViews(rootView);
        populateViews();
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    /**
     * Returns one random entry of a JSON string array, or an empty string if the text is not a
     * valid array. An empty array makes nextInt(0) throw IllegalArgumentException, which this
     * catch does not handle; inside loadApps that exception drops the whole app.
     */
    public String pickRandomString(String json) {
        String description = "";
        try {
            JSONArray array = new JSONArray(json);
            int index = new Random().nextInt(array.length());
            description = array.getString(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return description;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.promote_layout) {
            if (promoteApp != null) {
                if (listener != null) {
                    listener.onPromote(promoteApp.packageName);
                }
                try {
                    // Tries the Play Store app first by pinning the package. If no activity can
                    // handle that, the catch retries the same URI without a package so any handler
                    // can open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(promoteApp.marketUrl));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(promoteApp.marketUrl));
                    startActivity(intent);
                }
                // Recording the package as promoted makes later loadApps calls skip it, so the
                // same app is not offered again.
                SettingsUtil.markPromoted(context, promoteApp.packageName, 0);
            }
            // The dialog is dismissed even when no app was loaded, so tapping the promo area still
            // closes it.
            dismissAfterClick();
        } else if (id == R.id.btn_exit) {
            if (listener != null) {
                listener.onExit();
            }
            dismissAfterClick();
        }
    }

    /**
     * Builds the candidate list from appsJson, picks one at random and returns true only when a
     * pick was made. Invalid JSON returns false and leaves promoteApp unchanged.
     */
    public boolean loadApps() {
        ArrayList<AppPromotion> promoteapps = new ArrayList<>();
        JSONArray array = null;
        try {
            array = new JSONArray(appsJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (array == null) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            // Each entry has its own try block. An entry that is not an object or lacks any
            // required key is skipped, and the remaining entries still load.
            try {
                JSONObject appObject = array.getJSONObject(i);

                String packageName = appObject.getString("package");
                boolean installed = AppInstallChecker.isInstalled(context, packageName);

                if (installed || SettingsUtil.isPromoted(context, packageName, 0)) {
                    continue;
                }

                AppPromotion app = new AppPromotion();
                app.packageName = packageName;
                app.appName = appObject.getString("app_name");
                app.iconPath = appObject.getString("app_icon");
                app.downloadText = appObject.getString("download");
                app.rate = appObject.getInt("rate");
                // The description field holds the text of a JSON array, and one of its entries is
                // drawn on each load.
                app.description = pickRandomString(appObject.getString("description"));
                app.marketUrl = appObject.getString("market_url");

                promoteapps.add(app);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (promoteapps.size() > 0) {
            // With three candidates, nextInt(3) returns 0, 1 or 2, each equally likely.
            int index = (new Random()).nextInt(promoteapps.size());
            promoteApp = promoteapps.get(index);
            return promoteApp != null;
        }

        return false;
    }


    /**
     * Binds the chosen app to the views inflated by initViews, so it must run after initViews.
     */
    public void populateViews() {
        try {
            promoteLayout.setOnClickListener(this);
            exitButton.setOnClickListener(this);

            appNameView.setText(promoteApp.appName);
            // The download field is shown, followed by a space and the download string resource.
            downloadView.setText(promoteApp.downloadText + " " + getString(R.string.download));
            descriptionView.setText(promoteApp.description);
            // iconPath is read as a local file path, not as a URL.
            appIconView.setImageURI(Uri.fromFile(new File(promoteApp.iconPath)));

            int rate = promoteApp.rate;
            // rate counts half stars. For example, rate 7 gives 7 / 2 = 3 full stars, and 7 % 2 =
            // 1 adds one half star. A negative odd rate adds no full stars but still adds a half
            // star, because -3 % 2 is -1.
            int fullStars = rate / 2;
            for (int i = 0; i < fullStars; i++) {
                ImageView starView = new ImageView(getActivity());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                starView.setLayoutParams(lp);
                starView.setImageResource(R.drawable.icon_star);
                rateLayout.addView(starView);
            }
            if (rate % 2 != 0) {
                ImageView halfStarView = new ImageView(getActivity());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                halfStarView.setLayoutParams(lp);
                halfStarView.setImageResource(R.drawable.icon_halfstar);
                rateLayout.addView(halfStarView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        try {
            if (context != null) {
                AppPromotion promoteApp = this.promoteApp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for the two outcomes. onPromote receives the package name before the market page
     * is opened.
     */
    public interface Listener {
        void onPromote(String packageName);

        void onExit();
    }
}
