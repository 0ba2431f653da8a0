/*
 * Uses the shared dialog layout to announce a newer app version, with a gift animation and an
 * update button. The yes button calls SocialUtils.rateApp with the hosting activity and then
 * closes the dialog; no other button is set up in this class.
 */
package com.mivodex.preciosmedicamentos.ui.fragment.dialog;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.util.SocialUtils;

public class UpdateDialog extends BaseDialog {

    public static String TAG = "UpdateDialog";

    //region INIT
    public static UpdateDialog newInstance() {
        return new UpdateDialog();
    }
    //endregion

    //region UI
    @Override
    protected void initView() {
        animationView.setAnimation(R.raw.gift);
        messsageView.setText(R.string.msg_new_version);
        yesButton.setText(R.string.btn_update);
    }
    //endregion

    //region DIALOG CALLBACKS
    @Override
    protected void onYesButtonClicked() {
        SocialUtils.rateApp(getActivity());
        dismiss();
    }
    //endregion
}
