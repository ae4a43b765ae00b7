/*
 * Shows a full-screen in-app browser whose start address comes from a web service. onCreate wires
 * the toolbar buttons and the WebView, then calls callData, which either shows the no-internet
 * panel or asks the service for a record list through getUrlCall. A successful reply passes one
 * entry's URL to initWebView, which enables JavaScript, installs MywebViewClient and hands the
 * address to CheckUrlStatus. CheckUrlStatus probes the address on a background thread and loads it
 * only if the server answers 200; otherwise it loads a blank page. MywebViewClient then routes
 * in-page link navigation, sending some prefixes to other apps, and returns empty responses for
 * requests whose URL contains a listed ad or tracker name, while the progress bar and the error
 * counter total are shared by all these callbacks.
 */
package com.DrareRex.historyingujarati10;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebBrowserActivity extends Activity {

    WebView webView;
    ProgressBar progressBar;
    LinearLayout llNoInternet;
    Button btnRetry,btnForward,btnBack,btnRefresh;
    /**
     * Counts error callbacks that arrive while checkInternetConnection reports no network.
     * onReceivedHttpError and onReceivedError both raise it, and nothing in this class resets it,
     * so the second such error closes the screen, even on a later page.
     */
    int total = 0;
    AdView adView;
    /**
     * Record identifier sent to getUrlOfID; the reply's list is then read by position in
     * getUrlCall, not matched against this value.
     */
    public static final String ID = "1";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole activity window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_webbrowser);
        adView = findViewById(R.id.adView);
        // Both devices are registered as test devices, so ads shown on them are served as test
        // ads. One id is written inline and the other is read from string resources.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.test_device_id))
                .build();
        adView.loadAd(adRequest);
        btnForward = findViewById(R.id.btn_fwd);
        btnForward.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // canGoForward and canGoBack read the WebView's own history, which onBackPressed
                // clears; at either end of the history the button only shows a toast.
                if (webView.canGoForward()){
                    webView.goForward();
                }else{
                    Toast.makeText(getApplicationContext(),"Reached to the Maximum", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btnBack = findViewById(R.id.btn_bck);
        btnBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }else{
                    Toast.makeText(getApplicationContext(),"Reached to the Minimum", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btnRefresh = findViewById(R.id.btn_ref);

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This id check holds whenever the listener runs, since the listener is attached
                // only to btnRefresh.
                if (v.getId() == R.id.btn_ref) {
                    // When offline, callData is used instead of reload so the WebView is hidden
                    // and the retry panel appears. When online, the current page is reloaded as it
                    // is, without a new lookup from the web service.
                    if(!checkInternetConnection()){
                        callData();

                    }else{
                        webView.reload();
                        Toast.makeText(getApplicationContext(), "Refreshing", Toast.LENGTH_SHORT).show();

                    }
                }
            }

        });
        // webView, progressBar and llNoInternet must all be assigned before the callData call
        // below, because callData switches their visibility straight away.
        webView = findViewById(R.id.webView);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        // A plain client keeps link clicks inside the WebView until initWebView replaces it with
        // MywebViewClient once the start URL is known.
        webView.setWebViewClient(new WebViewClient());
        // Consuming the long press by returning true, together with setLongClickable(false), stops
        // the page from opening the long-press selection or context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return (true);
            }
        });

        webView.setLongClickable(false);

        progressBar = findViewById(R.id.progressBar);
        llNoInternet = findViewById(R.id.llNoInternet);

        // Starts the first lookup; the retry and refresh buttons later reuse this same entry
        // point.
        callData();

        btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callData();
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Hand downloads over to an external app
                Uri uri=Uri.parse(url);
                Intent intent=new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Clears history, form data and the cache (true also deletes the cache files on disk)
        // before destroy, so nothing of the session stays behind. The WebView cannot be used after
        // destroy, so finish follows at once. The error handlers also call this method once total
        // reaches 2.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.destroy();
        finish();
    }

    /**
     * Chooses between the browser view and the no-internet panel using checkInternetConnection.
     * Only the connected branch starts the network lookup, so in that branch the progress bar
     * stays visible until one of getUrlCall's callbacks hides it.
     */
    public void callData() {
        if (checkInternetConnection()) {

            webView.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            getUrlCall();

        } else {

            webView.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Retrofit's enqueue runs the request off the main thread and, on Android, delivers onResponse
     * or onFailure on the main thread, so both callbacks can change views directly.
     */
    private void getUrlCall() {
        WebServicecall webServicecall = ServiceGenerator.createService(WebServicecall.class);
        Call<GetUrl> urlCall = webServicecall.getUrlOfID(ID);
        urlCall.enqueue(new Callback<GetUrl>() {
            @Override
            public void onResponse(Call<GetUrl> call, Response<GetUrl> response) {
                // The bar is hidden before the body is checked, so it is already gone when an
                // error toast appears.
                progressBar.setVisibility(View.GONE);
                // A non-2xx response reaches here with a null body and is shown as a failure.
                GetUrl data = response.body();
                if (data == null) {
                    Toast.makeText(WebBrowserActivity.this, "Some error occurred please try again", Toast.LENGTH_LONG).show();
                } else if (data.status) {
                    // A true status selects the URL of the element at index 13 of data.data. For
                    // example, a list of 20 entries yields the v_url of the fourteenth entry,
                    // which initWebView then probes and loads.
                    initWebView(data.data.get(13).v_url);
                } else {
                    // A false status shows the service's own msg text, and no page is loaded.
                    Toast.makeText(WebBrowserActivity.this, data.msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetUrl> call, Throwable t) {
                // onFailure covers transport problems such as no connection or a body that cannot
                // be converted. The bar is hidden and the same toast as for a null body is shown.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(WebBrowserActivity.this, "Some error occurred please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String webUrl) {

        // The settings change the WebSettings object the WebView keeps, so they apply to every
        // later load, including pages reached through MywebViewClient.
        final WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        // A View holds only one OnKeyListener, so each initWebView call replaces the listener set
        // by the previous call.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-down events are passed on; back closes the screen
                boolean flag = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // finish closes the activity directly, without the history and cache
                            // clean-up that onBackPressed performs.
                            finish();
                            break;
                    }
                    flag = false;
                }
                return flag;

            }
        });
        // From here on MywebViewClient decides each in-page link navigation and checks each
        // resource request against the blocked list.
        webView.setWebViewClient(new MywebViewClient());
        if (!webUrl.equalsIgnoreCase("")) {
            if (!webUrl.contains("http")) {

                new CheckUrlStatus().execute("http://" + webUrl);


            } else {

                new CheckUrlStatus().execute(webUrl);


            }
        } else {

            Toast.makeText(this, "Url Not Found", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Probes one URL on a background thread, then loads either that URL or a blank page on the
     * main thread. An AsyncTask instance can be executed only once, so every caller creates a new
     * instance.
     */
    class CheckUrlStatus extends AsyncTask<String, Void, Void> {
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes results from
         * doInBackground visible to onPostExecute, so no locking is used.
         */
        boolean result = false;
        String webUrl = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(String... strings) {
            // Only the first argument is used; the field keeps it so onPostExecute can load the
            // same address.
            webUrl = strings[0];
            ConnectivityManager connec =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the mobile and Wi-Fi networks are looked up. Other transports are not counted,
            // so result stays false without any request being made.
            NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // isConnectedOrConnecting also accepts a network that is still connecting, which is a
            // looser test than the isConnected check in checkInternetConnection.
            if (
                    (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) ||
                            (wifiInfo != null && wifiInfo.isConnectedOrConnecting())) {


                try {
                    // The connection defaults to a GET request. getResponseCode sends it and reads
                    // the status line, and disconnect then releases the connection.
                    URL u = new URL(strings[0]);
                    HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                    int statusCode = connection.getResponseCode();
                    connection.disconnect();
                    // Only exactly 200 counts as success: a 301, 304 or 404 all leave result
                    // false. Any exception also leaves it false, because the catch blocks only
                    // print the trace.
                    if (statusCode != HttpURLConnection.HTTP_OK)
                        result = false;
                    else result = true;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            } else {
                return null;
            }

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread once doInBackground has returned, so views can be changed
            // here.
            super.onPostExecute(aVoid);

            progressBar.setVisibility(View.GONE);

            // A failed probe loads about:blank so the previous page does not stay on screen, then
            // asks the user to try again.
            if (result) {
                webView.loadUrl(webUrl);
            } else {
                webView.loadUrl("about:blank");
                Toast.makeText(WebBrowserActivity.this, "Network Problem Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks Wi-Fi, then mobile, then the active network, and stops at the first one that reports
     * isConnected. It returns false only when all three are null or not connected. For example,
     * with Wi-Fi off and mobile connected, it returns true at the second check.
     */
    public boolean checkInternetConnection() {

        boolean flag = true;

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (ni == null || !ni.isConnected()) {
            ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (ni == null || !ni.isConnected()) {
                ni = cm.getActiveNetworkInfo();
                if (ni == null || !ni.isConnected()) flag = false;
            }
        }

        return flag;

    }

    /**
     * Handles link clicks and resource loads for the WebView after initWebView installs it, and
     * counts offline errors in total.
     */
    private class MywebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false lets the WebView load the URL itself; returning true means this
            // method has dealt with it.
            boolean flag = false;

            // Shown for every clicked link; onPageFinished or CheckUrlStatus hides it again.
            progressBar.setVisibility(View.VISIBLE);

            // When offline, only a toast is shown and flag stays false, so the WebView tries the
            // URL itself and any failure reaches onReceivedError.
            if (!checkInternetConnection()) {
                Toast.makeText(WebBrowserActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

            } else if (url.startsWith("https://play.google.com")) {

                // Links with these web prefixes are handed to the system with ACTION_VIEW, so an
                // installed app or browser that matches can open them outside this WebView.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                webView.getContext().startActivity(i);
                flag = true;

            } else if (url.startsWith("https://t.me/")) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                webView.getContext().startActivity(i);
                flag = true;

            } else if (url.startsWith("https://chat.whatsapp.com")) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                webView.getContext().startActivity(i);
                flag = true;

            } else if (url.startsWith("https://8140")) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                // This prefix opens the dialer with the fixed tel: number written here, not with
                // anything taken from the clicked URL.
                i.setData(Uri.parse("tel:5550100100"));
                webView.getContext().startActivity(i);
                flag = true;

            } else if (url.startsWith("tg:msg_url")) {

                // These custom-scheme links are wrapped in try/catch because startActivity throws
                // ActivityNotFoundException when no installed app handles the scheme. In that case
                // the user gets a toast, and the link is still reported as handled.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    webView.getContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebBrowserActivity.this, "App Not Found", Toast.LENGTH_SHORT).show();
                }
                flag = true;

            } else if (url.startsWith("whatsapp://send?")) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    webView.getContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebBrowserActivity.this, "App Not Found", Toast.LENGTH_SHORT).show();
                }
                flag = true;

            } else if (url.startsWith("market://")) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    webView.getContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebBrowserActivity.this, "App Not Found", Toast.LENGTH_SHORT).show();
                }
                flag = true;

            } else if (url.startsWith("share://send?")) {
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                String sendtext = "\n" +
                        "\n" +
                        "Shared Via : http://play.google.com/store/apps/details?id=com.DrareRex.axareducation" +
                        "\n" +
                        "\n" +
                        "મને આ એપ જુદી જુદી સરકારી નોકરીની તૈયારી માટે ખુબ મદદ રૂપ બની છે એટલે હું આપને પણ મોકલું છું. તો હમણાજ ઇન્સ્ટોલ કરજો. ઇન્સ્ટોલ કરવા માટે નીચેની લીંક પર ક્લિક કરજો." + "\n" +
                        "\"http://play.google.com/store/apps/details?id=com.DrareRex.axareducation\"";

                share_intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share_intent.putExtra(Intent.EXTRA_TEXT, sendtext);
                // createChooser makes the user pick the target app each time instead of using a
                // default.
                webView.getContext().startActivity(Intent.createChooser(share_intent, "Share via"));
                flag = true;

            } else {

                // Any other link goes through the same 200-status probe as the start URL, and
                // returning true keeps the WebView from loading it directly. CheckUrlStatus then
                // calls loadUrl, and a loadUrl call is not itself routed back through this method.
                new CheckUrlStatus().execute(url);
                flag = true;

            }
            return flag;
        }

        // Answers requests to known ad and tracking hosts with an empty response
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Requests whose URL contains the quoted phrase skip the blocked-list scan.
            if (!url.contains("Axar Education")) {

                try {
                    // Matching is by substring anywhere in the URL, not by host. For example, the
                    // entry "adclick" also blocks a page whose path or query contains that word.
                    // The array is rebuilt for every intercepted request.
                    String blockedHosts[] = {
                            "adgebra", "googleadservices", "adclick", "googleads", "infolink", "ade.clmbtech.com", "eklam.rfsl.se", "reklama.mironet.cz", "reklama.reflektor.cz",
                            "reklamcsere.hu", "reklame.unwired-i.net", "reklamer.com.ua", "relevanz10.de", "relmaxtop.com", "remotead.cnet.com", "republika.onet.pl", "retargeter.com",
                            "revenue.net", "revenuedirect.com", "revsci.net", "revstats.com", "richmails.com", "richmedia.yimg.com", "richwebmaster.com", "rightstats.com",
                            "rlcdn.com", "rle.ru", "rmads.msn.com", "rmedia.boston.com", "roar.com", "robotreplay.com", "roia.biz", "rok.com.com", "rose.ixbt.com", "rotabanner.com",
                            "roxr.net", "rtbpop.com", "rtbpopd.com", "ru-traffic.com", "ru4.com", "rubiconproject.com", "s.adroll.com", "s2d6.com", "sageanalyst.net", "sbx.pagesjaunes.fr",
                            "scambiobanner.aruba.it", "scanscout.com", "scopelight.com", "scorecardresearch.com", "scratch2cash.com", "scripte-monster.de", "searchfeast.com",
                            "searchmarketing.com", "searchramp.com", "secure.webconnect.net", "sedoparking.com", "sedotracker.com", "seeq.com.invalid", "sensismediasmart.com.au",
                            "seo4india.com", "serv0.com", "servedbyadbutler.com", "servedbyopenx.com", "servethis.com", "services.hearstmags.com", "serving-sys.com", "sexaddpro.de",
                            "sexadvertentiesite.nl", "sexcounter.com", "sexinyourcity.com", "sexlist.com", "sextracker.com", "sexystat.com", "sezwho.com", "shareadspace.com", "shareasale.com",
                            "sharepointads.com", "sher.index.hu", "shinystat.com", "shinystat.it", "shoppingads.com", "siccash.com", "sidebar.angelfire.com", "sinoa.com",
                            "sitebrand.geeks.com", "sitemerkezi.net", "sitemeter.com", "sitestat.com", "sixsigmatraffic.com", "skylink.vn", "slickaffiliate.com", "slopeaota.com",
                            "sma.punto.net", "smart4ads.com", "smartadserver.com", "smartbase.cdnservices.com", "smowtion.com", "snapads.com", "snoobi.com", "socialspark.com", "softclick.com.br",
                            "spacash.com", "sparkstudios.com", "specificmedia.co.uk", "specificpop.com", "spezialreporte.de", "spinbox.techtracker.com", "spinbox.versiontracker.com", "sponsorads.de",
                            "sponsorpro.de", "sponsors.thoughtsmedia.com", "spot.fitness.com", "spotxchange.com", "sprinks-clicks.about.com", "spylog.com", "spywarelabs.com", "spywarenuker.com", "spywords.com",
                            "srbijacafe.org", "srwww1.com", "starffa.com", "start.freeze.com", "stat.cliche.se", "stat.dealtime.com", "stat.dyna.ultraweb.hu", "stat.pl", "stat.su",
                            "stat.tudou.com", "stat.webmedia.pl", "stat.zenon.net", "stat24.com", "stat24.meta.ua", "statcounter.com", "static.fmpub.net", "static.itrack.it", "staticads.btopenworld.com",
                            "statistik-gallup.net", "statm.the-adult-company.com", "stats.blogger.com", "stats.cts-bv.nl", "stats.directnic.com", "stats.hyperinzerce.cz", "stats.mirrorfootball.co.uk",
                            "stats.olark.com", "stats.suite101.com", "stats.surfaid.ihost.com", "stats.townnews.com", "stats.unwired-i.net", "stats.wordpress.com", "stats.x14.eu", "stats4all.com",
                            "statsie.com", "statxpress.com", "steelhouse.com", "steelhousemedia.com", "stickyadstv.com", "suavalds.com", "subscribe.hearstmags.com", "sugoicounter.com", "superclix.de",
                            "superstats.com", "supertop.ru", "supertop100.com", "suptullog.com", "surfmusik-adserver.de", "swissadsolutions.com", "swordfishdc.com", "sx.trhnt.com", "t.insigit.com",
                            "t.pusk.ru", "taboola.com", "tacoda.net", "tagular.com", "tailsweep.co.uk", "tailsweep.com", "tailsweep.se", "takru.com", "tangerinenet.biz", "tapad.com", "targad.de",
                            "targetingnow.com", "targetnet.com", "targetpoint.com", "tatsumi-sys.jp", "tcads.net", "techclicks.net", "teenrevenue.com", "teliad.de", "text-link-ads.com", "textad.sexsearch.com",
                            "textads.biz", "textads.opera.com", "textlinks.com", "tfag.de", "theadhost.com", "theads.me", "thebugs.ws", "thecounter.com", "therapistla.com", "therichkids.com", "thrnt.com",
                            "thruport.com", "tinybar.com", "tizers.net", "tlvmedia.com", "tntclix.co.uk", "top-casting-termine.de", "top-site-list.com", "top.list.ru", "top.mail.ru", "top.proext.com",
                            "top100-images.rambler.ru", "top100.mafia.ru", "top123.ro", "top20.com", "top20free.com", "top90.ro", "topbarh.box.sk", "topblogarea.se", "topbucks.com", "topforall.com",
                            "topgamesites.net", "toplist.cz", "toplist.pornhost.com", "toplista.mw.hu", "toplistcity.com", "topmmorpgsites.com", "topping.com.ua", "toprebates.com", "topsafelist.net",
                            "topsearcher.com", "topsir.com", "topsite.lv", "topsites.com.br", "topstats.com", "totemcash.com", "touchclarity.com", "touchclarity.natwest.com", "tour.brazzers.com",
                            "tpnads.com", "track.adform.net", "track.anchorfree.com", "track.gawker.com", "trackalyzer.com", "tracker.icerocket.com", "tracker.marinsm.com", "tracking.crunchiemedia.com",
                            "tracking.gajmp.com", "tracking.internetstores.de", "tracking.yourfilehost.com", "tracking101.com", "trackingsoft.com", "trackmysales.com", "tradeadexchange.com",
                            "tradedoubler.com", "traffic-exchange.com", "traffic.liveuniversenetwork.com", "trafficadept.com", "trafficcdn.liveuniversenetwork.com", "trafficfactory.biz", "trafficholder.com",
                            "traffichunt.com", "trafficjunky.net", "trafficleader.com", "trafficsecrets.com", "trafficspaces.net", "trafficstrategies.com", "trafficswarm.com", "traffictrader.net", "trafficz.com",
                            "trafficz.net", "traffiq.com", "trafic.ro", "travis.bosscasinos.com", "trekblue.com", "trekdata.com", "trendcounter.com", "trhunt.com", "tribalfusion.com", "trix.net",
                            "truehits.net", "truehits1.gits.net.th", "truehits2.gits.net.th", "tsms-ad.tsms.com", "tubedspots.com", "tubemogul.com", "turn.com", "tvas-a.pw", "tvas-c.pw", "tvmtracker.com", "twittad.com", "tyroo.com", "uarating.com", "ukbanners.com",
                            "ultramercial.com", "ultsearch.com", "unanimis.co.uk", "untd.com", "updated.com", "urlcash.net", "us.a1.yimg.com", "usapromotravel.com", "usmsad.tom.com", "utarget.co.uk", "utils.mediageneral.net", "v1.cnzz.com",
                            "validclick.com", "valuead.com", "valueclick.com", "valueclickmedia.com", "valuecommerce.com", "valuesponsor.com", "veille-referencement.com", "ventivmedia.com", "vericlick.com",
                            "vertadnet.com", "veruta.com", "vervewireless.com", "vibrantmedia.com", "video-stats.video.google.com", "videoegg.com", "view4cash.de", "viewpoint.com", "visistat.com", "visit.webhosting.yahoo.com",
                            "visitbox.de", "visual-pagerank.fr", "visualrevenue.com", "voicefive.com", "vpon.com", "vrs.cz", "vs.tucows.com", "vungle.com", "wads.webteh.com", "warlog.info", "warlog.ru",
                            "wdads.sx.atl.publicus.com", "web-stat.com", "web.informer.com", "web2.deja.com", "webads.co.nz", "webads.nl", "webangel.ru", "webcash.nl", "webcounter.cz", "webcounter.goweb.de",
                            "webgains.com", "webmaster-partnerprogramme24.de", "webmasterplan.com", "webmasterplan.de", "weborama.fr", "webpower.com", "webreseau.com", "webseoanalytics.com", "websponsors.com",
                            "webstat.channel4.com", "webstat.com", "webstat.net", "webstats4u.com", "webtrackerplus.com", "webtraffic.se", "webtraxx.de", "webtrendslive.com", "wegcash.com",
                            "werbung.meteoxpress.com", "wetrack.it", "whaleads.com", "whenu.com", "whispa.com", "whoisonline.net", "wholesaletraffic.info", "widespace.com", "widgetbucks.com",
                            "wikia-ads.wikia.com", "window.nixnet.cz", "wintricksbanner.googlepages.com", "witch-counter.de", "wlmarketing.com", "wmirk.ru", "wonderlandads.com", "wondoads.de",
                            "woopra.com", "worldwide-cash.net", "wtlive.com", "www-banner.chat.ru", "www-google-analytics.l.google.com", "www.banner-link.com.br", "www.dnps.com", "www.kaplanindex.com",
                            "www.money4exit.de", "www.photo-ads.co.uk", "www1.gto-media.com", "www8.glam.com", "x-traceur.com", "x6.yakiuchi.com", "xchange.ro", "xclicks.net", "xertive.com",
                            "xg4ken.com", "xiti.com", "xplusone.com", "xponsor.com", "xq1.net", "xrea.com", "xtendmedia.com", "xtremetop100.com", "xxxcounter.com", "xxxmyself.com",
                            "y.ibsys.com", "yab-adimages.s3.amazonaws.com", "yabuka.com", "yadro.ru", "yesads.com", "yesadvertising.com", "yieldads.com", "yieldlab.net", "yieldmanager.com",
                            "yieldmanager.net", "yieldtraffic.com", "yoc.mobi", "yoggrt.com", "z5x.net", "zangocash.com", "zanox-affiliate.de", "zanox.com", "zantracker.com", "zedo.com",
                            "zencudo.co.uk", "zenkreka.com", "zenzuu.com", "zeus.developershed.com", "zeusclicks.com", "zintext.com","zmedia.com"
                    };
                    int i=0;
                    // Any exception raised inside the loop is caught below and the request is
                    // passed on unchanged.
                    while(i<blockedHosts.length) {
                        // The first matching entry ends the scan, and the request gets an empty
                        // text/plain body in place of the real one.
                        if (url.contains(blockedHosts[i])) {
                            try {
                                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                            } catch (Exception e) {
                                return super.shouldInterceptRequest(view, url);
                            }
                        }
                        i++;
                    }
                } catch (Exception ex) {
                    return super.shouldInterceptRequest(view, url);
                }
            }
            // URLs that match no entry reach the default implementation, which returns null, so
            // the WebView fetches them normally.
            return super.shouldInterceptRequest(view, url);
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP errors received while online are left as they are. Only when
            // checkInternetConnection reports offline is the page blanked and total raised.
            super.onReceivedHttpError(view, request, errorResponse);

            if (!checkInternetConnection()) {
                Toast.makeText(WebBrowserActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                view.loadUrl("about:blank");
                // total is shared with onReceivedError. For example, one HTTP error followed by
                // one load error while offline makes total 2, and the screen closes through
                // onBackPressed.
                total++;
                if (total >= 2) {
                    onBackPressed();
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Uses the same offline test and counter as onReceivedHttpError, so errors from either
            // callback count toward the same limit of 2.
            if (!checkInternetConnection()) {
                Toast.makeText(WebBrowserActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                view.loadUrl("about:blank");
                total++;
                if (total >= 2) {
                    onBackPressed();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar shown by shouldOverrideUrlLoading or CheckUrlStatus once any page
            // finishes, including about:blank.
            progressBar.setVisibility(View.GONE);


        }

    }
}
