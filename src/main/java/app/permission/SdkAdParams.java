package app.permission;

/**
 * The parameters an ad network's SDK handed back, sent on to get its ad.
 */
public class SdkAdParams {
}
