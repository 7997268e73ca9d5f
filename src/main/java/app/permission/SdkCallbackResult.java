package app.permission;

/**
 * The server's answer to the SDK's callback request.
 */
public class SdkCallbackResult {
}
