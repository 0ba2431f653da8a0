/*
 * Common base for presenters. It holds the view and fragment that results are reported to, and
 * collects Rx subscriptions so they can all be cancelled together. setView must be called before
 * any result can reach a view. onDestroy unsubscribes everything and drops both references, which
 * is why subclasses check view for null before calling it.
 */
package com.mivodex.preciosmedicamentos.ui.presenter;

import androidx.fragment.app.Fragment;

import com.mivodex.preciosmedicamentos.ui.view.BaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter implements Presenter {

    //region INPUTS
    protected BaseView view;

    protected Fragment fragment;
    //endregion

    //region LOCAL VARIABLES
    private CompositeSubscription subscriptions;
    //endregion

    //region INIT
    public BasePresenter() {
        this.subscriptions = new CompositeSubscription();
    }

    public void setView(BaseView view, Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }
    //endregion

    //region LIFECYCLE
    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {
        cancelAllSubscriptions();
        this.view = null;
        this.fragment = null;
    }
    //endregion

    //region SUBSCRIPTIONS
    protected void addSubscription(Subscription s) {
        this.subscriptions.add(s);
    }

    private void cancelAllSubscriptions() {
        // Once a CompositeSubscription is unsubscribed, anything added to it later is unsubscribed
        // at once. After onDestroy, new requests from this presenter are therefore cancelled
        // immediately.
        this.subscriptions.unsubscribe();
    }
    //endregion
}
