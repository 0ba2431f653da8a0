/*
 * Lets the user enter a whole-number discount percentage, prefilled from SharedPrefs. On save it
 * validates the value, stores it under DISCOUNT_RATE and closes the screen.
 */
package com.mivodex.preciosmedicamentos.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.util.ViewUtils;
import com.mivodex.preciosmedicamentos.util.SharedPrefs;

/**
 * Sets the discount rate, in percent, that the medicine list applies to the prices.
 */
public class DiscountActivity extends BaseActivity {

    @BindView(R.id.activity_discount_rate)
    EditText rateView;
    @BindView(R.id.activity_discount_save)
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.navigation_option_discount));

        // A stored rate of 0, like no stored rate at all, leaves the field empty.
        int rate = SharedPrefs.fetchInt(SharedPrefs.Constants.DISCOUNT_RATE, 0);
        if (rate > 0)
            rateView.setText(String.valueOf(rate));
        saveButton.setOnClickListener(v -> saveDiscountRate());
    }

    /**
     * Stores a rate from 0 to 100 and closes the screen; anything else, an empty field included,
     * is refused.
     */
    private void saveDiscountRate() {
        int rate;
        try {
            // Spaces around the number are trimmed, so " 15 " gives 15.
            rate = Integer.parseInt(rateView.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty, non-numeric or too-large text such as "99999999999" becomes -1, which the
            // range check below refuses.
            rate = -1;
        }
        // For example, 100 is kept, but 101 and -5 show the error and keep the screen open.
        if (rate < 0 || rate > 100) {
            rateView.setError(getString(R.string.discount_invalid));
            return;
        }
        SharedPrefs.saveInt(SharedPrefs.Constants.DISCOUNT_RATE, rate);
        ViewUtils.displayToast(getString(R.string.discount_saved));
        finish();
    }
}
