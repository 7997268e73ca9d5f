/*
 * Holds one music item's ids, cover images, file name, album and raw card data, on top of whatever
 * MediaEntity supplies. init() builds a blank item with empty strings, zero numbers and type MP3,
 * so file name and album fields start non-null. getLocationId ties locationId to localId:
 * locationId wins when it has text, otherwise localId is returned.
 */
package com.dravavio.qiwu.bean.skillbean;

import android.text.TextUtils;

public class MusicEntity extends MediaEntity {

    /**
     * Fixed so that an edited class keeps the same stream id; changing this number makes copies
     * written earlier fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = -8181256452807505379L;

    private String localId;
    private String globalId;//媒体库唯一标识
    /**
     * Read through getLocationId, which falls back to localId when this is null or empty.
     */
    private String locationId;//-> localId
    private String imageBig;//大图
    private String imageMiddle;//中图
    private String imageSmall;//小图
    private String fileName;//文件名
    private String albumName;//专辑名
    private String albumId;//专辑id
    /**
     * Primitive int, so it reads 0 until set; 0 cannot be told apart from an explicit zero.
     */
    private int category_type;
    private String uuid;
    /**
     * Stored by reference: the getter hands back the very object given to the setter.
     */
    private MusicCardEntity.RawDataBean rawData;


    /**
     * Returns a new item rather than a shared one; each call's result can be changed freely.
     * Fields not set here, such as the ids, images and rawData, stay null.
     */
    public static MusicEntity init() {

        MusicEntity musicEntity = new MusicEntity();

        musicEntity.setFileName("");
        musicEntity.setPath("");
        musicEntity.setDuration(0);
        musicEntity.setFileSize(0);
        musicEntity.setType(Type.MP3);

        musicEntity.setAlbumId("");
        musicEntity.setAlbumName("");
        return musicEntity;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public int getCategory_type() {
        return category_type;
    }

    public void setCategory_type(int category_type) {
        this.category_type = category_type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public MusicCardEntity.RawDataBean getRawData() {
        return rawData;
    }

    public void setRawData(MusicCardEntity.RawDataBean rawData) {
        this.rawData = rawData;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", e.g. locationId "" with localId "42" returns
     * "42". When both are empty the result is localId as stored, which may be null.
     */
    public String getLocationId() {
        if (TextUtils.isEmpty(locationId)) {
            return getLocalId();
        }
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public String getImageBig() {
        return imageBig;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public String getImageMiddle() {
        return imageMiddle;
    }

    public void setImageMiddle(String imageMiddle) {
        this.imageMiddle = imageMiddle;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


}
