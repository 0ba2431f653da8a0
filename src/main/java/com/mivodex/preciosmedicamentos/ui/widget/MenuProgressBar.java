/*
 * Progress spinner for a menu slot: measuring always reports 48x32 dp, ignoring the parent's
 * specs, and tints the indeterminate drawable with the accent color.
 */
package com.mivodex.preciosmedicamentos.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.mypopsy.widget.internal.ViewUtils;
import com.mivodex.preciosmedicamentos.R;

public class MenuProgressBar extends ProgressBar {

    public MenuProgressBar(Context context) {
        super(context);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // This dpToPx comes from the imported widget library's ViewUtils, not the app's own class.
        int w = ViewUtils.dpToPx(48);
        int h = ViewUtils.dpToPx(32);

        setMeasuredDimension(w, h);
        // The tint is reapplied on every measure pass; SRC_IN keeps the drawable's shape and
        // replaces its color.
        getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.accent), PorterDuff.Mode.SRC_IN);
    }
}
