/*
 * Shows a prompt screen whose texts, button labels and links all come from the "appoint"
 * SharedPreferences, and gates two interstitial ad placements through wards. onCreate loads string
 * keys and long counters, parses the "navigate" JSON into shocked, builds conference slot settings
 * from its wilder31 and wilder32 fields, may show the hates ad at once and preloads the coloured
 * ad. The primary button opens a store page, a web link or the luxurious screen, while the
 * continue button shows the preloaded coloured ad or closes. The "username" preference is shared
 * state: onCreate, onResume and onDestroy reset it to savedUsername, the primary button swaps it
 * before opening a web link, and a later onResume finishes the activity unless it matches an
 * expected value.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class vermont extends Activity {
    String inspiringValue;
    String ayaanValue;
    String agnesValue;
    String hatesValue;
    /**
     * Counters loaded from the long preferences of the same name in onCreate. frostCount and
     * coilCount are also raised in memory whenever their stored values are raised, so the
     * in-session checks see the new value without rereading prefs.
     */
    long provCount;
    long coilCount;
    long frostCount;
    String wordpressValue;
    String cleanerValue;
    String zakirValue;
    String savedUsername;
    /**
     * Loaded from "oviyan". The primary button appends the "chaotic" string to it to build the web
     * URI.
     */
    String webUriPrefix;
    long curtainsCount;
    String ankurValue;
    private InterstitialAd interstitialAd;
    String expectedEquals;
    String kuberValue;
    String colouredValue;
    String emptyString;
    String refillValue;
    String shadyValue;
    shocked settings;
    /**
     * Reset to 0 in onCreate. The first onResume after creation brings it to 1 and skips the
     * username check.
     */
    long resumeCount;
    long puffyCount;
    String physicalValue;
    String fixtureValue;
    long correctCount;
    String cowboysValue;
    /**
     * Loaded from "lack". openStorePage uses it when no activity from refillValue's package
     * handles the market URI.
     */
    String fallbackUriPrefix;
    long valvesCount;
    /**
     * Loaded from "otis" and prefixed to the package name in openStorePage.
     */
    String marketUriPrefix;
    /**
     * Parsed from "dynamic" in onCreate and added to the web intent's flags.
     */
    int intentFlags;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String hideValue;
    String fourierValue;
    Button continueButton;
    Button primaryButton;
    String licenseValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restarting at zero makes the first resume after each creation count as the initial one.
        this.resumeCount = 0L;
        this.settings = new shocked();
        this.prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);
        this.savedUsername = this.prefs.getString("feat", "");
        this.hatesValue = this.prefs.getString("hates", "");
        this.colouredValue = this.prefs.getString("coloured", "");
        this.cleanerValue = this.prefs.getString("cleaner", "");
        this.hideValue = this.prefs.getString("hide", "");
        this.agnesValue = this.prefs.getString("agnes", "");
        this.kuberValue = this.prefs.getString("kuber", "");
        this.licenseValue = this.prefs.getString("license", "");
        this.shadyValue = this.prefs.getString("shady", "");
        this.refillValue = this.prefs.getString("refill", "");
        this.emptyString = "";
        this.fixtureValue = this.prefs.getString("fixture", "");
        this.physicalValue = this.prefs.getString("physical", "");
        this.fourierValue = this.prefs.getString("fourier", "");
        this.zakirValue = this.prefs.getString("zakir", "");
        this.ankurValue = this.prefs.getString("ankur", "");
        this.inspiringValue = this.prefs.getString("inspiring", "");
        this.wordpressValue = this.prefs.getString("wordpress", "");
        this.marketUriPrefix = this.prefs.getString("otis", "");
        this.fallbackUriPrefix = this.prefs.getString("lack", "");
        this.webUriPrefix = this.prefs.getString("oviyan", "");
        this.cowboysValue = this.prefs.getString("cowboys", "");
        this.ayaanValue = this.prefs.getString("ayaan", "");
        this.expectedEquals = this.prefs.getString("forecasts", "");
        // The stored "dynamic" string, or ayaanValue when "dynamic" is absent, must be a decimal
        // integer. Otherwise Integer.parseInt throws NumberFormatException and onCreate fails.
        this.intentFlags = Integer.parseInt(this.prefs.getString("dynamic", this.ayaanValue));
        // Puts "username" back to its baseline, the "feat" value, so the comparison in onResume
        // starts from savedUsername.
        getSharedPreferences("appoint", Context.MODE_PRIVATE).edit().putString("username", this.savedUsername).apply();
        // "navigate" must hold a JSON object for shocked. Its wilder31 is defaulted to "" before
        // hatesSlot is built from it.
        shocked settingsValue = new Gson().fromJson(this.prefs.getString("navigate", ""), shocked.class);
        this.valvesCount = this.prefs.getLong("valves", 0L);
        this.correctCount = this.prefs.getLong("correct", 0L);
        this.provCount = this.prefs.getLong("prov", 0L);
        this.puffyCount = this.prefs.getLong("puffy", 0L);
        this.curtainsCount = this.prefs.getLong("curtains", 0L);
        this.frostCount = this.prefs.getLong("frost", 0L);
        this.coilCount = this.prefs.getLong("coil", 0L);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.anchorage);
        this.primaryButton = findViewById(R.id.identifier);
        // Button labels come from "vodafone" and "ussr"; a missing key leaves the label empty.
        this.primaryButton.setText(this.prefs.getString("vodafone", ""));
        this.continueButton = findViewById(R.id.flynn);
        this.continueButton.setText(this.prefs.getString("ussr", ""));
        this.primaryButton.setOnClickListener(new PrimaryClickListener(this));
        this.continueButton.setOnClickListener(new ContinueClickListener(this));
        Button closeButton = findViewById(R.id.warehouses);
        RatingBar ratingBar = findViewById(R.id.corp);
        // The rating bar stays hidden unless the branch below makes it visible.
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));
        if (settingsValue.wilder31 == null) {
            settingsValue.wilder31 = "";
        }
        // wards is initialised here, before any of its counters or isDue are queried.
        wards.init(this);
        conference hatesSlot = new conference(settingsValue.wilder31);
        // Short-circuit order means wards.isDue runs only when every earlier check passes.
        // "frost" read from prefs equals frostCount here, since both were just loaded.
        boolean showHatesAd = wards.shownToday(this, this.hatesValue) < hatesSlot.dailyShowLimit
                && wards.clickedToday(this, this.hatesValue) < hatesSlot.dailyClickLimit
                && this.prefs.getLong("frost", 0L) < 1L
                && this.prefs.getBoolean("originals", false)
                && wards.isDue(this, this.hatesValue, hatesSlot.start, hatesSlot.interval, hatesSlot.drawLimit);

        // The first branch needs kuber's shownToday count at zero, no hates ad, no prior store
        // visit (frost < 1) and fewer than five coil showings.
        if (wards.shownToday(this, this.kuberValue) == 0L
                && !showHatesAd
                && this.frostCount < 1L
                && this.coilCount < 5L) {
            ((TextView) findViewById(R.id.creditor)).setText(this.prefs.getString("feeling", ""));
            // Only this branch shows the rating bar and the "feeling" text. Every other launch
            // shows "walt".
            ratingBar.setVisibility(View.VISIBLE);
            // Re-parsing replaces settingsValue, so the wilder32 default applied below works on
            // this fresh object.
            settingsValue = new Gson().fromJson(this.prefs.getString("navigate", ""), shocked.class);
            if (settingsValue.wilder32 == null) {
                settingsValue.wilder32 = "";
            }
            new conference(settingsValue.wilder32);
            // && binds tighter than ||, so this is true either when the first three checks all
            // pass, or when prov+puffy > 15 and valves+correct > 1. Example: prov 10, puffy 6,
            // valves 1, correct 1 gives 16 > 15 and 2 > 1, which is true whatever the first part
            // says.
            if ((!this.prefs.getBoolean("originals", false) || wards.shownToday(this, this.kuberValue) == 0L)
                    && this.valvesCount + this.correctCount > settingsValue.gadhadhar
                    && settingsValue.equals.equals(this.expectedEquals)
                    || this.provCount + this.puffyCount > 15L && this.valvesCount + this.correctCount > 1L) {
                // Hiding flynn leaves only the primary (store) button and the close button on this
                // screen.
                findViewById(R.id.flynn).setVisibility(View.GONE);
                Button identifier = findViewById(R.id.identifier);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) identifier.getLayoutParams();
                // Passing 0 removes a rule. This centers the remaining button once flynn is gone.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                identifier.setLayoutParams(params);
                this.editor = this.prefs.edit();
                // coil counts how often the continue button was hidden. After five times,
                // coilCount < 5 fails and the rating branch stops appearing.
                this.editor.putLong("coil", this.prefs.getLong("coil", 0L) + 1L);
                this.editor.apply();
                // prefs is fetched again after apply(). In-memory coilCount is raised to match the
                // stored value.
                this.prefs = getSharedPreferences("appoint", Context.MODE_PRIVATE);
                this.coilCount++;
            }
        } else {
            ((TextView) findViewById(R.id.creditor)).setText(this.prefs.getString("walt", ""));
        }

        ((TextView) findViewById(R.id.papa)).setText(this.prefs.getString("mango", ""));
        ((TextView) findViewById(R.id.cafes)).setText(this.prefs.getString("rustic", ""));
        // The hates slot loads and shows right away, using the placement and launch value from
        // wilder31's settings.
        if (showHatesAd) {
            // The network is chosen before loading, because loadAndShow and preload act on the
            // network last selected.
            wards.selectNetwork(hatesSlot.network);
            wards.loadAndShow(hatesSlot.adId, this, hatesSlot.launchValue, this.hatesValue);
        }

        // When the rating branch did not run, settingsValue is still the first parse and wilder32
        // may still be null here.
        if (settingsValue.wilder32 == null) {
            settingsValue.wilder32 = "";
        }
        conference colouredSlot = new conference(settingsValue.wilder32);
        // Only a preload happens here, without isDue. The ad is shown later, from
        // ContinueClickListener.
        if (wards.shownToday(this, this.colouredValue) < colouredSlot.dailyShowLimit
                && wards.clickedToday(this, this.colouredValue) < colouredSlot.dailyClickLimit
                && this.prefs.getLong("frost", 0L) < 1L
                && this.prefs.getBoolean("originals", false)) {
            wards.selectNetwork(colouredSlot.network);
            wards.preload(colouredSlot.adId, this, this.colouredValue);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves "username" at savedUsername so the next instance starts from the same baseline.
        getSharedPreferences("appoint", Context.MODE_PRIVATE).edit().putString("username", this.savedUsername).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the store, web page, luxurious screen or an ad raises this above 1 and
        // triggers the check below.
        this.resumeCount++;
        boolean knownReturn = false;
        if (this.resumeCount > 1L) {
            if (this.resumeCount > 1L) {
                // "username" was set to savedUsername in onCreate and may be replaced, for example
                // with agnesValue by the primary button. Staying open requires it to match
                // cleanerValue, savedUsername, or hideValue together with the shownPlacement check.
                if (getSharedPreferences("appoint", Context.MODE_PRIVATE).getString("username", "").equals(this.cleanerValue)) {
                    knownReturn = true;
                } else if (getSharedPreferences("appoint", Context.MODE_PRIVATE).getString("username", "").equals(this.hideValue)) {
                    // With the "hide" value, the return counts as known only if wards last showed
                    // the hates or coloured placement.
                    knownReturn = wards.shownPlacement.equals(this.hatesValue);
                    if (!knownReturn) {
                        knownReturn = wards.shownPlacement.equals(this.colouredValue);
                    }
                } else if (getSharedPreferences("appoint", Context.MODE_PRIVATE).getString("username", "").equals(this.savedUsername)) {
                    knownReturn = true;
                }
            }

            // On a known return, the coloured placement is kept preloaded so the continue button
            // can show it.
            if (knownReturn) {
                shocked settingsValue = new Gson().fromJson(this.prefs.getString("navigate", ""), shocked.class);
                if (settingsValue.wilder32 == null) {
                    settingsValue.wilder32 = "";
                }
                conference colouredSlot = new conference(settingsValue.wilder32);
                if (wards.shownToday(this, this.colouredValue) < colouredSlot.dailyShowLimit
                        && wards.clickedToday(this, this.colouredValue) < colouredSlot.dailyClickLimit
                        && this.prefs.getLong("frost", 0L) < 1L
                        && this.prefs.getBoolean("originals", false)) {
                    if (wards.isPreloaded(this)) {
                        // A preload for a different placement is released before loading the
                        // coloured one. A matching preload is kept as is.
                        if (!wards.preloadPlacement.equals(this.colouredValue)) {
                            wards.release(this);
                            wards.selectNetwork(colouredSlot.network);
                            wards.preload(colouredSlot.adId, this, this.colouredValue);
                        }
                    } else {
                        wards.selectNetwork(colouredSlot.network);
                        wards.preload(colouredSlot.adId, this, this.colouredValue);
                    }
                }
            }

            // Any other "username" value closes the screen. Both paths reset "username" to
            // savedUsername first.
            if (!knownReturn) {
                getSharedPreferences("appoint", Context.MODE_PRIVATE).edit().putString("username", this.savedUsername).apply();
                finish();
            } else {
                getSharedPreferences("appoint", Context.MODE_PRIVATE).edit().putString("username", this.savedUsername).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to wards. super is not called.
        wards.onResult(requestCode, resultCode, data);
    }

    // Opens the store page for the given package, preferring the configured store app.
    public void openStorePage(Context context, String appName) {
        // In this class appName is the package name passed by the primary button, so the URI is
        // marketUriPrefix followed by that package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.marketUriPrefix + appName));
        PackageManager packageManager = context.getPackageManager();
        boolean startedMarket = false;

        // Only an activity whose package equals refillValue is launched directly. The first match
        // gets the task flags and an explicit component, then the loop stops.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(this.refillValue)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                startedMarket = true;
                break;
            }
        }

        // Without a match the fallback URI is started. An ActivityNotFoundException thrown here
        // propagates to the caller, which catches it.
        if (!startedMarket) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.fallbackUriPrefix + appName)));
        }
    }

    class PrimaryClickListener implements View.OnClickListener {
        final vermont activity;
        /**
         * Parsed once, when onCreate constructs the listener, so later changes to "navigate" are
         * not seen by onClick.
         */
        shocked info = new Gson().fromJson(vermont.this.prefs.getString("navigate", ""), shocked.class);

        PrimaryClickListener(vermont activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Mirrors the rating-branch conditions in onCreate except the hates-ad check, so the
            // store link is offered while that branch can apply.
            if (wards.shownToday(this.activity, vermont.this.kuberValue) == 0L
                    && this.activity.frostCount < 1L
                    && this.activity.coilCount < 5L) {
                try {
                    // frost is raised only after openStorePage returns. If no store or browser
                    // handles the intent, the exception skips the increment and closes the activity
                    // instead.
                    vermont.this.openStorePage(this.activity, this.activity.getPackageName());
                    this.activity.editor = this.activity.prefs.edit();
                    // Once frost reaches 1, this branch and the ad checks (frost < 1) stay
                    // off on later launches.
                    this.activity.editor.putLong("frost", 1L + this.activity.prefs.getLong("frost", 0L));
                    this.activity.editor.apply();
                    vermont.this.prefs = vermont.this.getSharedPreferences("appoint", Context.MODE_PRIVATE);
                    this.activity.frostCount++;
                } catch (ActivityNotFoundException e) {
                    this.activity.finish();
                }
            } else if ((this.activity.valvesCount + this.activity.correctCount) % 2L == 0L
                    && this.info.reputation.toLowerCase().equals(vermont.this.licenseValue)
                    || this.info.reputation.toLowerCase().equals(vermont.this.shadyValue)) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(vermont.this.webUriPrefix + this.activity.prefs.getString("chaotic", "")));
                // The intent flags come from the "dynamic" preference parsed in onCreate.
                webIntent.addFlags(vermont.this.intentFlags);
                try {
                    // "username" is set to agnesValue before leaving. On return, onResume compares
                    // it with its expected values before resetting it.
                    vermont.this.getSharedPreferences("appoint", Context.MODE_PRIVATE).edit().putString("username", vermont.this.agnesValue).apply();
                    this.activity.startActivity(webIntent);
                } catch (ActivityNotFoundException e2) {
                    this.activity.finish();
                }
            } else {
                // When neither the store nor the web condition holds, the luxurious screen opens.
                this.activity.startActivity(new Intent(this.activity, luxurious.class));
            }
        }
    }

    class ContinueClickListener implements View.OnClickListener {
        final vermont activity;

        ContinueClickListener(vermont activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // "navigate" is parsed again on each click, so its current stored settings apply.
            shocked settingsValue = new Gson().fromJson(vermont.this.prefs.getString("navigate", ""), shocked.class);
            if (settingsValue.wilder32 == null) {
                settingsValue.wilder32 = "";
            }
            conference colouredSlot = new conference(settingsValue.wilder32);
            // Same gate as the coloured check in onCreate plus wards.isDue. Any failing
            // condition simply closes the activity.
            if (wards.shownToday(this.activity, vermont.this.colouredValue) < colouredSlot.dailyShowLimit
                    && wards.clickedToday(this.activity, vermont.this.colouredValue) < colouredSlot.dailyClickLimit
                    && vermont.this.prefs.getLong("frost", 0L) < 1L
                    && vermont.this.prefs.getBoolean("originals", false)
                    && wards.isDue(this.activity, vermont.this.colouredValue, colouredSlot.start, colouredSlot.interval, colouredSlot.drawLimit)) {
                // The ad is shown only if one is already preloaded. Without it the screen just
                // closes.
                if (wards.isPreloaded(this.activity)) {
                    wards.showPreloaded(this.activity, colouredSlot.launchValue, vermont.this.colouredValue);
                } else {
                    this.activity.finish();
                }
            } else {
                this.activity.finish();
            }
        }
    }

    /**
     * Closes the screen without touching counters or preferences. onDestroy still resets
     * "username".
     */
    class CloseClickListener implements View.OnClickListener {
        final vermont activity;

        CloseClickListener(vermont activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.finish();
        }
    }
}
