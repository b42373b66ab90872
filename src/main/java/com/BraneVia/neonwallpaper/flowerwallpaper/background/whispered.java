/*
 * Holds a public long and a shocked reference, with no methods.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

public class whispered {
    public long hockey;
    public shocked hurley;
}
