/*
 * Caches raw JSON responses in the local store, keyed by request url, and reads them back as typed
 * models. saveHttpCache removes every earlier row for the url, so right after saving that url has
 * exactly one cached row. Each getter queries a url string that must equal the key used when
 * saving. Getters that parse use Gson and return null both when nothing is cached and when parsing
 * throws, so a miss and bad data look the same to callers.
 */
package com.tormeria.howear.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.howear.model.entity.family.FamilyHealthHomeModel;
import com.tormeria.howear.model.entity.family.FamilyHealthModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.network.entity.user.GradeModel;
import com.tormeria.howear.model.entity.other.MedalModel;
import com.tormeria.common.network.entity.QrCodeModel;
import com.tormeria.howear.model.entity.sql.ServiceCacheModel;
import com.tormeria.howear.model.entity.sql.ServiceCacheModel_;
import com.tormeria.howear.model.entity.sql.SportMedalModel;
import com.tormeria.howear.remote.MyApp;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.support.common.Get;

@SuppressWarnings("all")
public class HttpDao {


    /**
     * Drops every cached response for every url.
     */
    public static void removeAll(){
        MyApp.getBoxStore().boxFor(ServiceCacheModel.class).removeAll();
    }

    /**
     * Deleting before the put keeps findFirst in the getters from returning an older copy of the
     * same url.
     */
    public static void saveHttpCache(String url,String jsonStr){
        MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,url).build().remove();
        ServiceCacheModel serviceCacheModel=new ServiceCacheModel();
        serviceCacheModel.setUrl(url);
        serviceCacheModel.setJsonStr(jsonStr);
        MyApp.getBoxStore().boxFor(ServiceCacheModel.class).put(serviceCacheModel);
    }

    /**
     * Parses the cached list as MedalListBean items and returns null on a miss or a parse failure.
     */
    public static List<MedalModel.MedalListBean> getMedalList(){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"user/auth/showmedal").build().findFirst();
        if (serviceCacheModel==null){return null;}
        try {
            return new Gson().fromJson(serviceCacheModel.getJsonStr(), new TypeToken<List<MedalModel.MedalListBean>>(){}.getType());
        }catch (Exception ex){return null;}
    }


    /**
     * Uses the same lookup as getMedalList, but with a different url key, and parses the result as
     * full MedalModel items.
     */
    public static List<MedalModel> getMedalModelList(){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"user/auth/medal").build().findFirst();
        if (serviceCacheModel==null){return null;}
        try {
            return new Gson().fromJson(serviceCacheModel.getJsonStr(), new TypeToken<List<MedalModel>>(){}.getType());
        }catch (Exception ex){return null;}
    }

    /**
     * Maps type to movementType: 0 matches 1 or 2, 1 matches 3, 2 matches 4 and 3 matches 5, and
     * any other type returns null. The first match in cached order wins. For example, type 0 over
     * entries with movementType 3 and then 2 returns the second entry.
     */
    public static SportMedalModel getSportMedalModel(int type){
        List<SportMedalModel> sportMedalModels=getSportAllSum();
        if (sportMedalModels==null){return null;}
        for (SportMedalModel sportMedalModel:sportMedalModels){
            if (type==0&&(sportMedalModel.getMovementType()==1||sportMedalModel.getMovementType()==2)){
                return sportMedalModel;
            }
            if (type==1&&sportMedalModel.getMovementType()==3) {
                return sportMedalModel;
            }
            if (type==2&&sportMedalModel.getMovementType()==4) {
                return sportMedalModel;
            }
            if (type==3&&sportMedalModel.getMovementType()==5) {
                return sportMedalModel;
            }
        }
        return null;
    }

    /**
     * Parses the cached movementHomeSum response as a list of SportMedalModel, and returns null on
     * a miss or a parse failure.
     */
    public static List<SportMedalModel> getSportAllSum(){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"movement/auth/movementHomeSum").build().findFirst();
        if (serviceCacheModel==null){return null;}
        try {
            ArrayList<SportMedalModel> sportMedalModels= new Gson().fromJson(serviceCacheModel.getJsonStr(), new TypeToken<ArrayList<SportMedalModel>>(){}.getType());
            return sportMedalModels;
        }catch (Exception ex){return null;}
    }

    /**
     * The grade number is part of the url key, so each grade is cached on its own. Grade 3 reads
     * the entry saved under the url that ends in /3.
     */
    public static GradeModel getGradeModel(int grade){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"user/auth/grade/getgradeInfo/"+grade).build().findFirst();
        if (serviceCacheModel==null){return null;}
        try {
            return new Gson().fromJson(serviceCacheModel.getJsonStr(), GradeModel.class);
        }catch (Exception ex){return null;}
    }

    public static QrCodeModel getQrCodeModel(){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"user/auth/qrcode").build().findFirst();
        if (serviceCacheModel==null){return null;}
        try {
            return new Gson().fromJson(serviceCacheModel.getJsonStr(), QrCodeModel.class);
        }catch (Exception ex){return null;}
    }

    /**
     * Returns the cached text as stored, without parsing it. The code number is part of the key,
     * so each help page has its own entry.
     */
    public static String getHelpPageInfo(int code){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"sys/help/pageinfo/"+code).build().findFirst();
        if (serviceCacheModel==null){return null;}
        try {
            return serviceCacheModel.getJsonStr();
        }catch (Exception ex){return null;}
    }

    /**
     * Returns the stored text unparsed, or null when nothing is cached under this url.
     */
    public static String getIntegralAgreement(){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"vip/integral/getIntegralAgreement").build().findFirst();
        if (serviceCacheModel==null){return null;}
        try {
            return serviceCacheModel.getJsonStr();
        }catch (Exception ex){return null;}
    }

    /**
     * Works the same way as getIntegralAgreement, with its own fixed url key.
     */
    public static String getLottoAgreement(){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"vip/integral/getLottoAgreement").build().findFirst();
        if (serviceCacheModel==null){return null;}
        try {
            return serviceCacheModel.getJsonStr();
        }catch (Exception ex){return null;}
    }

    /**
     * The key holds the current language code, the authorization value and the dial ids. An entry
     * saved under another language or another id string is therefore not found.
     */
    public static List<DialModel> getDialShow(String authorization, String dialIds){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"auth/infoGround/getdialshow/"+ Get.getLanguage().getLanguage()+"/"+authorization+"/"+dialIds).build().findFirst();
        if (serviceCacheModel==null){return null;}
        try {
            return new Gson().fromJson(serviceCacheModel.getJsonStr(), new TypeToken<ArrayList<DialModel>>(){}.getType());
        }catch (Exception ex){return null;}
    }

    /**
     * Returns null on a miss or when the JSON cannot be parsed as a FamilyHealthModel list.
     */
    public static List<FamilyHealthModel> getFamilyHealtList(){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"familyHealth/healths").build().findFirst();
        if (serviceCacheModel==null){return null;}else {
            try {
                return new Gson().fromJson(serviceCacheModel.getJsonStr(), new TypeToken<ArrayList<FamilyHealthModel>>(){}.getType());
            }catch (Exception ex){return null;}
        }
    }
    /**
     * Parses a single FamilyHealthHomeModel object rather than a list, and returns null on a miss
     * or a parse failure.
     */
    public static FamilyHealthHomeModel getFamilyHealthHomeModel(){
        ServiceCacheModel serviceCacheModel= MyApp.getBoxStore().boxFor(ServiceCacheModel.class).query().equal(ServiceCacheModel_.url,"familyHealth/home").build().findFirst();
        if (serviceCacheModel==null){return null;}else {
            try {
                return new Gson().fromJson(serviceCacheModel.getJsonStr(), FamilyHealthHomeModel.class);
            }catch (Exception ex){return null;}
        }
    }

}
