/*
 * Screen contract that receives the loaded medicine list as plain objects.
 */
package com.mivodex.preciosmedicamentos.ui.view;

import java.util.List;

public interface MedsListView extends BaseView {

    void onSuccessGetMeds(List<Object> meds);
}
