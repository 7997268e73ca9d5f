/*
 * Groups medals under a type title and turns each medal's id and obtained flag into an Android
 * drawable. MedalModel holds the title and a list of MedalListBean entries, and it creates an
 * empty list on first read so callers can iterate or add without a null check. Each MedalListBean
 * stores one medal's fields and, through getDrawable, picks the lit or hidden icon resource for
 * its id. Both classes implement Serializable, so an instance can be written with Java
 * serialization as long as the list implementation and its contents are serializable too.
 */
package com.tormeria.howear.model.entity.other;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tormeria.howear.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MedalModel implements Serializable {

    private String typeTitle;
    private List<MedalListBean> medalList;

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    /**
     * Creates and keeps an empty ArrayList when none is stored, so this getter never returns null.
     * Items added to the returned list stay in this object, and a call to setMedalList(null) is
     * undone by the next read.
     */
    public List<MedalListBean> getMedalList() {
        if (medalList == null){
            medalList = new ArrayList<>();
        }
        return medalList;
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show through
     * here.
     */
    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    /**
     * One medal entry. The id is a String, and getDrawable compares it as exact text, so values
     * such as "01" or " 1" do not match the case for "1".
     */
    public static class MedalListBean implements Serializable{
        /**
         * isObtain : 是否获取  false未获取，true已获取
         * medalId : 勋章ID
         * medalImage : String，图标
         * medalTitle : String，标题
         * medalContent : String，内容
         * timestamp : long
         * medalNum : int
         */
        private boolean isObtain;
        /**
         * Matched in getDrawable against a fixed set of text ids; an id outside that set gets no
         * icon.
         */
        private String medalId;
        private String medalImage;
        private String medalTitle;
        private String medalContent;
        /**
         * Stored without conversion, and neither class reads or formats it.
         */
        private long timestamp;
        /**
         * Stored as given; getDrawable does not use it, so it has no effect on which icon is
         * shown.
         */
        private int medalNum;

        public String getMedalImage() {
            return medalImage;
        }

        public void setMedalImage(String medalImage) {
            this.medalImage = medalImage;
        }

        public String getMedalTitle() {
            return medalTitle;
        }

        public void setMedalTitle(String medalTitle) {
            this.medalTitle = medalTitle;
        }

        public String getMedalContent() {
            return medalContent;
        }

        public void setMedalContent(String medalContent) {
            this.medalContent = medalContent;
        }

        /**
         * The getter and setter both carry the Is prefix, so bean-style tools derive the property
         * name isObtain from this pair.
         */
        public boolean isIsObtain() {
            return this.isObtain;
        }

        public void setIsObtain(boolean isObtain) {
            this.isObtain = isObtain;
        }

        public String getMedalId() {
            return this.medalId;
        }

        public void setMedalId(String medalId) {
            this.medalId = medalId;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getMedalNum() {
            return this.medalNum;
        }

        public void setMedalNum(int medalNum) {
            this.medalNum = medalNum;
        }

        /**
         * Maps this medal to its icon. The id selects a pair of drawable resources, and the
         * obtained flag picks the normal one when true or the hide variant when false. For
         * example, id "23" with isObtain false loads R.drawable.ic_medal_hide_23. The context
         * supplies the Resources used to load the image, so it must not be null.
         */
        public Drawable getDrawable(Context context){
            // Starts as null and stays null for any id without a case, so callers must handle a
            // null result.
            Drawable drawable = null;
            // Read once before the switch so that every case uses the same flag.
            boolean obtain = isIsObtain();
            String medalId = getMedalId();
            // Switching on a String throws NullPointerException when medalId is null, so an entry
            // whose id was never set fails here instead of returning null. Matching uses equals,
            // so letter case and surrounding spaces must match exactly.
            switch (medalId){
                // Ids 1 to 12 each have their own lit and hide resources.
                case "1":
                    // Only the resource chosen by obtain is loaded, so an unobtained medal never
                    // loads its lit image.
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_1 : R.drawable.ic_medal_hide_1);
                    break;
                case "2":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_2 : R.drawable.ic_medal_hide_2);
                    break;
                case "3":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_3 : R.drawable.ic_medal_hide_3);
                    break;
                case "4":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_4 : R.drawable.ic_medal_hide_4);
                    break;
                case "5":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_5 : R.drawable.ic_medal_hide_5);
                    break;
                case "6":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_6 : R.drawable.ic_medal_hide_6);
                    break;
                case "7":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_7 : R.drawable.ic_medal_hide_7);
                    break;
                case "8":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_8 : R.drawable.ic_medal_hide_8);
                    break;
                case "9":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_9 : R.drawable.ic_medal_hide_9);
                    break;
                case "10":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_10 : R.drawable.ic_medal_hide_10);
                    break;
                case "11":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_11 : R.drawable.ic_medal_hide_11);
                    break;
                case "12":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_12 : R.drawable.ic_medal_hide_12);
                    break;
                // This block covers ids 21 to 29. Ids 13 to 20 have no case and end in the null
                // result.
                case "21":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_21 : R.drawable.ic_medal_hide_21);
                    break;
                case "22":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_22 : R.drawable.ic_medal_hide_22);
                    break;
                case "23":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_23 : R.drawable.ic_medal_hide_23);
                    break;
                case "24":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_24 : R.drawable.ic_medal_hide_24);
                    break;
                case "25":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_25 : R.drawable.ic_medal_hide_25);
                    break;
                case "26":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_26 : R.drawable.ic_medal_hide_26);
                    break;
                case "27":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_27 : R.drawable.ic_medal_hide_27);
                    break;
                case "28":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_28 : R.drawable.ic_medal_hide_28);
                    break;
                case "29":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_29 : R.drawable.ic_medal_hide_29);
                    break;
                // Ids 41 to 49 follow, and 30 to 40 have no case.
                case "41":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_41 : R.drawable.ic_medal_hide_41);
                    break;
                case "42":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_42 : R.drawable.ic_medal_hide_42);
                    break;
                case "43":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_43 : R.drawable.ic_medal_hide_43);
                    break;
                case "44":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_44 : R.drawable.ic_medal_hide_44);
                    break;
                case "45":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_45 : R.drawable.ic_medal_hide_45);
                    break;
                case "46":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_46 : R.drawable.ic_medal_hide_46);
                    break;
                case "47":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_47 : R.drawable.ic_medal_hide_47);
                    break;
                case "48":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_48 : R.drawable.ic_medal_hide_48);
                    break;
                case "49":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_49 : R.drawable.ic_medal_hide_49);
                    break;
                // Ids 61 to 66 follow, and 50 to 60 have no case.
                case "61":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_61 : R.drawable.ic_medal_hide_61);
                    break;
                case "62":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_62 : R.drawable.ic_medal_hide_62);
                    break;
                case "63":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_63 : R.drawable.ic_medal_hide_63);
                    break;
                case "64":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_64 : R.drawable.ic_medal_hide_64);
                    break;
                case "65":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_65 : R.drawable.ic_medal_hide_65);
                    break;
                case "66":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_66 : R.drawable.ic_medal_hide_66);
                    break;
                // Ids 81 to 92 close the switch. Ids 67 to 80 and any id above 92 have no case.
                case "81":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_81 : R.drawable.ic_medal_hide_81);
                    break;
                case "82":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_82 : R.drawable.ic_medal_hide_82);
                    break;
                case "83":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_83 : R.drawable.ic_medal_hide_83);
                    break;
                case "84":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_84 : R.drawable.ic_medal_hide_84);
                    break;
                case "85":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_85 : R.drawable.ic_medal_hide_85);
                    break;
                case "86":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_86 : R.drawable.ic_medal_hide_86);
                    break;
                case "87":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_87 : R.drawable.ic_medal_hide_87);
                    break;
                case "88":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_88 : R.drawable.ic_medal_hide_88);
                    break;
                case "89":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_89 : R.drawable.ic_medal_hide_89);
                    break;
                case "90":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_90 : R.drawable.ic_medal_hide_90);
                    break;
                case "91":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_91 : R.drawable.ic_medal_hide_91);
                    break;
                case "92":
                    drawable = context.getResources().getDrawable(obtain ? R.drawable.ic_medal_92 : R.drawable.ic_medal_hide_92);
                    break;
            }

            // Returns the loaded drawable, or null when no case matched.
            return drawable;
        }
    }
}
