/*
 * Drives the app from the splash to the search screen and saves a 540 by 960 screenshot of it. It
 * checks that each App start adds one to the use counter, and that back first leaves search mode
 * and then the screen.
 */
package com.mivodex.preciosmedicamentos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mivodex.preciosmedicamentos.BackendRule;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ui.activity.MainActivity;
import com.mivodex.preciosmedicamentos.ui.activity.SplashActivity;
import com.mypopsy.widget.FloatingSearchView;
import com.mivodex.preciosmedicamentos.util.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start, as a user opens it. The README's start command runs this class: it prints the
 * screen reached and saves a screenshot of it as target/search-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void splashLeadsToTheSearchScreen() throws IOException {
        // App.onCreate has run once for this test, so the counter reads 1.
        assertEquals(1, SharedPrefs.loadInt(SharedPrefs.Constants.APP_USE_COUNTER, 0));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds is more than the splash's 1500 ms wait, so the jump has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records the started intent without opening it, so the test builds
        // MainActivity from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.fragment_search_search_view).isShown());
        System.out.println("Pantalla alcanzada: " + main.getClass().getSimpleName() + " (búsqueda)");

        View decor = main.getWindow().getDecorView();
        // The window is measured and laid out at a fixed size first, so the draw below has bounds
        // to paint into.
        decor.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 540, 960);
        Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/search-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Captura: " + file.getAbsolutePath());
    }

    @Test
    public void secondStartCountsTwoUses() {
        // Running onCreate again counts a second start, taking the counter from 1 to 2.
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(2, SharedPrefs.loadInt(SharedPrefs.Constants.APP_USE_COUNTER, 0));
    }

    @Test
    public void backLeavesSearchModeBeforeTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FloatingSearchView searchView = main.findViewById(R.id.fragment_search_search_view);
        // Puts the search view into search mode as if the user had tapped it.
        searchView.setActivated(true);

        // The first back only ends search mode and keeps the activity open; the second one
        // finishes it.
        main.onBackPressed();
        assertFalse(searchView.isActivated());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
