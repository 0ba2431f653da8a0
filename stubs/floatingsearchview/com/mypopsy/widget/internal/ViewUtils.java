/*
 * Stand-in for com.mypopsy.widget.internal.ViewUtils (the FloatingSearchView library is not
 * served here).
 */
package com.mypopsy.widget.internal;

import android.content.res.Resources;
import android.util.TypedValue;

public class ViewUtils {

    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
