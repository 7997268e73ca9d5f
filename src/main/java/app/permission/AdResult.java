package app.permission;

/**
 * The ad AdLoader.loadAd hands back.
 */
public class AdResult {
}
