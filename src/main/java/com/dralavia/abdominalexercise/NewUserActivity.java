package com.dralavia.abdominalexercise;

import android.os.Bundle;

import com.dralavia.abdominalexercise.frag.NewUserGuideFragment;

/**
 * A new English-speaking user's first screen: the four-page guide, which ends on MainActivity.
 */
public class NewUserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new NewUserGuideFragment()).commit();
        }
    }
}
