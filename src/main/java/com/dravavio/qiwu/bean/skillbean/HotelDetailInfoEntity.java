package com.dravavio.qiwu.bean.skillbean;

/**
 * A hotel's details within a hotel answer (HotelEntity's hotel): what a booking (Hotel.booking)
 * copies from it.
 */
public class HotelDetailInfoEntity {

    private String id;
    private String name;
    private String city;
    private String image_url;
    private String district;
    private String distance;
    private int star;
    private double score;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistance() {
        return distance;
    }

    public int getStar() {
        return star;
    }

    public double getScore() {
        return score;
    }
}
