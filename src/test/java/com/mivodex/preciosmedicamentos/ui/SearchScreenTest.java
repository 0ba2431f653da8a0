package com.mivodex.preciosmedicamentos.ui;

import static com.mivodex.preciosmedicamentos.BackendRule.waitUntil;
import static com.mivodex.preciosmedicamentos.ScreenHelper.find;
import static com.mivodex.preciosmedicamentos.ScreenHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivodex.preciosmedicamentos.BackendRule;
import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.ScreenHelper;
import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.model.SearchHistoryModel;
import com.mivodex.preciosmedicamentos.ui.activity.MainActivity;
import com.mivodex.preciosmedicamentos.ui.activity.MedsListActivity;
import com.mypopsy.widget.FloatingSearchView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The search screen: suggestions as the user types, the history, and starting a search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /**
     * backend.server is read in the suggestion test to check how many times a search was recorded.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Kept so that a test can drive the lifecycle through to destroy.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity activity;
    private FloatingSearchView searchView;
    private RecyclerView suggestionList;

    @Before
    public void openSearchScreen() {
        // The history shown is filtered by type: with product selected only the first entry shows,
        // and with laboratory selected only the second.
        App.businessManager.addSearchHistoryItem("Aspirina", "product", false).subscribe();
        App.businessManager.addSearchHistoryItem("Bayer", "laboratory", true).subscribe();
        // Flushes main-looper work the two inserts may have queued, before the screen reads the
        // history.
        shadowOf(Looper.getMainLooper()).idle();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        searchView = activity.findViewById(R.id.fragment_search_search_view);
        // The first RecyclerView found under the search view is its suggestion list.
        suggestionList = find(searchView, RecyclerView.class);
        // Enters search mode, which makes the suggestion list visible and focuses the text field;
        // without this call the list stays hidden.
        searchView.setActivated(true);
    }

    private List<String> suggestions() {
        return texts(suggestionList, R.id.item_suggestion_name);
    }

    private void type(String text) {
        // setText on the search view sets its inner EditText, whose text watchers start the
        // suggestion lookup.
        searchView.setText(text);
    }

    /**
     * With product selected, three letters replace the history with backend suggestions, which
     * show each word capitalised, unlike the names on the list screen. Switching to laboratory
     * changes both the suggestions and the history that shows for an empty field.
     */
    @Test
    public void typingShowsTheSelectedTypesSuggestions() {
        assertEquals(Collections.singletonList("Aspirina"), suggestions());

        type("ibu");
        waitUntil(() -> suggestions().size() > 1);
        assertEquals(Arrays.asList("Ibuprofeno Bayer 400 Mg", "Ibuprofeno Genfar 400 Mg",
                "Ibuprofeno Mk 600 Mg", "Ibuprofeno Infantil Genfar", "Ibuprofeno La Santé 800 Mg",
                "Ibuprofeno Mk Suspensión", "Ibuprofeno Forte Pfizer"), suggestions());

        ((RadioGroup) activity.findViewById(R.id.fragment_search_options)).check(R.id.fragment_search_options_lab);
        type("bay");
        waitUntil(() -> suggestions().equals(Collections.singletonList("Bayer")));

        type("");
        assertEquals(Collections.singletonList("Bayer"), suggestions());
        // The history row is told apart by its ic_history icon, checked through the resource id
        // the drawable was made from.
        ImageView icon = find(suggestionList.getChildAt(0), ImageView.class);
        assertEquals(R.drawable.ic_history, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Two characters send no request: after 700 ms of real time the history is still shown.
     * Clearing from the menu empties the field and brings the history back at once, with no wait.
     */
    @Test
    public void twoCharactersAskNothingAndTheClearButtonShowsTheHistory() throws InterruptedException {
        type("ib");
        Thread.sleep(700);
        assertEquals(Collections.singletonList("Aspirina"), suggestions());

        type("ibu");
        waitUntil(() -> suggestions().size() > 1);
        searchView.getMenu().performIdentifierAction(R.id.menu_clear, 0);
        assertEquals("", searchView.getText().toString());
        assertEquals(Collections.singletonList("Aspirina"), suggestions());
    }

    /**
     * The 700 ms sleep lets the suggestion lookup be posted; the activity is then destroyed and
     * the posted work is run, and the test passes as long as nothing throws.
     */
    @Test
    public void leavingWhileASuggestionRequestIsPostedDoesNotCrash() throws InterruptedException {
        type("ibu");
        Thread.sleep(700);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Child 2 is the third suggestion. A picked suggestion is saved as a suggestion, counted once
     * by the backend and logged as an analytics search event; the count arrives later, hence the
     * wait.
     */
    @Test
    public void pickingASuggestionRecordsItAndOpensItsMedicines() {
        type("ibu");
        waitUntil(() -> suggestions().size() > 1);
        suggestionList.getChildAt(2).performClick();

        assertSearchStarted("Ibuprofeno Mk 600 Mg", true);
        waitUntil(() -> backend.server.getSearchCount("Ibuprofeno Mk 600 Mg", "product") == 1);
        assertEquals("search item_category=product item_name=Ibuprofeno Mk 600 Mg",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    /**
     * Typed text submitted through the keyboard search action is saved as not a suggestion, and at
     * that moment it has no backend count and no analytics event.
     */
    @Test
    public void submittingTypedTextRecordsItAndOpensItsMedicines() {
        type("paracetamol");
        // onEditorAction with IME_ACTION_SEARCH reaches the search listener set on the field.
        find(searchView, EditText.class).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertSearchStarted("paracetamol", false);
        assertEquals(0, backend.server.getSearchCount("paracetamol", "product"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
    }

    private void assertSearchStarted(String search, boolean wasSuggestion) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(search, started.getStringExtra("query"));
        // The type is product because none of the tests that call this helper changes the type
        // option.
        assertEquals("product", started.getStringExtra("type"));
        // Starting a search leaves search mode.
        assertFalse(searchView.isActivated());

        List<SearchHistoryModel> history = new ArrayList<>();
        // The subscription may deliver later, so the list is filled from the callback and polled.
        // Index 0 must be the new search, ahead of the two entries seeded in openSearchScreen.
        App.businessManager.getAllSearchHistory().subscribe(model -> history.addAll(model.getList()));
        waitUntil(() -> !history.isEmpty());
        assertEquals(search, history.get(0).getSearch());
        assertEquals(wasSuggestion, history.get(0).isWasSuggestion());
    }

    /**
     * With no active network, typing three letters shows the no_internet toast.
     */
    @Test
    public void offlineShowsTheNoInternetMessage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        type("ibu");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    /**
     * With search mode on, the first tap on the icon only leaves search mode; the second tap, with
     * search mode off, opens the navigation drawer.
     */
    @Test
    public void theIconLeavesSearchModeThenOpensTheDrawer() {
        ImageView icon = find(searchView, ImageView.class);
        icon.performClick();
        assertFalse(searchView.isActivated());

        icon.performClick();
        DrawerLayout drawer = find(activity.getWindow().getDecorView(), DrawerLayout.class);
        // The drawer reaches its open state through animated frames, so frames are drawn before
        // isDrawerOpen is checked.
        ScreenHelper.drawFrames(activity.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
