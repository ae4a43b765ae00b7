/*
 * Drives the main screen under Robolectric. It launches the screen from the manifest's launcher
 * entry, taps its rows, the drawer toggle and the Go button, and checks the intents the screen
 * starts. Each tap is read back through started(), which pops the next intent from the activity's
 * shadow queue, so assertions must follow the order of the taps. Drawer motion is advanced by
 * settle. The store-or-browser fallback is forced by making unresolvable intents fail.
 */
package com.DrareRex.historyingujarati10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Starts the launcher activity of the manifest, as a device does. */
    static MainActivity launch() throws Exception {
        // The package manager resolves the launch intent from the manifest, the class is loaded by
        // name, and setup runs create, start and resume. The cast fails if the launcher is not
        // MainActivity. Start.java reuses this method to run the app.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (MainActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Before
    public void setUp() throws Exception {
        activity = launch();
    }

    private Intent started() {
        // Returns null when nothing was started; each call consumes one intent, so the next call
        // sees the following one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** Nothing is drawn here, so the drawer's slide is stepped by hand. */
    private void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms give the drawer about one second of looper time, and computeScroll
        // advances its slide each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void startsFromManifestWithToolbarGoAndRows() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AxarSoftApp);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertTrue(activity.getSupportActionBar() != null);
        for (View view : new View[]{activity.txtGo, activity.llMoreApp, activity.llRate, activity.llShare,
                activity.llFacebook, activity.llInstagram, activity.llTelegram, activity.llTwitter, activity.llGk}) {
            assertTrue(view.isShown());
        }
    }

    @Test
    public void toolbarToggleOpensDrawerAndItemRunsItsActionAndClosesIt() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ArrayList<View> toggle = new ArrayList<>();
        // While the drawer is closed, the toggle's navigation button carries the drawer_open text
        // as its content description, which is how it is found here.
        activity.findViewById(R.id.toolbar).findViewsWithText(toggle, activity.getString(R.string.drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        ListView items = activity.findViewById(R.id.fragment_navigation_drawer);
        // Row 5 starts a share, as the ACTION_SEND intent shows; the same click closes the drawer
        // through FragmentDrawer's item handler.
        items.performItemClick(items.getChildAt(5), 5, 5);
        assertEquals(Intent.ACTION_SEND, started().getAction());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void linkRowsViewTheirAddresses() {
        // Rows and addresses are paired by index.
        View[] rows = {activity.llFacebook, activity.llInstagram, activity.llTelegram, activity.llTwitter, activity.llGk};
        int[] addresses = {R.string.fb_app, R.string.ins_app, R.string.tg_app, R.string.tw_app, R.string.gk_app};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertView(activity.getString(addresses[i]), started());
        }
    }

    @Test
    public void shareSendsTheAppLink() {
        activity.llShare.performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The shared text is a fixed heading, a blank line, then the share_app string.
        assertEquals("Brightpath Studio App Link\n\n" + activity.getString(R.string.share_app),
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreAppsOpenTheStoreOrElseTheBrowser() {
        activity.llRate.performClick();
        Intent rate = started();
        assertView(activity.getString(R.string.str_rate), rate);
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Masking limits the check to these three flags, so other flags on the intent do not fail
        // it.
        assertEquals(flags, rate.getFlags() & flags);
        activity.llMoreApp.performClick();
        assertView(activity.getString(R.string.developer_id), started());

        // Only a browser is installed: the market:// addresses have no handler.
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With checking on, starting an intent that no installed activity handles throws, so both
        // rows must fall back to the browser addresses asserted below.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.llRate.performClick();
        assertView(activity.getString(R.string.rate_app), started());
        activity.llMoreApp.performClick();
        assertView(activity.getString(R.string.str_more_applink), started());
    }

    @Test
    public void goOpensTheBrowserAndFinishes() {
        activity.txtGo.performClick();
        assertEquals(WebBrowserActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
