/*
 * Tests the browser screen against a real HTTP server on a free local port. The URL lookup reaches
 * it through Retrofit, and a chosen address on it that answers 404 ends in the network-problem
 * toast. Each test sets reply, opens the screen and uses waitFor to run the main looper until
 * background results arrive. Connectivity is faked with setOnline, and the WebViewClient, key and
 * download listeners are taken from the WebView and called directly. Server handler threads write
 * requests and read reply while the test thread does the opposite, hence the concurrent list and
 * the volatile field.
 */
package com.DrareRex.historyingujarati10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    private HttpServer server;
    private String base;
    /** The URL service's reply; /page answers 200, any other path 404. */
    private volatile String reply;
    /**
     * Paths of requests that reached a handler; only the two contexts record, so 404 answers leave
     * no entry.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back below; a backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/get_urls.php/", exchange -> send(exchange, reply));
        server.createContext("/page", exchange -> send(exchange, "<html></html>"));
        server.start();
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        // The field is static, so each test points it back here first; failedLookups changes it in
        // the middle of the test.
        ServiceGenerator.API_BASE_URL = base;
    }

    private void send(HttpExchange exchange, String body) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is the byte count of the UTF-8 body, not its character count.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, freeing the port.
        server.stop(0);
    }

    /** A list of 14 entries whose entry 13 is the given address. */
    private static String list(String entry13) {
        StringBuilder data = new StringBuilder();
        // For example, list("x") gives 14 objects with ids "0" to "13": the last has v_url "x" and
        // the rest point at localhost/other.
        for (int i = 0; i < 14; i++) {
            data.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"v_url\":\"")
                    .append(i == 13 ? entry13 : "http://localhost/other").append("\"}");
        }
        return "{\"status\":true,\"msg\":\"ok\",\"data\":[" + data + "]}";
    }

    /** Runs the main looper until the background work of the screen shows its result. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten seconds from now; past that, the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs callbacks already posted to the main thread, such as Retrofit responses;
            // the sleep gives the server and network threads time between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // One mobile network in the connected or disconnected state. It is set both as that type's
        // entry and as the active network, so either query sees it.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(manager).setActiveNetworkInfo(mobile);
    }

    private WebBrowserActivity open() {
        // setup runs create, start and resume without an intent, so the connectivity check happens
        // before this returns.
        return Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
    }

    private static String loaded(WebBrowserActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /** Opens the screen on a list whose entry 13 is /page and waits for it to load. */
    private WebBrowserActivity openLoaded() throws InterruptedException {
        reply = list(base + "page");
        WebBrowserActivity activity = open();
        waitFor(() -> loaded(activity) != null);
        return activity;
    }

    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void opensEntry13OfTheFetchedList() throws Exception {
        reply = list(base.substring("http://".length()) + "page");
        WebBrowserActivity activity = open();
        waitFor(() -> loaded(activity) != null);
        assertEquals(base + "page", loaded(activity));
        assertTrue(requests.contains("/get_urls.php/" + WebBrowserActivity.ID));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void failedLookupsAreToasted() throws Exception {
        // Each open below starts a fresh screen; toasts are compared by the latest text, so each
        // case waits for its own message.
        reply = "{\"status\":false,\"msg\":\"No list\",\"data\":[]}";
        open();
        waitForToast("No list");

        // An empty entry 13 yields the not-found toast instead of a load.
        reply = list("");
        open();
        waitForToast("Url Not Found");

        // The request path then begins with /missing/, which neither context matches, so the
        // server answers 404 and the lookup fails.
        ServiceGenerator.API_BASE_URL = base + "missing/";
        open();
        waitForToast("Some error occurred please try again");

        ServiceGenerator.API_BASE_URL = base;
        // The lookup succeeds, but the chosen address answers 404, which gives the network-problem
        // toast and a blank page.
        reply = list(base + "missing");
        WebBrowserActivity activity = open();
        waitForToast("Network Problem Please try again.");
        assertEquals("about:blank", loaded(activity));

        // Nothing listens on port 1, so the connection fails and gives the same error toast as the
        // 404.
        ServiceGenerator.API_BASE_URL = "http://localhost:1/";
        open();
        waitForToast("Some error occurred please try again");
    }

    @Test
    public void offlineShowsThePanelAndRetryFetches() throws Exception {
        setOnline(false);
        WebBrowserActivity activity = open();
        // Offline, the panel and the toast appear before open returns, and no request reaches the
        // server.
        assertEquals(View.VISIBLE, activity.llNoInternet.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());

        setOnline(true);
        reply = list(base + "page");
        // Retry fetches again once online, and the page replaces the panel.
        activity.btnRetry.performClick();
        waitFor(() -> loaded(activity) != null);
        assertEquals(View.GONE, activity.llNoInternet.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());

        setOnline(false);
        // Refresh checks connectivity too and brings the panel back when offline.
        activity.btnRefresh.performClick();
        assertEquals(View.VISIBLE, activity.llNoInternet.getVisibility());
    }

    @Test
    public void backForwardAndRefreshButtons() throws Exception {
        WebBrowserActivity activity = openLoaded();
        activity.btnBack.performClick();
        // The shadow WebView starts with no history, so both buttons only toast; after
        // setCanGoBack, back calls goBack once.
        assertEquals("Reached to the Minimum", ShadowToast.getTextOfLatestToast());
        activity.btnForward.performClick();
        assertEquals("Reached to the Maximum", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.webView).setCanGoBack(true);
        activity.btnBack.performClick();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        activity.btnRefresh.performClick();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertEquals("Refreshing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksGoToOtherAppsOrAreCheckedAndLoaded() throws Exception {
        WebBrowserActivity activity = openLoaded();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // A true result means the WebView does not load the link itself; this one goes to another
        // app as a VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://t.me/channel"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://t.me/channel", intent.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://8140/call"));
        assertEquals("tel:5550100100", shadowOf(activity).getNextStartedActivity().getDataString());

        // A share link opens a chooser that wraps an ACTION_SEND intent.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "share://send?text=x"));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // From here on, an intent that no activity handles throws, so the tg: link ends in the
        // not-found toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tg:msg_url?url=x"));
        assertEquals("App Not Found", ShadowToast.getTextOfLatestToast());

        // A plain web address is loaded in the WebView after a background step, hence the wait.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, base + "page?next"));
        waitFor(() -> (base + "page?next").equals(loaded(activity)));

        // Offline, links return false, start nothing and only toast.
        setOnline(false);
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://t.me/channel"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listedNamesAreBlockedUnlessAxarEducation() throws Exception {
        WebBrowserActivity activity = openLoaded();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        WebResourceResponse blocked = client.shouldInterceptRequest(activity.webView, "https://cdn.zmedia.com/ad.js");
        assertEquals("text/plain", blocked.getMimeType());
        // A read() of -1 means the substitute body is empty.
        assertEquals(-1, blocked.getData().read());
        // A URL with a listed name passes when it also contains the excepted name; null tells the
        // WebView to load normally.
        assertNull(client.shouldInterceptRequest(activity.webView, "https://zmedia.com/Axar Education"));
        assertNull(client.shouldInterceptRequest(activity.webView, base + "page"));
    }

    @Test
    public void secondOfflineLoadErrorClosesTheScreen() throws Exception {
        WebBrowserActivity activity = openLoaded();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // An error while online leaves the page address as the last loaded one.
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "online", base + "page");
        assertEquals(base + "page", loaded(activity));

        setOnline(false);
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", base + "page");
        assertEquals("about:blank", loaded(activity));
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After the offline error, an HTTP error, here with a null request and response, finishes
        // the screen and destroys the WebView.
        client.onReceivedHttpError(activity.webView, null, null);
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity.webView).wasDestroyCalled());
    }

    @Test
    public void downloadsGoToAnotherApp() throws Exception {
        WebBrowserActivity activity = openLoaded();
        // The listener receives the url, user agent, content disposition, MIME type and length;
        // the VIEW intent carries only the url.
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart(base + "file.pdf", "agent", "attachment", "application/pdf", 10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(base + "file.pdf", intent.getDataString());
    }

    @Test
    public void backKeyClosesTheScreen() throws Exception {
        WebBrowserActivity activity = openLoaded();
        // View keeps its key listener in an internal ListenerInfo object with no public getter, so
        // reflection reads it.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity.webView, "mListenerInfo"), "mOnKeyListener");
        assertFalse(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());

        // A fresh screen is needed because the first one is finishing.
        activity = openLoaded();
        activity.onBackPressed();
        assertTrue(shadowOf(activity.webView).wasClearHistoryCalled());
        assertTrue(shadowOf(activity.webView).wasDestroyCalled());
        assertTrue(activity.isFinishing());
    }
}
