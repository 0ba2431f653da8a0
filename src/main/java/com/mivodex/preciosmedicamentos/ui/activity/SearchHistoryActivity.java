/*
 * Shows the search history in a SearchHistoryFragment under a titled toolbar.
 */
package com.mivodex.preciosmedicamentos.ui.activity;

import android.os.Bundle;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.fragment.SearchHistoryFragment;

/**
 * The search history screen, opened from the drawer.
 */
public class SearchHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the results screen's layout; the fragment goes into its
        // activity_medslist_frame_container.
        setContentView(R.layout.activity_medslist);
        // setupToolbar needs this layout to include a view with id toolbar.
        setupToolbar(getString(R.string.navigation_option_history));

        replaceFragment(R.id.activity_medslist_frame_container, SearchHistoryFragment.newInstance());
    }
}
