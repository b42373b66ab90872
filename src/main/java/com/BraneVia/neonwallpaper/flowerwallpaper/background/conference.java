/*
 * Turns one comma-separated settings string into typed public fields: the constructor splits once,
 * then reads each position through text(), which trims, or number(), which trims and parses.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

/**
 * One ad slot's settings, parsed from a wilder string: eight parts separated by commas, in the
 * order dailyShowLimit, dailyClickLimit, start, interval, drawLimit, network, adId, launchValue.
 * A part that is empty or missing at the end gives 0 or "", so an empty wilder passes no ad gate.
 */
public class conference {
    public long dailyShowLimit;
    public long dailyClickLimit;
    public long start;
    public long interval;
    public long drawLimit;
    public String network;
    public String adId;
    public long launchValue;

    public conference(String wilder) {
        // The limit of -1 keeps trailing empty parts, so "3,4,," gives four parts, not two;
        // positions past the end are left to text().
        String[] parts = wilder.split(",", -1);
        dailyShowLimit = number(parts, 0);
        dailyClickLimit = number(parts, 1);
        start = number(parts, 2);
        interval = number(parts, 3);
        drawLimit = number(parts, 4);
        network = text(parts, 5);
        adId = text(parts, 6);
        launchValue = number(parts, 7);
    }

    private static String text(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }

    private static long number(String[] parts, int index) {
        String part = text(parts, index);
        // An empty or absent part gives 0, and any other part must be a whole number or
        // Long.parseLong throws out of the constructor; for "3,4", index 4 is past the end, so
        // drawLimit is 0.
        return part.isEmpty() ? 0 : Long.parseLong(part);
    }
}
