/*
 * Declares one getter for each of twenty skill API classes, so callers reach every API object
 * through a single manager.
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

public interface IQWSkillAPIManager {


    Flight getFlightApi();

    Order getOrderApi();

    Account getAccountApi();

    Info getInfoApi();

    Express getExpressApi();

    Horoscope getHoroscopeApi();

    Hotel getHotelApi();

    Pay getPayApi();

    /**
     * These getter names drop the Api suffix that the earlier getters carry.
     */
    Recharge getRecharge();

    Taxi getTaxi();

    /**
     * Returns the NewTrain type; no getter here exposes another train class.
     */
    NewTrain getTrain();

    Movie getMovie();

    Game getGame();

    Food getFood();

    Story getStory();

    Driving getDriving();

    Takeaway getTakeaway();

    Music getMusic();

    /**
     * NewFlight is a distinct type from the Flight returned by getFlightApi, so each has its own
     * getter.
     */
    NewFlight getNewFlightApi();

    Invoice getInvoiceApi();
}
