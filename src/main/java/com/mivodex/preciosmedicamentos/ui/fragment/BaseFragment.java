package com.mivodex.preciosmedicamentos.ui.fragment;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.mivodex.preciosmedicamentos.ui.presenter.BasePresenter;

/**
 * Base of the app's fragments: forwards the lifecycle to the presenter and releases the view
 * bindings when the view goes.
 */
public class BaseFragment extends Fragment {

    protected BasePresenter presenter;

    protected Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
