package com.jalvozo.magictool.bean;

/**
 * What the map authorisation gives back: the map key.
 */
public class MapBean {
    private String mapAk;

    public String getMapAk() {
        return mapAk;
    }

    public void setMapAk(String mapAk) {
        this.mapAk = mapAk;
    }
}
