/*
 * Checks how the search history store adds, updates, orders, filters, limits, keeps and clears
 * rows through BusinessManager. Every add waits a few milliseconds so each row gets a later date.
 * reopen drops the open store as a new process would, to show that rows stay in the files.
 */
package com.mivodex.preciosmedicamentos.business;

import static com.mivodex.preciosmedicamentos.business.BackendTest.map;
import static com.mivodex.preciosmedicamentos.business.BackendTest.value;
import static org.junit.Assert.*;

import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.database.RealmDatabase;
import com.mivodex.preciosmedicamentos.business.model.SearchHistoryModel;
import com.mivodex.preciosmedicamentos.business.model.SuggestionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The search history jobs through BusinessManager, on the store in the app's files folder. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Not final, because reopen replaces it with a facade built on the reopened store.
     */
    private BusinessManager business = App.businessManager;

    @Test
    public void addingTheSameSearchTwiceKeepsOneRowWithTheNewerDate() throws Exception {
        add("ibuprofeno", "product", false);
        long first = all().get(0).getLastSearchDate();
        // Same row as the first add, so its date and suggestion flag are updated instead of a row
        // being added.
        add(" ibuprofeno ", "product", true); // the row key is the trimmed search and the type
        assertEquals(1, all().size());
        assertTrue(all().get(0).getLastSearchDate() > first && all().get(0).isWasSuggestion());
        // A different type is a different row, and it lists first because it is newest.
        add("ibuprofeno", "drug", false);
        assertEquals(Arrays.asList("ibuprofeno|drug", "ibuprofeno|product"), keys());
    }

    @Test
    public void allSearchHistoryIsNewestFirst() throws Exception {
        add("ibuprofeno", "product", false);
        add("bayer", "laboratory", true);
        add("paracetamol", "drug", false);
        // Adding an existing search again moves it to the front.
        add("ibuprofeno", "product", false);
        assertEquals(Arrays.asList("ibuprofeno|product", "paracetamol|drug", "bayer|laboratory"), keys());
    }

    @Test
    public void searchHistoryOfATypeHasOnlyThatTypeNewestFirst() throws Exception {
        add("ibuprofeno", "product", false);
        add("bayer", "laboratory", false);
        add("aspirina", "product", true);
        assertEquals(Arrays.asList("aspirina", "ibuprofeno"), history("product", 10));
    }

    @Test
    public void limitCutsTheListNullOrZeroMeansAllLargerIsClamped() throws Exception {
        add("ibuprofeno", "product", false);
        add("aspirina", "product", false);
        add("omeprazol", "product", false);
        // A limit of 2 keeps the two newest of the three.
        assertEquals(Arrays.asList("omeprazol", "aspirina"), history("product", 2));
        // Zero and null both mean no limit, and 4 is more than the three rows, so each gives all
        // three.
        for (Integer limit : new Integer[] {0, null, 4})
            assertEquals("limit " + limit, 3, history("product", limit).size());
    }

    @Test
    public void aNewStoreOnTheSameFilesStillHasTheHistory() throws Exception {
        add("ibuprofeno", "product", true);
        add("bayer", "laboratory", false);
        List<String> keys = keys();
        reopen();
        assertEquals(keys, keys());
        // Index 1 is the older row, ibuprofeno, whose suggestion flag survived the reopen.
        assertTrue(all().get(1).isWasSuggestion());
    }

    @Test
    public void clearSearchHistoryAndClearDatabaseEmptyIt() throws Exception {
        add("ibuprofeno", "product", false);
        assertTrue(value(business.clearSearchHistory()));
        assertTrue(all().isEmpty());
        add("ibuprofeno", "product", false);
        assertTrue(value(business.clearDatabase()));
        // Reopening checks that clearDatabase emptied the files, not only the open store.
        reopen();
        assertTrue(all().isEmpty());
    }

    // Waits after each add so that the next one gets a later date.
    private void add(String search, String type, boolean wasSuggestion) throws InterruptedException {
        assertTrue(value(business.addSearchHistoryItem(search, type, wasSuggestion)));
        // Without this pause two adds can get the same date, and the newest-first order is not
        // fixed.
        Thread.sleep(5);
    }

    private List<SearchHistoryModel> all() {
        return value(business.getAllSearchHistory()).getList();
    }

    private List<String> keys() {
        return map(all(), m -> m.getSearch() + "|" + m.getType());
    }

    private List<String> history(String type, Integer limit) {
        return map(value(business.getSearchHistory(type, limit)).getList(), SuggestionModel::getName);
    }

    // Forgets the open store, as a new process would, and builds the facade again.
    private void reopen() throws ReflectiveOperationException {
        Field instance = RealmDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Clears the static INSTANCE field by reflection, so the next access opens the store
        // again.
        instance.set(null, null);
        business = new BusinessManager();
    }
}
