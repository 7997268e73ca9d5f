// Stand-in for the torsania ad mediation SDK's manager com.torsania.TorsaNiaManger (the ad SDK is not
// in the tree and an ad network is not rebuilt): it holds the app id the SDK was started with, which
// the SDK's file helpers key their encryption with; nothing starts the SDK here, so it stays null.
package com.torsania;

public class TorsaNiaManger {
    private static final TorsaNiaManger INSTANCE = new TorsaNiaManger();

    public String appID;

    public static TorsaNiaManger getInstance() {
        return INSTANCE;
    }
}
