package com.dravavio.qiwu.bean.skillbean;

import java.util.List;

/**
 * The movie search's generic answer (MsgEntity's multi) before MsgEntity sorts it by result type\ninto movie list, screening times or a cinema's hall plans.
 */
public class MovieQueryEntity {
    private List<MovieEntity> movies;
    private String queryToken;
    private int size;
    private String cinemaAddr;
    private String cinemaName;
    private List<String> dates;
    private String movieName;
    private String movieCountrys;
    private String movieLength;
    private String movieScore;
    private String movieTags;
    private List<MovieTimeTableEntity> timeTable;
    private List<MovieTimeBean> plans;

    public List<MovieEntity> getMovies() {
        return movies;
    }

    public void setMovies(List<MovieEntity> movies) {
        this.movies = movies;
    }

    public String getQueryToken() {
        return queryToken;
    }

    public void setQueryToken(String queryToken) {
        this.queryToken = queryToken;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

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

    public List<MovieTimeTableEntity> getTimeTable() {
        return timeTable;
    }

    public void setTimeTable(List<MovieTimeTableEntity> timeTable) {
        this.timeTable = timeTable;
    }

    public List<MovieTimeBean> getPlans() {
        return plans;
    }

    public void setPlans(List<MovieTimeBean> plans) {
        this.plans = plans;
    }
}
