/*
 * Stores itself in the manager's static firstActivity field and finishes at once, so it never
 * shows content.
 */
package com.cylalor.thirtydaylib.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.thirtydaylib.ThirtyDayManager;

public class EmptyActivityForCardAd extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ThirtyDayManager.firstActivity = this;
    finish();
  }
}
