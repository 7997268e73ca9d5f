/*
 * Holds the slots of one parsed voice command as plain strings, such as a waveband, a program,
 * climate settings or a song and artist. Setters return this so slots can be filled in a chain.
 * The setters for location, waveband, tags, program, category, presenter, name and code skip null
 * or empty input, so an empty parser value never erases a slot already set. The other setters
 * assign whatever they get, including null. setRawText is the only setter that returns void.
 */
package com.dravavio.qiwu.thirdsystem.hase;

import android.text.TextUtils;

/**
 * 语义解析结果实体类
 */

public class Semantic {
    /**
     * Every slot stays null until set; there are no defaults.
     */
    private String location;
    private String insType;
    private String waveband;
    private String rawText;
    private String tags;
    private String program;
    private String category;
    private String presenter;
    /**
     * These two fields are reached through the accessors getAirflowDirection/setAirflowDirection
     * and getFanSpeed/setFanSpeed.
     */
    private String airflow_direction;
    private String fan_speed;
    private String mode;
    private String device;
    private String temperature;
    private String name;
    private String code;
    private String song;
    private String artist;
    private String service;
    private String status;
    private String message;
    private String operation;


    public String getLocation() {
        return location;
    }

    public Semantic setLocation(String location) {
        // TextUtils.isEmpty treats null and "" alike, so setLocation(null) or setLocation("")
        // keeps the previous location; this setter cannot clear it.
        if (!TextUtils.isEmpty(location)){
            this.location = location;
        }
        return this;
    }

    public String getInsType() {
        return insType;
    }

    public Semantic setInsType(String insType) {
        // Assigns unconditionally, so passing null clears the previous value.
        this.insType = insType;
        return this;
    }

    public String getWaveband() {
        return waveband;
    }

    public Semantic setWaveband(String waveband) {
        if (!TextUtils.isEmpty(waveband)) {
            this.waveband = waveband;
        }
        return this;
    }

    public String getRawText() {
        return rawText;
    }

    /**
     * Returns void, so it ends a setter chain and needs its own statement.
     */
    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    public String getTags() {
        return tags;
    }

    public Semantic setTags(String tags) {
        // Same guard as setLocation: setTags("") after setTags("a") keeps "a".
        if (!TextUtils.isEmpty(tags)) {
            this.tags = tags;
        }
        return this;
    }

    public String getProgram() {
        return program;
    }

    public Semantic setProgram(String program) {
        if (!TextUtils.isEmpty(program)) {
            this.program = program;
        }
        return this;
    }

    public String getCategory() {
        return category;
    }

    public Semantic setCategory(String category) {
        if (!TextUtils.isEmpty(category)) {
            this.category = category;
        }
        return this;
    }

    public String getPresenter() {
        return presenter;
    }

    public Semantic setPresenter(String presenter) {
        if (!TextUtils.isEmpty(presenter)) {
            this.presenter = presenter;
        }
        return this;
    }

    public String getAirflowDirection() {
        return airflow_direction;
    }

    public Semantic setAirflowDirection(String airflow_direction) {
        // Unguarded like setInsType; passing null or "" overwrites the stored direction.
        this.airflow_direction = airflow_direction;
        return this;
    }

    public String getFanSpeed() {
        return fan_speed;
    }

    public Semantic setFanSpeed(String fan_speed) {
        this.fan_speed = fan_speed;
        return this;
    }

    public String getMode() {
        return mode;
    }

    public Semantic setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public String getDevice() {
        return device;
    }

    public Semantic setDevice(String device) {
        this.device = device;
        return this;
    }

    public String getTemperature() {
        return temperature;
    }

    public Semantic setTemperature(String temperature) {
        this.temperature = temperature;
        return this;
    }

    public String getName() {
        return name;
    }

    public Semantic setName(String name) {
        // A name is replaced only by a non-empty one.
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        }
        return this;
    }

    public String getCode() {
        return code;
    }

    public Semantic setCode(String code) {
        // Same guard: an empty code leaves the earlier code in place.
        if (!TextUtils.isEmpty(code)) {
            this.code = code;
        }
        return this;
    }

    public String getSong() {
        return song;
    }

    public Semantic setSong(String song) {
        // Unguarded, like setArtist: setting "" stores an empty string instead of keeping the old
        // song.
        this.song = song;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public Semantic setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public String getService() {
        return service;
    }

    public Semantic setService(String service) {
        this.service = service;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public Semantic setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public Semantic setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getOperation() {
        return operation;
    }

    public Semantic setOperation(String operation) {
        // Unguarded; this field is separate from HsaeMessage's own operation field.
        this.operation = operation;
        return this;
    }
}
