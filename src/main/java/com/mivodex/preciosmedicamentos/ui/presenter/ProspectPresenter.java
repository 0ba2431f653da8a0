/*
 * Fetches a prospect for a search text and reports the outcome to a ProspectView. A response
 * marked OK passes its data to onProspectFound. Otherwise that same data goes to onProspectError,
 * which also receives the message of any thrown error.
 */
package com.mivodex.preciosmedicamentos.ui.presenter;

import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.backend.response.ProspectResponse;
import com.mivodex.preciosmedicamentos.ui.view.ProspectView;

import rx.Subscriber;

public class ProspectPresenter extends BasePresenter {

    //region REQUESTS
    public void getProspect(String search, String lab) {
        addSubscription(App.businessManager.getBackendManager().getProspect(search).subscribe(new Subscriber<ProspectResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // getMessage can return null, and that null is passed to the view unchanged.
                if (view != null) {
                    ((ProspectView) view).onProspectError(e.getMessage());
                }
            }

            @Override
            public void onNext(ProspectResponse prospectResponse) {
                if (view != null) {
                    // Both branches hand over the response's data, so on failure the data field
                    // itself serves as the error text.
                    if(prospectResponse.isResponseOk()) {
                        ((ProspectView) view).onProspectFound(prospectResponse.getData());
                    } else {
                        ((ProspectView) view).onProspectError(prospectResponse.getData());
                    }
                }
            }
        }));
    }
    //endregion
}
