package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.app.Activity;

/**
 * The screen that vermont's primary button opens in its last branch. Nothing asks it to show
 * anything; Back closes it.
 */
public class luxurious extends Activity {
}
