package com.dravavio.qiwu.bean.skillbean;

import java.util.List;

/**
 * The movies found by a movie search (result type 200000).
 */
public class MovieInfoEntity {
    private List<MovieEntity> movies;
    private String queryToken;
    private int size;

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
}
