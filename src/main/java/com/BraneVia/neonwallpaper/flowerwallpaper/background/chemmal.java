/*
 * A timed text screen: one TextView built in code fills the window, and a callback posted to the
 * main looper closes the screen with a result once the delay has passed.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * The screen before an ad: shows the "flagstaff" text, then after "gajrup" milliseconds finishes
 * with RESULT_OK so that the caller's onActivityResult hands on to wards.onResult. Back before
 * then ends it without RESULT_OK.
 */
public class chemmal extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView flagstaff = new TextView(this);
        flagstaff.setText(getIntent().getStringExtra("flagstaff"));
        setContentView(flagstaff);
        // The delay comes from the intent; when that extra is missing it reads as 0, so the
        // callback runs on the next pass of the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If Back already finished the screen, the callback does nothing, so the caller
                // keeps the result Back left rather than RESULT_OK.
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, getIntent().getLongExtra("gajrup", 0));
    }
}
