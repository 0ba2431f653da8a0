/*
 * Loads one medicine's prospect into a WebView. The search text and laboratory from newInstance go
 * to ProspectPresenter once the view exists, and the answer either loads a URL into the web view
 * or replaces it with an error text.
 */
package com.mivodex.preciosmedicamentos.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.presenter.ProspectPresenter;
import com.mivodex.preciosmedicamentos.ui.view.ProspectView;

/**
 * Shows the prospect of one medicine, or why it can't be shown.
 */
public class ProspectFragment extends BaseFragment implements ProspectView {

    @BindView(R.id.fragment_prospect_web)
    WebView webView;
    @BindView(R.id.fragment_prospect_progress)
    ProgressBar progressBar;
    @BindView(R.id.fragment_prospect_error)
    TextView viewError;

    /**
     * Arguments survive fragment re-creation, unlike constructor values.
     */
    public static ProspectFragment newInstance(String search, String lab) {
        Bundle args = new Bundle();
        args.putString("search", search);
        args.putString("lab", lab);
        ProspectFragment fragment = new ProspectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so BaseFragment's lifecycle forwarding finds a presenter.
        presenter = new ProspectPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_prospect, container, false);
        // The returned unbinder is released by BaseFragment.onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets its view before getProspect is started.
        presenter.setView(this, this);
        // Links in the prospect open inside this view.
        webView.setWebViewClient(new WebViewClient());

        ((ProspectPresenter) presenter).getProspect(getArguments().getString("search"),
                getArguments().getString("lab"));
    }

    @Override
    public void onProspectFound(String url) {
        progressBar.setVisibility(View.GONE);
        // The web view stays visible here; only showError hides it.
        webView.loadUrl(url);
    }

    @Override
    public void onProspectError(String message) {
        // A missing prospect and a general failure look the same to the user.
        showError(message);
    }

    @Override
    public void showError(String message) {
        progressBar.setVisibility(View.GONE);
        // Hiding the web view leaves only the error text, even if a page had loaded before.
        webView.setVisibility(View.GONE);
        viewError.setText(message);
        viewError.setVisibility(View.VISIBLE);
    }
}
