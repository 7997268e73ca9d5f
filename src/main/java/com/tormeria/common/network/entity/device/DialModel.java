/*
 * Holds one watch face entry for a device: catalog data, several price forms, install and download
 * state, and the local file it maps to. Most members are plain getters and setters, and two of
 * them derive values. getMajorVersion turns the stored firmware text into an int and falls back to
 * 0. getFileName picks a cache file name from packageType and id, and getFilePath joins that name
 * to the OTA cache directory. progress and md5Result start with non-default values (-1 and an
 * empty string).
 */
package com.tormeria.common.network.entity.device;

import com.tormeria.common.network.entity.device.dial.DialPromotionBannerModel;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.NumberUtils;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so a non-null promotion needs a
 * Serializable class, or writing the object throws NotSerializableException.
 */
public class DialModel implements Serializable {
    private String createTime;
    private String described;
    private int downNum;//下载次数
    private int fileSize;//文件大小
    private String fileUrl;//文件连接
    private int id;
    private String imgUrl;
    private int isStep;
    private int isPurchased;
    private String name;//表盘名称
    private float price;//表盘价格
    private int bonusPrice;//积分价格
    private float dollar;//付费表盘美元价格
    private int sourceType;
    private int type;
    private int equipmentId;//所属设备
    /**
     * Drives getFileName; any value other than 1, 2, 3, 4, 6 or 7 gives an empty file name.
     */
    private int packageType; //表盘文件类型
    private String majorVersion;//手表固件版本
    /**
     * Starts at -1 rather than the int default 0, so an instance whose setProgress was never
     * called can be told apart from one set to 0.
     */
    private int progress=-1;
    private String mac;
    /**
     * Primitive double, so an unset value reads as 0.0 and looks the same as a real zero price.
     */
    private double localPrice; // 本地币种价格（多币种支持）
    private String currencyCode; // 货币代码（多币种支持）
    private String currencySymbol; // 货币符号
    private String countryCode; // 国家代码
    /** The watch face's install state as the app shows it (installed, to pay, installing ...). */
    private String dialType;
    /**
     * Boxed Float, like originalPrice and ladderLevel, so the getter returns null when nothing was
     * set; unboxing it into a float without a null check throws NullPointerException.
     */
    private Float ladderPrice; // 当前阶梯价格
    private Float originalPrice; // 长期定价（原价）
    /** 当前阶梯等级 */
    private Integer ladderLevel;
    /** 促销横幅信息 */
    private DialPromotionBannerModel promotion;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getDescribed() {
        return described;
    }

    public void setDescribed(String described) {
        this.described = described;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsStep() {
        return isStep;
    }

    public void setIsStep(int isStep) {
        this.isStep = isStep;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    /**
     * Returns the firmware text as an int: a null field gives 0, and otherwise the trimmed text
     * goes to NumberUtils.parseInt. The setter takes a String but this getter returns an int, so
     * the raw text is visible only through toString.
     */
    public int getMajorVersion() {
        int version = 0;
        if (majorVersion == null) {
            return version;
        }
        try {
            version =  NumberUtils.parseInt(majorVersion.trim());
        }catch (NumberFormatException e){
            // A NumberFormatException from the parse yields the same 0 as a null field, so 0 also
            // covers unparseable text.
            return version;
        }
        return version;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    public float getDollar() {
        return dollar;
    }

    public void setDollar(float dollar) {
        this.dollar = dollar;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMd5Result(String md5Result) {
        this.md5Result = md5Result;
    }

    public String getMd5Result() {
        return md5Result;
    }

    /**
     * Declared below the methods but initialised like any other field, so getMd5Result returns an
     * empty string, not null, until it is set; passing null to setMd5Result makes it null.
     */
    private String md5Result="";//表盘文件的md5结果

    /**
     * Appends getFileName to AppPath.getAppOTACache() with no separator added here; when
     * packageType has no case in getFileName, the name is empty and the result is just the cache
     * path.
     */
    public String getFilePath() {
        return AppPath.getAppOTACache()+getFileName();
    }

    /**
     * Chooses the name by packageType: 1 and 3 put both id and packageType in the name, other
     * listed types use the id alone, and any unlisted value returns an empty string. Example: id
     * 12 with packageType 3 gives "12_3_dial.dial", and id 12 with packageType 6 gives
     * "12_dial.bin".
     */
    public String getFileName() {
        String fileName = "";
        switch (getPackageType()) {
            case 1:
                fileName = getId() + "_" + getPackageType() + "_dial.zip";
                break;
                case 3:
                fileName = getId() + "_" + getPackageType() + "_dial.dial";
                break;
            // Case 2 builds the same name as 4, 6 and 7 below, so files of these types that share
            // an id also share one file name.
            case 2:
                fileName = getId() + "_dial.bin";
                break;
            case 4:
            case 6:
            case 7:
                fileName = getId() + "_dial.bin";
                break;
        }
        return fileName;
    }
    public int getBonusPrice() {
        return bonusPrice;
    }

    public void setBonusPrice(int bonusPrice) {
        this.bonusPrice = bonusPrice;
    }

    public void setLocalPrice(double localPrice) {
        this.localPrice = localPrice;
    }

    public double getLocalPrice() {
        return localPrice;
    }
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
    
    public Float getLadderPrice() {
        return ladderPrice;
    }
    
    public void setLadderPrice(Float ladderPrice) {
        this.ladderPrice = ladderPrice;
    }
    
    public Float getOriginalPrice() {
        return originalPrice;
    }
    
    public void setOriginalPrice(Float originalPrice) {
        this.originalPrice = originalPrice;
    }
    
    public Integer getLadderLevel() {
        return ladderLevel;
    }
    
    public void setLadderLevel(Integer ladderLevel) {
        this.ladderLevel = ladderLevel;
    }

    /**
     * Returns null when no promotion was set.
     */
    public DialPromotionBannerModel getPromotion() {
        return promotion;
    }

    public void setPromotion(DialPromotionBannerModel promotion) {
        this.promotion = promotion;
    }

    /**
     * Prints the fields up to countryCode; isPurchased, md5Result, dialType, the ladder and
     * original prices, ladderLevel and promotion are left out.
     */
    @Override
    public String toString() {
        return "DialModel{" +
                "createTime='" + createTime + '\'' +
                ", described='" + described + '\'' +
                ", downNum=" + downNum +
                ", fileSize=" + fileSize +
                ", fileUrl='" + fileUrl + '\'' +
                ", id=" + id +
                ", imgUrl='" + imgUrl + '\'' +
                ", isStep=" + isStep +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", bonusPrice=" + bonusPrice +
                ", dollar=" + dollar +
                ", sourceType=" + sourceType +
                ", type=" + type +
                ", equipmentId=" + equipmentId +
                ", packageType=" + packageType +
                ", majorVersion='" + majorVersion + '\'' +
                ", progress=" + progress +
                ", mac='" + mac + '\'' +
                ", localPrice='" + localPrice + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", countryCode='" + countryCode + '\'' +
               '}';
    }

    public String getDialType() {
        return dialType;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }
}
