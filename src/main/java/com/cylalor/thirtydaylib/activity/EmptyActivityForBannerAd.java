/*
 * Invisible pass-through activity. It stores itself in the manager's static secondActivity field,
 * finishes, and launches the card-ad empty activity.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.thirtydaylib.ThirtyDayManager;

public class EmptyActivityForBannerAd extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ThirtyDayManager.secondActivity = this;
    finish();
    startActivity(new Intent(this, EmptyActivityForCardAd.class));
  }

}
