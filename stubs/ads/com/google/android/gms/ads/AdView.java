/*
 * Stand-in for Google Mobile Ads' AdView (play-services-ads is not served here). No ad service is
 * asked: a loaded ad is a plain grey box that says "Publicidad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF37474F);
    }

    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(0xFFCFD8DC);
        setText("Publicidad");
    }

    /**
     * Releases the ad. The stand-in holds no ad content, so it only clears the box.
     */
    public void destroy() {
        setBackground(null);
        setText(null);
    }
}
