/*
 * Carries one cinema's screening list as serializable data: cinema name and address, a date, a
 * query token, movie details as strings, an int size and a list of MovieTimeBean plans. Every
 * accessor reads or writes one field.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

public class MovieHallEntity implements Serializable {

    /**
     * queryToken : 1506432807389_2017-09-26_92
     * plans : [{"gprice":2800,"showGpPrice":false,"arriveCinema":"true","xqice":3500,"showXpPrice":false,"standardPrice":3950,"hallno":"7","cinemaId":92,"planId":"397180376","preview":"0","movie":"丑八怪","showTime":"2017-09-26 17:35","price":"39.50","format":"2D","discountTag":1}]
     * cinemaName : 保利国际影城(理想城中心店)
     * date : 2017-09-26
     * cinemaAddr : 松江新桥万达广场6层
     */

    private static final long serialVersionUID = 5846070767988735635L;
    private String queryToken;
    private String cinemaName;
    private String date;
    private String cinemaAddr;
    /**
     * movieScore and movieLength are Strings, so numeric sorting or arithmetic on them needs
     * parsing first.
     */
    private String movieScore;
    private String movieLength;
    private String movieTags;
    private String movieCountrys;
    /**
     * size is stored on its own and never recomputed from plans, so after setPlans it may differ
     * from getPlans().size(). With nothing set, size reads 0 and plans reads null.
     */
    private int size;
    /**
     * The plans list is kept by reference, so changes made through getPlans show up in this
     * object. Serializing the hall also writes this list and its elements, which must therefore be
     * serializable.
     */
    private List<MovieTimeBean> plans;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getQueryToken() {
        return queryToken;
    }

    public void setQueryToken(String queryToken) {
        this.queryToken = queryToken;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMovieScore() {
        return movieScore;
    }

    public void setMovieScore(String movieScore) {
        this.movieScore = movieScore;
    }

    public String getMovieLength() {
        return movieLength;
    }

    public void setMovieLength(String movieLength) {
        this.movieLength = movieLength;
    }

    public String getMovieTags() {
        return movieTags;
    }

    public void setMovieTags(String movieTags) {
        this.movieTags = movieTags;
    }

    public String getCinemaAddr() {
        return cinemaAddr;
    }

    public void setCinemaAddr(String cinemaAddr) {
        this.cinemaAddr = cinemaAddr;
    }

    public String getMovieCountrys() {
        return movieCountrys;
    }

    public void setMovieCountrys(String movieCountrys) {
        this.movieCountrys = movieCountrys;
    }

    public List<MovieTimeBean> getPlans() {
        return plans;
    }

    public void setPlans(List<MovieTimeBean> plans) {
        this.plans = plans;
    }

}
