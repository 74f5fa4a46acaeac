/*
 * Declares an empty final class that nothing can instantiate; only its fully qualified name is
 * needed.
 */
package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which SDK 35
 * lacks; without it WallpaperManager cannot load under the tests.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {}
}
