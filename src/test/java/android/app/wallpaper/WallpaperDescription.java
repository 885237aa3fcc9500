package android.app.wallpaper;

/** Test-only stub: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its signatures. */
public final class WallpaperDescription {}
