/*
 * Serves the skill API objects from one process-wide manager whose instance is created lazily
 * through a nested holder class. Each API object is cached in its own field. Eighteen getters
 * build their object on the first call and return that same cached object afterwards. getInfoApi
 * and getHoroscopeApi hand back their field without constructing anything.
 */
package com.dravavio.qiwu.module.skill;

import com.dravavio.qiwu.api.Account;
import com.dravavio.qiwu.api.Driving;
import com.dravavio.qiwu.api.Express;
import com.dravavio.qiwu.api.Flight;
import com.dravavio.qiwu.api.Food;
import com.dravavio.qiwu.api.Game;
import com.dravavio.qiwu.api.Horoscope;
import com.dravavio.qiwu.api.Hotel;
import com.dravavio.qiwu.api.Info;
import com.dravavio.qiwu.api.Invoice;
import com.dravavio.qiwu.api.Movie;
import com.dravavio.qiwu.api.Music;
import com.dravavio.qiwu.api.NewFlight;
import com.dravavio.qiwu.api.NewTrain;
import com.dravavio.qiwu.api.Order;
import com.dravavio.qiwu.api.Pay;
import com.dravavio.qiwu.api.Recharge;
import com.dravavio.qiwu.api.Story;
import com.dravavio.qiwu.api.Takeaway;
import com.dravavio.qiwu.api.Taxi;
import com.dravavio.qiwu.base.Module;

public class QWSkillAPIManager extends Module implements IQWSkillAPIManager {

    /**
     * The holder's static field is initialised when getInstance first touches the holder class,
     * and JVM class initialisation runs that once, so every caller gets the same manager.
     */
    public static QWSkillAPIManager getInstance() {
        return QWSkillRequestManagerHolder.sInstance;
    }

    private static class QWSkillRequestManagerHolder {
        private static QWSkillAPIManager sInstance = new QWSkillAPIManager();
    }

    /**
     * Each cache field stays null until its getter first runs.
     */
    private Flight mFlight;

    private Order mOrder;
    private Account mAccount;
    private Info mInfo;
    private Express mExpress;
    private Horoscope mHoroscope;
    private Hotel mHotel;
    /**
     * Package-private, unlike the other caches, so classes in this package can read or assign it
     * directly; getPayApi builds a new Pay only when the field is null.
     */
    Pay mPay;
    private Recharge mRecharge;
    private Taxi mTaxi;
    private NewTrain mTrain;
    private Movie mMovie;
    private Game mGame;
    private Food mFood;
    private Story mStory;
    private Driving mDriving;
    private Takeaway mTakeaway;
    private Music mMusic;
    private NewFlight mNewFlight;
    private Invoice mInvoice;


    /**
     * Example: the first call finds mFlight null, builds a Flight and stores it; a second call
     * skips the branch and returns that same Flight.
     */
    @Override
    public Flight getFlightApi() {
        if (mFlight == null) {
            mFlight = new Flight();
        }
        return mFlight;
    }


    @Override
    public Order getOrderApi() {
        if (mOrder == null) {
            mOrder = new Order();
        }
        return mOrder;
    }

    @Override
    public Account getAccountApi() {
        if (mAccount == null) {
            mAccount = new Account();
        }
        return mAccount;
    }

    /**
     * Returns whatever mInfo holds, with no lazy creation, so the result is null while the field
     * has not been assigned.
     */
    @Override
    public Info getInfoApi() {
        return mInfo;
    }

    @Override
    public Express getExpressApi() {
        if (mExpress == null) {
            mExpress = new Express();
        }
        return mExpress;
    }

    /**
     * Like getInfoApi, returns mHoroscope as it stands and never creates one here.
     */
    @Override
    public Horoscope getHoroscopeApi() {
        return mHoroscope;
    }

    @Override
    public Hotel getHotelApi() {
        if (mHotel == null) {
            mHotel = new Hotel();
        }
        return mHotel;
    }

    @Override
    public Pay getPayApi() {
        if (mPay == null) {
            mPay = new Pay();
        }
        return mPay;
    }

    @Override
    public Recharge getRecharge() {
        if (mRecharge == null) {
            mRecharge = new Recharge();
        }
        return mRecharge;
    }

    @Override
    public Taxi getTaxi() {
        if (mTaxi == null) {
            mTaxi = new Taxi();
        }
        return mTaxi;
    }

    /**
     * Caches a NewTrain in mTrain, the field behind the getTrain name.
     */
    @Override
    public NewTrain getTrain() {
        if (mTrain == null) {
            mTrain = new NewTrain();
        }
        return mTrain;
    }

    @Override
    public Movie getMovie() {
        if (mMovie == null) {
            mMovie = new Movie();
        }
        return mMovie;
    }

    @Override
    public Game getGame() {
        if (mGame == null) {
            mGame = new Game();
        }
        return mGame;
    }

    @Override
    public Food getFood() {
        if (mFood == null) {
            mFood = new Food();
        }
        return mFood;
    }

    @Override
    public Story getStory() {
        if (mStory == null) {
            mStory = new Story();
        }
        return mStory;
    }

    @Override
    public Driving getDriving() {
        if (mDriving == null) {
            mDriving = new Driving();
        }
        return mDriving;
    }

    @Override
    public Takeaway getTakeaway() {
        if (mTakeaway == null) {
            mTakeaway = new Takeaway();
        }
        return mTakeaway;
    }

    @Override
    public Music getMusic() {
        if (mMusic == null) {
            mMusic = new Music();
        }
        return mMusic;
    }

    /**
     * Kept in mNewFlight, separate from mFlight, so the two flight types never share a cached
     * object.
     */
    @Override
    public NewFlight getNewFlightApi() {
        if (mNewFlight == null) {
            mNewFlight = new NewFlight();
        }
        return mNewFlight;
    }

    @Override
    public Invoice getInvoiceApi() {
        if (mInvoice == null) {
            mInvoice = new Invoice();
        }
        return mInvoice;
    }


}
