package app.permission;

/**
 * The extras an ad network's SDK handed back, sent on to get its ad.
 */
public class SdkAdExtras {
}
