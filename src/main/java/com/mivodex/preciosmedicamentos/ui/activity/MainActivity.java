package com.mivodex.preciosmedicamentos.ui.activity;

import android.os.Bundle;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.fragment.SearchFragment;

/**
 * The search screen, opened by the splash screen.
 */
public class MainActivity extends BaseActivity {

    private SearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        searchFragment = SearchFragment.newInstance();
        replaceFragment(R.id.activity_main_frame, searchFragment);
    }

    /**
     * Back leaves search mode first, and only then the screen.
     */
    @Override
    public void onBackPressed() {
        if (!searchFragment.isSearchMode())
            super.onBackPressed();
    }
}
