package app.permission;

/**
 * An ad the server sent itself for a slot, kept in rotation beside the networks (AdDataInfo).
 */
public class AdEntry {
}
