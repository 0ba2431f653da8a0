/*
 * Fills the about screen's version line once, at creation.
 */
package com.mivodex.preciosmedicamentos.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.application.App;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.activity_about_version)
    TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, since the binding looks up views in the content just set.
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.navigation_option_about));

        // The version name fills the placeholder in the about_version format string.
        versionView.setText(getString(R.string.about_version, App.getVersionName()));
    }
}
