package android.app.wallpaper;

/**
 * Robolectric 4.18.1 on SDK 35 refers to this class when a wallpaper is set, and the SDK 35 jar
 * lacks it. Empty on purpose: it only lets Context.setWallpaper run under the tests.
 */
public final class WallpaperDescription {
}
