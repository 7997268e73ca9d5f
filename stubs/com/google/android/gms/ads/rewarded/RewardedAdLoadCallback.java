// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by this
// registry; an ad network is not rebuilt): what a rewarded ad's load reports.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
