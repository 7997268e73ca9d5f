/*
 * Holds one SKU: its id, version, supply type and a list of FoodBookTimesEntity entries. In the
 * sample, each entry carries a kind and a booking interval for one meal slot. It is a plain
 * serializable holder with getters and setters only, and it computes or checks nothing.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding or
 * removing members changes it, and instances serialized before the change can no longer be read.
 */
public class FoodSkuEntity implements Serializable {

    /**
     * skuId : FS750637224281
     * data : [{"spuId":"9944214@616971647","areaId":"RS001091","bookDatetime":"20200623 18:45","kind":"早市","bookInterval":"[\"08:00:00-10:00:00\"]"},{"spuId":"9944214@616971648","areaId":"RS001092","bookDatetime":"20200623 18:45","kind":"午市","bookInterval":"[\"11:00:00-16:00:00\"]"},{"spuId":"9944214@616971649","areaId":"RS001093","bookDatetime":"20200623 18:45","kind":"晚市","bookInterval":"[\"16:00:00-22:00:00\"]"}]
     */

    private String skuId;
    private List<FoodBookTimesEntity> data;
    private String skuVersion;
    private String supplyType;

    public String getSkuVersion() {
        return skuVersion;
    }

    public void setSkuVersion(String skuVersion) {
        this.skuVersion = skuVersion;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public List<FoodBookTimesEntity> getData() {
        return data;
    }

    public void setData(List<FoodBookTimesEntity> data) {
        this.data = data;
    }
}
