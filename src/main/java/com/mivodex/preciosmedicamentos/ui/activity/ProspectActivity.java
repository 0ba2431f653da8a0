/*
 * Shows a prospect screen for a search term and a laboratory. getCallingIntent packs both strings
 * into the Intent as "search" and "lab" extras, and onCreate reads them back under the same keys,
 * shows them as action bar title and subtitle, and hosts a ProspectFragment built from them in the
 * frame container. The up arrow simply finishes the activity.
 */
package com.mivodex.preciosmedicamentos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.fragment.ProspectFragment;

/**
 * Actività visualizzazione prospect
 */
public class ProspectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String search;
    private String lab;

    // chiamata per aprire la attività
    public static Intent getCallingIntent(Context start_context, String search, String lab) {
        Intent intent = new Intent(start_context, ProspectActivity.class);
        // These keys must match the ones read in onCreate; renaming only one side makes getString
        // return null there.
        intent.putExtra("search", search);
        intent.putExtra("lab", lab);
        return intent;
    }

    // metodo di creazione attività
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medslist);
        // Binding must follow setContentView so the toolbar is found in the inflated layout, and
        // precede setSupportActionBar, which would otherwise be given null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // recupera del drug passato
        search = getIntent().getExtras().getString("search");
        lab = getIntent().getExtras().getString("lab");

        // imposta la action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(search);
            getSupportActionBar().setSubtitle(lab);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // sostituisce il fragment
        replaceFragment(R.id.activity_medslist_frame_container, ProspectFragment.newInstance(search, lab));
    }

    // gestione menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Finishing returns to whatever activity is below on the back stack; other menu items
            // fall through to the superclass handler.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
