// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.core.api;

/** What is known of an ad that was shown (none are, here). */
public class ATAdInfo {
    private int networkFirmId;
    private String adsourceId;
    private int adsourceIndex;
    private double ecpm;
    private String showId;
    private Double publisherRevenue;
    private String currency;
    private String country;
    private String ecpmPrecision;
    private String adNetworkType;
    private String networkPlacementId;
    private int ecpmLevel;
    private int segmentId;
    private String scenarioId;
    private String scenarioRewardName;
    private int scenarioRewardNumber;
    private String subChannel;
    private String channel;
    private String customRule;
    private String rewardUserCustomData;
    private String tpBidId;
    private int dismissType;
    private int placementType;
    private String sharedPlacementId;
    private double bidFloor;
    private String waterfallId;
    private int adSourceAdType;
    private String adSourceCustomExt;
    private int abTestId;
    private int headerBiddingAdsource;

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public int getAdsourceIndex() {
        return adsourceIndex;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getShowId() {
        return showId;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCountry() {
        return country;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }

    public String getAdNetworkType() {
        return adNetworkType;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public int getEcpmLevel() {
        return ecpmLevel;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getScenarioRewardName() {
        return scenarioRewardName;
    }

    public int getScenarioRewardNumber() {
        return scenarioRewardNumber;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getChannel() {
        return channel;
    }

    public String getCustomRule() {
        return customRule;
    }

    public String getRewardUserCustomData() {
        return rewardUserCustomData;
    }

    public String getTpBidId() {
        return tpBidId;
    }

    public int getDismissType() {
        return dismissType;
    }

    public int getPlacementType() {
        return placementType;
    }

    public String getSharedPlacementId() {
        return sharedPlacementId;
    }

    public double getBidFloor() {
        return bidFloor;
    }

    public String getWaterfallId() {
        return waterfallId;
    }

    public int getAdSourceAdType() {
        return adSourceAdType;
    }

    public String getAdSourceCustomExt() {
        return adSourceCustomExt;
    }

    public int getABTestId() {
        return abTestId;
    }

    public int isHeaderBiddingAdsource() {
        return headerBiddingAdsource;
    }
}
