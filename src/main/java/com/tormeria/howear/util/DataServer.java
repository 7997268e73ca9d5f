/*
 * Builds a fixed, in-memory list for a sectioned multi-type list: three section headers, each
 * followed by placeholder Video items that use the same image link. The first integer passed to
 * each item is 1, 2 or 3 by section, and the last is 1 in the first section and 4 in the others.
 */
package com.tormeria.howear.util;

import com.tormeria.howear.model.entity.other.SectionMultipleItem;
import com.tormeria.howear.model.entity.other.Video;

import java.util.ArrayList;
import java.util.List;

public class DataServer {

    private static final String SAMPLE_NAME = "SampleUser";
    private static final String AVATAR_LINK =
            "https://avatars.example/u/0000000?v=3&s=460";
    public static final String BIAOPANMARKET = "表盘市场";
    public static final String ACTIVITYS = "都在参与";
    public static final String NEWS = "热门资讯";

    public static List<SectionMultipleItem> getSectionMultiData() {
        List<SectionMultipleItem> list = new ArrayList<>();
        Video video = new Video(AVATAR_LINK,
                SAMPLE_NAME);

        list.add(new SectionMultipleItem(true, BIAOPANMARKET, true));
        // The four items of the first section get distinct names from video_id_0 to video_id_3;
        // later items all share the single video instance.
        list.add(new SectionMultipleItem(1, new Video(AVATAR_LINK,
                "video_id_" + 0), 1));
        list.add(new SectionMultipleItem(1, new Video(AVATAR_LINK,
                "video_id_" + 1), 1));
        list.add(new SectionMultipleItem(1, new Video(AVATAR_LINK,
                "video_id_" + 2), 1));
        list.add(new SectionMultipleItem(1, new Video(AVATAR_LINK,
                "video_id_" + 3), 1));
        list.add(new SectionMultipleItem(true, ACTIVITYS, true));

        // The loop runs once, so this section gets one item.
        for (int i = 0; i < 1; i++) {
            list.add(new SectionMultipleItem(2, video, 4));
        }

        list.add(new SectionMultipleItem(true, NEWS, true));

        list.add(new SectionMultipleItem(3, video, 4));
        list.add(new SectionMultipleItem(3, video, 4));

        return list;
    }
}
