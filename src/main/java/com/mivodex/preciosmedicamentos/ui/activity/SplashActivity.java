/*
 * Shows the splash screen full size: it drops the window title, inflates the splash layout, places
 * a SplashScreenFragment in its frame and hides the action bar.
 */
package com.mivodex.preciosmedicamentos.ui.activity;

import android.os.Bundle;
import android.view.Window;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.fragment.SplashScreenFragment;

/**
 * Splashscreen dell'applicazione
 */

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Rimuove la title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // carica il fragment
        replaceFragment(R.id.activity_splash_frame, SplashScreenFragment.newInstance());

        // nasconde l'action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

}
