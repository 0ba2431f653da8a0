/*
 * Shows the splash layout and, each time the fragment resumes, schedules a jump to MainActivity
 * after 1500 ms on the main thread. Pausing cancels the jump, so leaving early never opens the
 * search screen, and coming back starts the full wait again.
 */
package com.mivodex.preciosmedicamentos.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.activity.MainActivity;

/**
 * Shows the logo for a moment, then opens the search screen and closes the splash.
 */
public class SplashScreenFragment extends Fragment {

    private static final long SPLASH_DURATION = 1500L;

    /**
     * Bound to the main looper so the jump runs on the UI thread, whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable openSearch = () -> {
        // Skips the jump when the fragment is no longer attached to an activity.
        if (getActivity() == null)
            return;
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    };

    public static SplashScreenFragment newInstance() {
        return new SplashScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(openSearch, SPLASH_DURATION);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(openSearch);
    }
}
