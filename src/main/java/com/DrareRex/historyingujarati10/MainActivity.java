/*
 * Home screen that locks itself to portrait, links a navigation drawer and a set of layout rows to
 * outside links, and hands off to the web browser screen. onCreate first inflates the layout, then
 * init looks up the views and the drawer fragment, and only after that are the drawer and click
 * listeners attached, because those steps use the fields init fills. Each row and each drawer
 * position calls the same small helper, which starts an ACTION_VIEW or ACTION_SEND intent built
 * from a string resource, so a row and its matching drawer entry always open the same target.
 */
package com.DrareRex.historyingujarati10;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {

    LinearLayout llMoreApp, llRate, llShare, llFacebook, llInstagram, llTelegram, llTwitter, llGk;
    TextView txtGo;

    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, since findViewById only finds views once this layout is inflated.
        setContentView(R.layout.activity_main);

        setOrientation();
        init();

        // Uses the drawerFragment and mToolbar set by init; if the layout has no fragment with
        // this id, drawerFragment is null and this call throws.
        drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), mToolbar);
        // Registers this activity so that drawer taps arrive at onDrawerItemSelected.
        drawerFragment.setDrawerListener(MainActivity.this);

        // Each row listener calls the same helper as its drawer position in displayView.
        llMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreApp(); //More App In Layout
            }
        });

        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(); //Rate Our App In Layout
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp(); //Share Our App In Layout
            }
        });

        llFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fbapp(); //Facebook Page Link In Layout
            }
        });

        llInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insapp(); //Instagram Profile Link In Layout
            }
        });

        llTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tgapp(); //Telegram Channel Link In Layout
            }
        });

        llTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twapp(); //Twitter Profile Link In Layout
            }
        });

        llGk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gkapp(); //GK Link In Layout
            }
        });
    }

    /**
     * Requests portrait only when a different orientation is currently requested, so an activity
     * already set to portrait does not make the request again.
     */
    public void setOrientation() {

        int current = this.getRequestedOrientation();

        if (current != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void init() {

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);

        txtGo = findViewById(R.id.txtGo);
        llMoreApp = findViewById(R.id.llMoreApp);
        llRate = findViewById(R.id.llRate);
        llShare = findViewById(R.id.llShare);
        llFacebook = findViewById(R.id.llFacebook);
        llInstagram = findViewById(R.id.llInstagram);
        llTelegram = findViewById(R.id.llTelegram);
        llTwitter = findViewById(R.id.llTwitter);
        llGk = findViewById(R.id.llGk);

        // finish removes this screen from the back stack, so pressing Back in the browser screen
        // does not return here.
        txtGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,WebBrowserActivity.class));
                finish();
            }
        });
    }

    /**
     * Tries the developer_id URI first and falls back to str_more_applink only on
     * ActivityNotFoundException; the fallback start sits outside the try, so a second
     * ActivityNotFoundException reaches the caller.
     */
    private void moreApp() {

        try {
            // Check if Play Store app is installed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developer_id))));

        } catch (ActivityNotFoundException exception) {
            // If Play Store app is not installed, open Google Play Store in browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.str_more_applink))));
        }
    }

    private void rateApp() {

        Uri uri = Uri.parse(getString(R.string.str_rate));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the opened screen from history once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task in the recents list.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // If nothing handles the str_rate URI, the rate_app link is opened instead.
        try {
            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            // If Play Store app is not installed, open Google Play Store in browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_app))));
        }
    }

    private void shareApp() {

        // The shared text is a fixed heading line, one empty line, then the share_app string.
        String shareBody = "Brightpath Studio App Link" + "\n\n" + getString(R.string.share_app);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The plain text type lets any app that accepts shared text receive it; with no try around
        // the start, a device that has no such app throws ActivityNotFoundException.
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * This helper and the three that follow open one link each with ACTION_VIEW and have no
     * fallback, unlike moreApp and rateApp.
     */
    private void fbapp() {

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse(getString(R.string.fb_app)));
        startActivity(sendIntent);
    }

    private void insapp() {

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse(getString(R.string.ins_app)));
        startActivity(sendIntent);
    }

    private void tgapp() {

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse(getString(R.string.tg_app)));
        startActivity(sendIntent);
    }

    private void twapp() {

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse(getString(R.string.tw_app)));
        startActivity(sendIntent);
    }

    private void gkapp() {

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse(getString(R.string.gk_app)));
        startActivity(sendIntent);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    private void displayView(int position) {

        // Positions 0 to 7 map to the same helpers as the layout rows. For example, position 5
        // calls shareApp, just like llShare. Reordering the drawer's entries therefore means
        // reordering these cases.
        switch (position) {

            case 0:
                fbapp();
                break;

            case 1:
                insapp();
                break;

            case 2:
                tgapp();
                break;

            case 3:
                twapp();
                break;

            case 4:
                gkapp();
                break;

            case 5:
                shareApp();
                break;

            case 6:
                rateApp();
                break;

            case 7:
                moreApp();
                break;

            // Any other position, including a negative one, does nothing.
            default:
                break;
        }
    }


}
