/*
 * Carries five numbers, four strings and eight wilder strings that the tests fill and publish;
 * each wilder string holds one ad slot's settings as conference reads them.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

/**
 * This is the config record, a plain holder of public fields with no logic of its own. Gson and
 * the realtime database map it by field name.
 */
public class shocked {
    /**
     * ConfigSyncTest shows that setting this to 0, below the draw, turns the "originals" flag off.
     */
    public long heavy;
    public long tirthankara;
    public long bremen;
    public long abhinatha;
    public long gadhadhar;
    public String equals;
    public String reputation;
    public String charles;
    public String palanimurugan;
    public String wilder11;
    public String wilder12;
    public String wilder21;
    public String wilder22;
    public String wilder31;
    public String wilder32;
    public String wilder41;
    public String wilder42;
}
