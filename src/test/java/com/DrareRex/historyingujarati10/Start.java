package com.DrareRex.historyingujarati10;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README), not a test: runs the app in Robolectric as a device does, prints the
 * main screen, taps Go and prints the address the browser screen loads from the URL server.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // A URL server must already answer at ServiceGenerator.API_BASE_URL; by default that is
        // the one in stubs/url-server.
        MainActivity main = MainActivityTest.launch();
        System.out.println("Main screen:");
        print(main.findViewById(R.id.drawer_layout));
        main.txtGo.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // next is null, and this throws, if tapping Go started nothing.
        System.out.println("Tapped Go: main screen finishing " + main.isFinishing() + ", starting " + next.getComponent().getShortClassName());
        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, next).setup().get();
        // Fails after the 10-second limit of waitFor if the list or page never loads.
        WebBrowserActivityTest.waitFor(() -> shadowOf(browser.webView).getLastLoadedUrl() != null);
        System.out.println("Browser screen loaded: " + shadowOf(browser.webView).getLastLoadedUrl());
    }

    private static void print(View view) {
        // Only visible text views are printed. Hidden rows and views without text are skipped, and
        // groups are walked in child order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
