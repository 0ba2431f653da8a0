/*
 * Checks suggestions, medicine lists, search statistics, the latest version and prospects against
 * a local backend that BackendRule starts for each test. It also checks how offline, error-status
 * and stopped-server cases reach the caller. Each call subscribes to an Observable and runs the
 * main looper until it ends, through call, value and message.
 */
package com.mivodex.preciosmedicamentos.business;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.mivodex.preciosmedicamentos.BackendRule;
import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.backend.BackendManager;
import com.mivodex.preciosmedicamentos.business.exceptions.NoConnectionAvailable;
import com.mivodex.preciosmedicamentos.business.model.MedModel;
import com.mivodex.preciosmedicamentos.business.model.PresModel;
import com.mivodex.preciosmedicamentos.business.model.SuggestionModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import backend.BackendServer;
import rx.Observable;

/** The five backend jobs through BusinessManager, against the replacement in stubs/backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Text the app passes on when the backend answers with an error status, both for a medicine
     * list and for a prospect.
     */
    private static final String DOWN = "Sistema no operativo actualmente.\nIntente nuevamente más tarde.";

    @Rule
    public BackendRule backend = new BackendRule();

    private final BusinessManager business = App.businessManager;
    /**
     * Prospect and version are asked of the backend manager directly, as are the raw offline
     * messages compared with the facade's.
     */
    private final BackendManager backendManager = business.getBackendManager();

    @Test
    public void suggestionsAreTheCapitalisedMatchesOfTheType() {
        List<SuggestionModel> ibu = value(business.getSuggestions("product", "ibu")).getList();
        // Suggestions come back capitalised word by word, for instance 400 Mg, while the medicine
        // list keeps 400 mg.
        assertEquals(Arrays.asList("Ibuprofeno Bayer 400 Mg", "Ibuprofeno Genfar 400 Mg", "Ibuprofeno Mk 600 Mg",
                "Ibuprofeno Infantil Genfar", "Ibuprofeno La Santé 800 Mg", "Ibuprofeno Mk Suspensión",
                "Ibuprofeno Forte Pfizer"), map(ibu, SuggestionModel::getName));
        assertTrue(ibu.get(0).isFromBackend());
        assertEquals(Arrays.asList("Bayer"),
                map(value(business.getSuggestions("laboratory", "bayer")).getList(), SuggestionModel::getName));
        // An empty answer body gives an empty list, not an error.
        assertTrue(value(business.getSuggestions("product", "xyz")).getList().isEmpty()); // empty body
    }

    @Test
    public void medListHasTheMatchesWithBestPriceAndPresentations() {
        List<MedModel> ibu = value(business.getMedList("product", "ibu")).getList();
        assertEquals(7, ibu.size());
        MedModel m = ibu.get(0);
        PresModel p = m.getPrestaciones().get(1);
        // Joining six fields with a bar compares them in one assertion; the best price is a
        // number, 9.8, while the presentation price stays text with a decimal comma, 17,40.
        assertEquals("Ibuprofeno Bayer 400 mg|Ibuprofeno|Bayer|9.8|Tabletas 400 mg x 20|17,40", String.join("|",
                m.getName(), m.getDrugs(), m.getLab(), "" + m.getBestPrice(), p.getName(), p.getPrice()));
        assertEquals(Arrays.asList("Ibuprofeno Bayer 400 mg 9.8", "Aspirina 500 mg 6.9", "Clotrimazol Bayer Crema 11.35"),
                map(value(business.getMedList("laboratory", "bayer")).getList(), x -> x.getName() + " " + x.getBestPrice()));
    }

    @Test
    public void searchStatsAreCountedByTheServer() {
        assertTrue(value(business.updateSearchStats("Ibuprofeno Bayer 400 mg", "product")));
        assertTrue(value(business.updateSearchStats("Bayer", "laboratory")));
        // The server counts each reported search by name and type, so one call per pair gives 1.
        assertEquals(1, backend.server.getSearchCount("Ibuprofeno Bayer 400 mg", "product"));
        assertEquals(1, backend.server.getSearchCount("Bayer", "laboratory"));
    }

    @Test
    public void latestVersionIsTheOneTheServerReports() throws Exception {
        assertEquals(1, value(backendManager.getLatestVersion()).getLatestVersion());
        // A second data folder holding only update.json, reporting 7, replaces the first. The new
        // server takes the same port, so the app's backend_url still reaches it unchanged.
        Path dir = Files.createDirectories(Paths.get("target/update-7"));
        Files.write(dir.resolve("update.json"), "{\"latest_version\": 7}".getBytes());
        backend.server.stop();
        backend.server = new BackendServer(dir);
        backend.server.start(backend.port);
        assertEquals(7, value(backendManager.getLatestVersion()).getLatestVersion());
    }

    @Test
    public void prospectIsTheAddressOfItsFile() {
        // The prospect comes back as the address of an HTML page on the local backend.
        assertEquals("http://127.0.0.1:8765/prospectos/ibuprofeno_bayer_400.html",
                value(backendManager.getProspect("Ibuprofeno Bayer 400 mg")).getData());
        assertEquals("http://127.0.0.1:8765/prospectos/aspirina_500.html",
                value(backendManager.getProspect("aspirina 500 mg")).getData());
    }

    @Test
    public void offlineCallsFailWithNoConnectionAvailableOrTheResolversMessages() {
        // Clearing the active network puts the device offline for the checks below.
        shadowOf(App.applicationContext.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertTrue(call(business.getSuggestions("product", "ibu")) instanceof NoConnectionAvailable);
        assertTrue(call(business.getMedList("product", "ibu")) instanceof NoConnectionAvailable);
        assertTrue(call(business.updateSearchStats("Bayer", "laboratory")) instanceof NoConnectionAvailable);
        // Called directly, the two backend jobs fail with different messages, while the facade
        // turns all three calls into NoConnectionAvailable.
        assertEquals("No network connectivity available", message(backendManager.getSuggestions("product", "ibu")));
        assertEquals("Se requiere de una conexión de Internet para realizar la acción.",
                message(backendManager.getMeds("product", "ibu")));
    }

    @Test
    public void serverErrorStatusReachesTheCallerAsAnError() {
        // An unknown search type makes the server answer with an error status.
        assertEquals(DOWN, message(business.getMedList("unknown", "ibu")));
        assertEquals("SUGGESTIONS ERROR", message(business.getSuggestions("unknown", "ibu")));
        // Cefaldol Plus is in the data without a prospect: the replacement answers 404
        assertEquals(DOWN, message(backendManager.getProspect("Cefaldol Plus")));
    }

    @Test
    public void backendDownReachesTheCallerAsAnError() {
        // With the server stopped the connection fails, and the facade passes the IOException on.
        backend.server.stop();
        assertTrue(call(business.getMedList("product", "ibu")) instanceof IOException);
        assertTrue(call(business.getSuggestions("product", "ibu")) instanceof IOException);
        assertTrue(call(business.updateSearchStats("Bayer", "laboratory")) instanceof IOException);
    }

    // Subscribes and runs the main looper until the call ends; gives the value or the error.
    // value and map also serve DatabaseTest.
    private static Object call(Observable<?> observable) {
        // out[0] holds the last value or the error, and out[1] becomes non-null once the stream
        // ends either way, which is what waitUntil polls for; waitUntil fails after five seconds
        // if the stream never ends.
        Object[] out = new Object[2];
        observable.subscribe(v -> out[0] = v, e -> out[0] = out[1] = e, () -> out[1] = true);
        BackendRule.waitUntil(() -> out[1] != null);
        return out[0];
    }

    @SuppressWarnings("unchecked")
    static <T> T value(Observable<T> observable) {
        Object result = call(observable);
        // An error here turns into a failed assertion carrying the cause.
        if (result instanceof Throwable) throw new AssertionError((Throwable) result);
        return (T) result;
    }

    private static String message(Observable<?> observable) {
        // Expects the call to fail; a value instead of a Throwable makes the cast throw.
        return ((Throwable) call(observable)).getMessage();
    }

    static <A> List<String> map(List<A> list, Function<A, String> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }
}
