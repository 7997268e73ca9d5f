/*
 * Menu page titled 技能测试类 that adds eight skill test entries through addNewText. getClassName also
 * passes com.dravavio.sdktest.skill to setChildPageName on every call, so reading the title
 * repeats that side effect.
 */
package com.dravavio.sdktest;

import com.dravavio.comm.test.ButtonTextFragment;

public class SkillTestFragment extends ButtonTextFragment {
    @Override
    protected void initEvent() {
        addNewText("机票测试");
        addNewText("打车测试类");
        addNewText("火车票api测试");
        addNewText("外卖测试类");
        addNewText("代驾测试类");
        addNewText("互动小说故事类");
        addNewText("音乐测试类");
        addNewText("发票测试类");
    }

    @Override
    public String getClassName() {
        setChildPageName("com.dravavio.sdktest.skill");
        return "技能测试类";
    }
}
