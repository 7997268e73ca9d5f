package app.permission;

/**
 * The ad data of a response: what AdRotationCache registers for the slot's ad type.
 */
public class AdData extends AdDataInfo {
}
