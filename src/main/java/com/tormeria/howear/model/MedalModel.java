/*
 * Describes a titled group of medals and, for each medal, its title, content, image string, id,
 * count, timestamp and whether it has been obtained. MedalModel carries the group title and a
 * lazily created list of MedalListBean entries. Each entry turns its string id and obtained flag
 * into a drawable resource: an obtained medal gets its ic_medal icon and an unobtained one gets
 * the matching ic_medal_hide icon. Both classes implement Serializable, so a whole group, list
 * included, can be written out as one object graph.
 */
package com.tormeria.howear.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tormeria.howear.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group is one title plus its medals; Java serialization writes the list along with the title,
 * so any list handed to setMedalList must itself be serializable for that to succeed.
 */
public class MedalModel implements Serializable {

    private String typeTitle;
    /**
     * Stays null until a setter or the getter supplies a list, so read it through getMedalList
     * rather than directly.
     */
    private List<MedalListBean> medalList;

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    /**
     * Creates and stores an empty ArrayList on the first call when none is set, so the result is
     * never null and items added to it stay in this model; after setMedalList(null), the next call
     * creates a fresh empty list.
     */
    public List<MedalListBean> getMedalList() {
        if (medalList == null) {
            medalList = new ArrayList<>();
        }

        return medalList;
    }

    /**
     * Stores the caller's list as given, so later changes the caller makes to that same list
     * object show up here.
     */
    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    /**
     * One medal entry; because the class is static, it can be built and serialized without an
     * outer MedalModel instance.
     */
    public static class MedalListBean implements Serializable {

        private String medalImage;
        private String medalTitle;
        private String medalContent;
        /**
         * Whether the medal is obtained; getDrawable reads it through isIsObtain to choose between
         * the normal icon and the hidden icon.
         */
        private boolean isObtain;
        /**
         * Kept as a String and matched exactly by getDrawable, so "7" maps to an icon while "07"
         * or " 7" do not.
         */
        private String medalId;
        private long timestamp;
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

        public boolean isIsObtain() {
            return isObtain;
        }

        public void setIsObtain(boolean isObtain) {
            this.isObtain = isObtain;
        }

        public String getMedalId() {
            return medalId;
        }

        public void setMedalId(String medalId) {
            this.medalId = medalId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getMedalNum() {
            return medalNum;
        }

        public void setMedalNum(int medalNum) {
            this.medalNum = medalNum;
        }

        /**
         * Maps the id to a pair of drawables and picks one by the obtained flag; for example, id
         * "23" gives ic_medal_23 when obtained and ic_medal_hide_23 when not. Only ids 1 to 12, 21
         * to 29, 41 to 49, 61 to 66 and 81 to 92 have a case; any other id falls through to null,
         * so callers must handle a null drawable. A null id throws NullPointerException, because a
         * switch on a String calls its hashCode.
         */
        public Drawable getDrawable(Context context){
            // The flag is read once before the switch, and whichever case matches uses that value
            // in its ternary.
            boolean isObtain = isIsObtain();

            switch (getMedalId()){
                case"1":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_1 : R.drawable.ic_medal_hide_1);
                case"2":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_2 : R.drawable.ic_medal_hide_2);
                case"3":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_3 : R.drawable.ic_medal_hide_3);
                case"4":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_4 : R.drawable.ic_medal_hide_4);
                case"5":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_5 : R.drawable.ic_medal_hide_5);
                case"6":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_6 : R.drawable.ic_medal_hide_6);
                case"7":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_7 : R.drawable.ic_medal_hide_7);
                case"8":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_8 : R.drawable.ic_medal_hide_8);
                case"9":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_9 : R.drawable.ic_medal_hide_9);
                case"10":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_10 : R.drawable.ic_medal_hide_10);
                case"11":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_11 : R.drawable.ic_medal_hide_11);
                case"12":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_12 : R.drawable.ic_medal_hide_12);
                // The second id block starts at 21; ids 13 to 20 have no case and end at the null
                // return.
                case"21":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_21 : R.drawable.ic_medal_hide_21);
                case"22":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_22 : R.drawable.ic_medal_hide_22);
                case"23":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_23 : R.drawable.ic_medal_hide_23);
                case"24":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_24 : R.drawable.ic_medal_hide_24);
                case"25":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_25 : R.drawable.ic_medal_hide_25);
                case"26":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_26 : R.drawable.ic_medal_hide_26);
                case"27":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_27 : R.drawable.ic_medal_hide_27);
                case"28":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_28 : R.drawable.ic_medal_hide_28);
                case"29":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_29 : R.drawable.ic_medal_hide_29);

                // The third block covers 41 to 49; ids 30 to 40 have no case.
                case"41":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_41 : R.drawable.ic_medal_hide_41);
                case"42":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_42 : R.drawable.ic_medal_hide_42);
                case"43":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_43 : R.drawable.ic_medal_hide_43);
                case"44":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_44 : R.drawable.ic_medal_hide_44);
                case"45":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_45 : R.drawable.ic_medal_hide_45);
                case"46":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_46 : R.drawable.ic_medal_hide_46);
                case"47":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_47 : R.drawable.ic_medal_hide_47);
                case"48":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_48 : R.drawable.ic_medal_hide_48);
                case"49":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_49 : R.drawable.ic_medal_hide_49);

                // The fourth block covers 61 to 66; ids 50 to 60 have no case.
                case"61":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_61 : R.drawable.ic_medal_hide_61);
                case"62":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_62 : R.drawable.ic_medal_hide_62);
                case"63":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_63 : R.drawable.ic_medal_hide_63);
                case"64":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_64 : R.drawable.ic_medal_hide_64);
                case"65":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_65 : R.drawable.ic_medal_hide_65);
                case"66":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_66 : R.drawable.ic_medal_hide_66);

                // The last block runs from 81 to 92 without gaps; ids 67 to 80 have no case.
                case"81":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_81 : R.drawable.ic_medal_hide_81);
                case"82":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_82 : R.drawable.ic_medal_hide_82);
                case"83":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_83 : R.drawable.ic_medal_hide_83);
                case"84":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_84 : R.drawable.ic_medal_hide_84);
                case"85":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_85 : R.drawable.ic_medal_hide_85);
                case"86":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_86 : R.drawable.ic_medal_hide_86);
                case"87":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_87 : R.drawable.ic_medal_hide_87);
                case"88":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_88 : R.drawable.ic_medal_hide_88);
                case"89":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_89 : R.drawable.ic_medal_hide_89);
                case"90":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_90 : R.drawable.ic_medal_hide_90);
                case"91":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_91 : R.drawable.ic_medal_hide_91);
                case"92":
                    return context.getResources().getDrawable(isObtain ? R.drawable.ic_medal_92 : R.drawable.ic_medal_hide_92);


            }

            // Reached for any id without a case, such as "0", "13" or "100"; each matched case
            // returns before this line.
            return null;


        }
    }
}
