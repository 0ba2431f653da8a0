/*
 * Uses the shared dialog layout as a prompt to rate the app, with a star animation and three
 * buttons. Choosing rate or "never" stores false under SHOW_RATE_DIALOG and closes the dialog.
 * Choosing "no" only closes it and leaves the flag unchanged, so the prompt can appear again.
 */
package com.mivodex.preciosmedicamentos.ui.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.util.SocialUtils;
import com.mivodex.preciosmedicamentos.util.SharedPrefs;

public class RateDialog extends BaseDialog {

    public static String TAG = "RateDialog";

    //region INIT
    public static RateDialog newInstance() {
        return new RateDialog();
    }
    //endregion

    //region LIFECYCLE
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animationView.setAnimation(R.raw.stars);
        messsageView.setText(R.string.dialog_rate_message);
        // The never button gets its own listener here, while yes and no are handled through the
        // overridden callbacks below.
        neverButton.setOnClickListener(v -> {
            SharedPrefs.saveBoolean(SharedPrefs.Constants.SHOW_RATE_DIALOG, false);
            dismiss();
        });
        yesButton.setText(R.string.btn_rate);
        noButton.setText(R.string.dialog_contact_no);
        neverButton.setText(R.string.btn_no_de_nuevo);
        neverButton.setVisibility(View.VISIBLE);
    }
    //endregion

    //region DIALOG CALLBACKS
    @Override
    public void onYesButtonClicked() {
        SocialUtils.rateApp(getActivity());
        // The flag is saved after rateApp has been called, so once the user picks rate the prompt
        // is switched off.
        SharedPrefs.saveBoolean(SharedPrefs.Constants.SHOW_RATE_DIALOG, false);
        dismiss();
    }

    @Override
    public void onNoButtonClicked() {
        // Dismisses without touching SHOW_RATE_DIALOG, so the prompt can still be shown later.
        dismiss();
    }
    //endregion
}
