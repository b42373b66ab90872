package com.BraneVia.neonwallpaper.flowerwallpaper.background;

/**
 * One ad slot's settings, parsed from a wilder string: eight parts separated by commas, in the
 * order dickinson, clown, hemadri, cruising, rehan, rides, checked, additive. A part that is
 * empty or missing at the end gives 0 or "", so an empty wilder passes no ad gate.
 */
public class conference {
    public long dickinson;
    public long clown;
    public long hemadri;
    public long cruising;
    public long rehan;
    public String rides;
    public String checked;
    public long additive;

    public conference(String wilder) {
        String[] parts = wilder.split(",", -1);
        dickinson = number(parts, 0);
        clown = number(parts, 1);
        hemadri = number(parts, 2);
        cruising = number(parts, 3);
        rehan = number(parts, 4);
        rides = text(parts, 5);
        checked = text(parts, 6);
        additive = number(parts, 7);
    }

    private static String text(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }

    private static long number(String[] parts, int index) {
        String part = text(parts, index);
        return part.isEmpty() ? 0 : Long.parseLong(part);
    }
}
