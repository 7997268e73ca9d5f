/*
 * Keeps a chat list of dialogues with two row kinds, picked per position: the current user's own
 * lines and every other speaker's lines. The user's line that is still being built lives at one
 * remembered index. updateIDialogue appends it on the first call and replaces it in place on later
 * calls. completeIDialogue writes the final version and forgets the index, and
 * removeINoCompleteDialogue drops it. Each newly appended row starts a smooth scroll that brings
 * the last row to the bottom edge.
 */
package com.renberia.xiaowustorysdk.module.chat;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.widget.commonadapter.CommonAdapter;

import java.util.List;

public abstract class AbstractChatAdapter extends CommonAdapter<Dialogue> {

    protected int TYPE_I = 1;
    protected int TYPE_HE = 2;

    // position of the user's dialogue that is still being updated, -1 if none
    private int noCompleteItemIndex = -1;

    @Override
    public int getItemViewType(int position) {
        List<Dialogue> dialogueList = getItemList();
        if (dialogueList.isEmpty()) {
            // An empty list has no dialogue to inspect, so the base adapter's type is used.
            return super.getItemViewType(position);
        }

        Dialogue dialogue = dialogueList.get(position);
        // A row is the user's own only when both the speaker type and the speaker id match the
        // current user; a user line from another id counts as another speaker.
        if (Dialogue.SPEAKER_TYPE_USER.equals(dialogue.getSpeakerType())
                && QiWuService.getInstance().getCurUserId().equals(dialogue.getSpeakerInfo())) {
            return TYPE_I;
        } else {
            return TYPE_HE;
        }
    }

    @Override
    protected Object getItemView(int viewType) {
        return viewType == TYPE_I ? getIItemView() : getHeItemView();
    }

    protected void updateIDialogue(Dialogue dialogue) {
        if (noCompleteItemIndex < 0) {
            addItem(dialogue);
            scrollToLast();
            // With three rows before the add, the new row sits at index 2, and later updates
            // replace that row.
            noCompleteItemIndex = getItemList().size() - 1;
        } else {
            this.updateItem(noCompleteItemIndex, dialogue);
        }
    }

    protected void completeIDialogue(Dialogue dialogue) {
        if (noCompleteItemIndex >= 0) {
            updateItem(noCompleteItemIndex, dialogue);
        } else {
            addItem(dialogue);
            scrollToLast();
        }
        // Clearing on every completion makes the next updateIDialogue start a fresh row instead of
        // overwriting the finished one.
        noCompleteItemIndex = -1;
    }

    protected void removeINoCompleteDialogue() {
        if (noCompleteItemIndex >= 0) {
            removeItem(noCompleteItemIndex);
        }
        noCompleteItemIndex = -1;
    }

    protected void addHeDialogue(Dialogue dialogue) {
        addItem(dialogue);
        scrollToLast();
    }

    protected void scrollToLast() {
        // With no attached list view there is no layout manager to scroll, so the call does
        // nothing.
        if (getParent() == null) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };
        scroller.setTargetPosition(getItemList().size() - 1);
        getParent().getLayoutManager().startSmoothScroll(scroller);
    }

    protected abstract Object getIItemView();
    protected abstract Object getHeItemView();
}
