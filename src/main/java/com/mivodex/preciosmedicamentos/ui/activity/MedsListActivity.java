/*
 * Opens one search's results. The query and type travel as intent extras, set the toolbar title
 * and subtitle, and are passed on to a MedsListFragment.
 */
package com.mivodex.preciosmedicamentos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.config.AppConstants;
import com.mivodex.preciosmedicamentos.ui.fragment.MedsListFragment;

/**
 * Results of one search: the search as title, its type as subtitle.
 */
public class MedsListActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context, String query, String type) {
        Intent intent = new Intent(context, MedsListActivity.class);
        intent.putExtra("query", query);
        // These keys must match the ones read in onCreate.
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medslist);

        String query = getIntent().getStringExtra("query");
        String type = getIntent().getStringExtra("type");

        setupToolbar(query);
        // Any type other than the lab and drug constants, null included, is shown as product.
        int typeName = AppConstants.SEARCH_TYPE_LAB.equals(type) ? R.string.fragment_search_type_lab
                : AppConstants.SEARCH_TYPE_DRUG.equals(type) ? R.string.fragment_search_type_drug
                : R.string.fragment_search_type_product;
        // Needs the action bar that setupToolbar installs just above.
        getSupportActionBar().setSubtitle(typeName);

        // The fragment starts the search itself with the same two values.
        replaceFragment(R.id.activity_medslist_frame_container, MedsListFragment.newInstance(query, type));
    }
}
