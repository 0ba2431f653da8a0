/*
 * Inflates dialog_base, binds its views, wires the yes and no buttons to overridable handlers and
 * then calls initView. Both default handlers only close the dialog, and the bindings are released
 * when the view is destroyed.
 */
package com.mivodex.preciosmedicamentos.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mivodex.preciosmedicamentos.R;

/**
 * A prompt with an animation, a message and yes / no buttons. The never button stays hidden
 * unless a subclass shows it. Subclasses fill the views in initView or onViewCreated.
 */
public class BaseDialog extends DialogFragment {

    LottieAnimationView animationView;
    TextView messsageView;
    Button yesButton;
    Button noButton;
    Button neverButton;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_base, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bindings made on v.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are set before initView runs, so a subclass can replace them there; the
        // never button gets no listener here.
        yesButton.setOnClickListener(v -> onYesButtonClicked());
        noButton.setOnClickListener(v -> onNoButtonClicked());
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on each destroyed view, pairing with the bind in onCreateView.
        unbinder.unbind();
    }

    protected void initView() {
    }

    protected void onYesButtonClicked() {
        dismiss();
    }

    protected void onNoButtonClicked() {
        dismiss();
    }
}
