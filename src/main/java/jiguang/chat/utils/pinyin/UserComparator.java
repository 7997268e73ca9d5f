/*
 * Orders users by the pinyin first letter of their display names.
 */
package jiguang.chat.utils.pinyin;

import cn.jpush.im.android.api.model.UserInfo;

import com.tormeria.common.utils.PinyinUtils;

import java.util.Comparator;

public class UserComparator implements Comparator<UserInfo> {

    @Override
    public int compare(UserInfo lhs, UserInfo rhs) {
        String lhsFirstLetter = PinyinUtils.getPinyinFirstLetter(lhs.getDisplayName());
        String rhsFirstLetter = PinyinUtils.getPinyinFirstLetter(rhs.getDisplayName());
        // Users whose names share a first letter compare as equal, whatever follows it.
        return lhsFirstLetter.compareTo(rhsFirstLetter);
    }


}
