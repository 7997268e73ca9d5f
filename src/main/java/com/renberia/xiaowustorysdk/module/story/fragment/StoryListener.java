package com.renberia.xiaowustorysdk.module.story.fragment;

import com.dravavio.qiwuentity.StoryListItem;

/**
 * The screen that starts a story a list fragment picked.
 */
public interface StoryListener {
    void onStartStory(StoryListItem storyListItem);
}
