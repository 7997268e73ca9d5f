/*
 * Reports the mediation's bidding outcomes back to the wrapped ad object. Prices are always quoted
 * in US dollars and converted to whole cents before passing them on. A win sends the second price,
 * a loss sends the winning price and unit id, and a display is only logged.
 */
package com.telrono.overseas.advlib.topon;

import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.telrono.overseas.advlib.core.IMultiAdObject;

import java.math.BigDecimal;
import java.util.Map;

public class AdxBiddingNotice implements ATBiddingNotice {
    private final String TAG = "AdxBiddingNotice";
    IMultiAdObject multiAdObject;

    public AdxBiddingNotice(IMultiAdObject multiAdObject) {
        this.multiAdObject = multiAdObject;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.USD;
    }

    @Override
    public void notifyBidDisplay(boolean winner, double price) {
        Log.d(TAG, "notifyBidDisplay: isWinner:" + winner + " displayPrice:" + price);
    }

    @Override
    public void notifyBidLoss(String winUnitId, double winPrice, Map<String, Object> loseInfo) {
        Log.d(TAG, "notifyBidLoss: lossCode " + winUnitId + "  winPrice " + winPrice);
        // The cast drops the fraction after scaling, so a winning price of 1.257 dollars becomes
        // 125 cents; the third argument is always empty.
        multiAdObject.lossNotice((int) (winPrice * 100), winUnitId, "");
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> map1) {
        Log.d(TAG, "notifyBidWin: costPrice " + costPrice + "  secondPrice " + secondPrice);
        multiAdObject.winNotice(BigDecimal.valueOf(secondPrice).movePointRight(2).intValue());
    }
}
