package app.permission;

/**
 * What the app asks an ad for when it loads one through AdLoader.loadAd.
 */
public class AdAssets {
}
