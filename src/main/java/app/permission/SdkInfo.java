package app.permission;

/**
 * An ad network in AdRotationCache's rotation: the platform info under the rotation's name.
 */
public class SdkInfo extends AdPlatformInfo {
}
