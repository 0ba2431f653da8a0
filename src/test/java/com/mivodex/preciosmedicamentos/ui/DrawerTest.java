/*
 * Opens the search screen, picks drawer items by their shown names and checks the screen or intent
 * each one starts, then checks the rate and update prompts that the search fragment shows. pick
 * and prompt build a fresh MainActivity and store it in main, so each intent check reads what that
 * activity started. The backend reports a newer version, so the update prompt can appear on any of
 * these starts.
 */
package com.mivodex.preciosmedicamentos.ui;

import static com.mivodex.preciosmedicamentos.BackendRule.waitUntil;
import static com.mivodex.preciosmedicamentos.ScreenHelper.find;
import static com.mivodex.preciosmedicamentos.ScreenHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivodex.preciosmedicamentos.BackendRule;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.ui.activity.AboutActivity;
import com.mivodex.preciosmedicamentos.ui.activity.DiscountActivity;
import com.mivodex.preciosmedicamentos.ui.activity.MainActivity;
import com.mivodex.preciosmedicamentos.ui.activity.MedsListActivity;
import com.mivodex.preciosmedicamentos.ui.activity.SearchHistoryActivity;
import com.mivodex.preciosmedicamentos.util.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * The drawer's destinations, and the rate and update prompts of the search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * A backend that reports version 2, above the installed version 1.
     */
    @Rule
    public BackendRule backend = new BackendRule(newerVersion());

    /**
     * The latest activity built by pick or prompt, whose started intents the tests read.
     */
    private MainActivity main;

    private static Path newerVersion() {
        try {
            // A temporary data folder holding just update.json with version 2.
            Path data = Files.createTempDirectory("backend");
            Files.write(data.resolve("update.json"), "{\"latest_version\": 2}".getBytes());
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the search screen, picks the drawer item with this name and opens the screen it
     * starts, if any.
     */
    private <T extends Activity> T pick(String item, Class<T> next) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = find(main.getWindow().getDecorView(), DrawerLayout.class);
        // The drawer's last child is its sliding panel; the item list is the first RecyclerView
        // inside it, and the row is picked by the position of its name among the shown rows.
        RecyclerView items = find(drawer.getChildAt(drawer.getChildCount() - 1), RecyclerView.class);
        items.getChildAt(texts(items, R.id.material_drawer_name).indexOf(item)).performClick();
        // Running the looper lets the click's handlers start the next screen before its intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // A null class is for items that start a chooser or an outside app, which the caller reads
        // from main.
        if (next == null)
            return null;
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(next, started).setup().get();
    }

    @Test
    public void theHistoryListsSearchesNewestFirstReRunsOneAndClearsAll() throws InterruptedException {
        // Adds are subscribed directly; the pause gives the second one a later date, so Bayer
        // lists first.
        App.businessManager.addSearchHistoryItem("ibuprofeno", "product", false).subscribe();
        Thread.sleep(5);
        App.businessManager.addSearchHistoryItem("Bayer", "laboratory", true).subscribe();

        SearchHistoryActivity history = pick("Historial", SearchHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.fragment_search_histoy_view_recylcer);
        // Rows load asynchronously, so the looper runs until both are shown.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Bayer", "ibuprofeno"), texts(list, R.id.item_search_history_name));
        // The stored types are shown with their Spanish labels.
        assertEquals(Arrays.asList("laboratorio", "producto"), texts(list, R.id.item_search_history_type));
        assertFalse(texts(list, R.id.item_search_history_date).get(0).isEmpty());

        // Tapping a row reruns its search: the intent carries the stored query and type to
        // MedsListActivity.
        list.getChildAt(0).performClick();
        Intent rerun = shadowOf(history).getNextStartedActivity();
        assertEquals(MedsListActivity.class.getName(), rerun.getComponent().getClassName());
        assertEquals("Bayer", rerun.getStringExtra("query"));
        assertEquals("laboratory", rerun.getStringExtra("type"));

        // Cleaning asks for confirmation; the positive button of the latest dialog confirms it.
        shadowOf(history).clickMenuItem(R.id.action_clean);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getChildCount() == 0);
        // With no rows left, the empty view is shown.
        assertEquals(View.VISIBLE, history.findViewById(R.id.fragment_search_histoy_view_empty).getVisibility());
    }

    @Test
    public void theDiscountIsStoredAndAnEmptyOneRefused() {
        DiscountActivity discount = pick("Descuentos", DiscountActivity.class);
        EditText rate = discount.findViewById(R.id.activity_discount_rate);
        View save = discount.findViewById(R.id.activity_discount_save);

        // Saving an empty rate sets an error on the field and stores nothing.
        save.performClick();
        assertNotNull(rate.getError());
        assertFalse(SharedPrefs.containsPreference(SharedPrefs.Constants.DISCOUNT_RATE));

        rate.setText("15");
        save.performClick();
        assertEquals(15, SharedPrefs.loadInt(SharedPrefs.Constants.DISCOUNT_RATE, 0));
        // A valid rate is stored as a number and closes the screen.
        assertTrue(discount.isFinishing());
    }

    @Test
    public void shareRateAndContactStartTheirIntents() {
        pick("Compartir", null);
        // The started intent is the chooser; the share itself travels in its EXTRA_INTENT, with
        // the store page link at the end of the text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.mivodex.preciosmedicamentos"));

        pick("Calificar", null);
        // The market link is the first one tried, so the browser fallback was not needed.
        assertEquals("market://details?id=com.mivodex.preciosmedicamentos",
                shadowOf(main).getNextStartedActivity().getDataString());

        pick("Contacto", null);
        // Contact also opens a chooser, around a mail intent whose body includes the app version,
        // 1.0 (1).
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@mail.example", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Versión App: 1.0 (1)"));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = pick("Acerca de", AboutActivity.class);
        // The about screen shows the version name.
        assertEquals("Versión 1.0", ((TextView) about.findViewById(R.id.activity_about_version)).getText().toString());
    }

    private DialogFragment prompt(String tag) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Prompts are shown by the search fragment in its own fragment manager, so they are looked
        // up there by tag after the looper has run.
        Fragment search = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) search.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void everyTenthStartAsksForARatingUntilAnsweredYesOrNever() {
        // On the first start the counter is 1, so no rating prompt is shown.
        assertNull(prompt("RateDialog"));
        SharedPrefs.saveInt(SharedPrefs.Constants.APP_USE_COUNTER, 9);
        // Setting 9 and running onCreate again makes the counter 10, the value at which the prompt
        // shows.
        RuntimeEnvironment.getApplication().onCreate();

        prompt("RateDialog").getView().findViewById(R.id.dialog_base_no).performClick();
        // No only closes the prompt and keeps the flag, so the next start asks again.
        assertTrue(SharedPrefs.fetchBoolean(SharedPrefs.Constants.SHOW_RATE_DIALOG, true));

        prompt("RateDialog").getView().findViewById(R.id.dialog_base_never_again).performClick();
        assertFalse(SharedPrefs.fetchBoolean(SharedPrefs.Constants.SHOW_RATE_DIALOG, true));
        // Never clears the flag, and the prompt stays away.
        assertNull(prompt("RateDialog"));

        SharedPrefs.saveBoolean(SharedPrefs.Constants.SHOW_RATE_DIALOG, true);
        prompt("RateDialog").getView().findViewById(R.id.dialog_base_yes).performClick();
        assertEquals("market://details?id=com.mivodex.preciosmedicamentos",
                shadowOf(main).getNextStartedActivity().getDataString());
        // Yes opens the store page and clears the flag too.
        assertFalse(SharedPrefs.fetchBoolean(SharedPrefs.Constants.SHOW_RATE_DIALOG, true));
    }

    @Test
    public void aNewerVersionOnTheBackendShowsTheUpdatePrompt() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment search = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame);
        // The version check answers asynchronously, so the looper runs until the update prompt has
        // been added.
        waitUntil(() -> search.getChildFragmentManager().findFragmentByTag("UpdateDialog") != null);
        DialogFragment update = (DialogFragment) search.getChildFragmentManager().findFragmentByTag("UpdateDialog");
        // Running the looper once more lets the prompt's view be created before its button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        update.getView().findViewById(R.id.dialog_base_yes).performClick();
        // Yes on the update prompt opens the store page.
        assertEquals("market://details?id=com.mivodex.preciosmedicamentos",
                shadowOf(main).getNextStartedActivity().getDataString());
    }
}
