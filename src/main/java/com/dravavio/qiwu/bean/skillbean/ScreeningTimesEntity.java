package com.dravavio.qiwu.bean.skillbean;

import java.util.List;

/**
 * A movie's screening times at one cinema (result type 200003).
 */
public class ScreeningTimesEntity {
    private String cinemaAddr;
    private String cinemaName;
    private List<String> dates;
    private String movieName;
    private String movieCountrys;
    private String movieLength;
    private String movieScore;
    private String movieTags;
    private String queryToken;
    private List<MovieTimeTableEntity> timeTable;

    public String getCinemaAddr() {
        return cinemaAddr;
    }

    public void setCinemaAddr(String cinemaAddr) {
        this.cinemaAddr = cinemaAddr;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getMovieCountrys() {
        return movieCountrys;
    }

    public void setMovieCountrys(String movieCountrys) {
        this.movieCountrys = movieCountrys;
    }

    public String getMovieLength() {
        return movieLength;
    }

    public void setMovieLength(String movieLength) {
        this.movieLength = movieLength;
    }

    public String getMovieScore() {
        return movieScore;
    }

    public void setMovieScore(String movieScore) {
        this.movieScore = movieScore;
    }

    public String getMovieTags() {
        return movieTags;
    }

    public void setMovieTags(String movieTags) {
        this.movieTags = movieTags;
    }

    public String getQueryToken() {
        return queryToken;
    }

    public void setQueryToken(String queryToken) {
        this.queryToken = queryToken;
    }

    public List<MovieTimeTableEntity> getTimeTable() {
        return timeTable;
    }

    public void setTimeTable(List<MovieTimeTableEntity> timeTable) {
        this.timeTable = timeTable;
    }
}
