package com.mivodex.preciosmedicamentos;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and drives screens the way a user sees them.
 */
public class ScreenHelper {

    /**
     * The texts of the views with this id in the rows that a list shows.
     */
    public static List<String> texts(ViewGroup list, int textViewId) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textViewId);
            if (text != null)
                texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * The first view of this class below the given one, the view itself included.
     */
    public static <T extends View> T find(View view, Class<T> viewClass) {
        if (viewClass.isInstance(view))
            return viewClass.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), viewClass);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Draws a second of frames, so that animations that advance while drawing can end.
     */
    public static void drawFrames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }
}
