package com.zalsaren;

/**
 * The ad formats an ad network's SDK is started for (its adapters pass one when they start it).
 */
public class MFConfig {
    public static final int TorsaNiaType_Splash = 1;
    public static final int TorsaNiaType_Banner = 2;
    public static final int TorsaNiaType_Interstitial = 3;
    public static final int TorsaNiaType_RewardVideo = 4;
}
