/*
 * Shows the app open ad held by AdmobManager in a full-screen activity. onCreate sets up the
 * window and layout. onResume fills the icon and name from intent extras, then puts a new
 * AppOpenAdView with that ad into the frame. AdmobSplashCallback finishes the activity when the ad
 * closes, and any failure during setup finishes it at once.
 */
package com.obrobex.admob.activity;

import android.view.WindowManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.appopen.AppOpenAdView;
import com.obrobex.admob.R;
import com.obrobex.admob.AdmobManager;

public class AdmobSplashAdActivity extends AppCompatActivity {
    FrameLayout mFrameLayout;
    AppOpenAdView mAppOpenAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_admob_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // -1 is the default getIntExtra returns when the key is absent, so only a supplied
                // icon id changes the image; app_name below works the same way.
                int iconId = intent.getIntExtra("app_icon", -1);
                if (iconId!=-1) {
                    ImageView imageView = findViewById(R.id.ad_admob_splash_icon);
                    if (imageView!=null) {
                        imageView.setImageResource(iconId);
                    }
                }
                TextView textView = findViewById(R.id.ad_admob_splash_name);
                int name = intent.getIntExtra("app_name", -1);
                if (name != -1) {
                    textView.setText(name);
                }

            }

            mFrameLayout = findViewById(R.id.ad_admob_splash_frame);
            mAppOpenAdView = new AppOpenAdView(this);
            mAppOpenAdView.setAppOpenAd(AdmobManager.getInstance().getAppOpenAd());
            mAppOpenAdView.setAppOpenAdPresentationCallback(new AdmobSplashCallback(this));

            // onResume runs on every return to the activity and builds a new ad view each time, so
            // the old one is removed first; without this, views would stack in the frame.
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(mAppOpenAdView);

        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }

    }

}
