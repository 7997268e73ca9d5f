/*
 * Binds R.layout.activity_chat, whose root is a ChatView, to that root and four child views: an
 * XhsEmoticonsKeyBoard, a RecordVoiceButton2, a Button and a DropDownListView. Both inflate
 * overloads end in bind. bind returns a binding only when all four children are found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.utils.keyboard.XhsEmoticonsKeyBoard;
import jiguang.chat.view.ChatView;
import jiguang.chat.view.RecordVoiceButton2;
import jiguang.chat.view.listview.DropDownListView;

public final class ActivityChatBinding implements ViewBinding {
    /**
     * Holds the same object as chatView, because bind passes the root for both.
     */
    @NonNull
    private final ChatView rootView;

    @NonNull
    public final ChatView chatView;

    @NonNull
    public final XhsEmoticonsKeyBoard ekBar;

    @NonNull
    public final RecordVoiceButton2 ivVoice;

    @NonNull
    public final Button jmuiAtMeBtn;

    @NonNull
    public final DropDownListView lvChat;

    private ActivityChatBinding(@NonNull ChatView rootView, @NonNull ChatView chatView,
                                @NonNull XhsEmoticonsKeyBoard ekBar, @NonNull RecordVoiceButton2 ivVoice,
                                @NonNull Button jmuiAtMeBtn, @NonNull DropDownListView lvChat) {
        this.rootView = rootView;
        this.chatView = chatView;
        this.ekBar = ekBar;
        this.ivVoice = ivVoice;
        this.jmuiAtMeBtn = jmuiAtMeBtn;
        this.lvChat = lvChat;
    }

    @Override
    @NonNull
    public ChatView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the ChatView root, not the parent. Attaching,
        // when asked, is done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // The root is cast directly with no lookup, so this step cannot break. A root that is
            // not a ChatView throws ClassCastException instead.
            ChatView chatView = (ChatView) rootView;

            // From here each lookup sets id first, so a break leaves id at the first view not
            // found. Example: if ek_bar and ivVoice exist but jmui_at_me_btn does not, the message
            // names jmui_at_me_btn.
            id = R.id.ek_bar;
            XhsEmoticonsKeyBoard ekBar = ViewBindings.findChildViewById(rootView, id);
            if (ekBar == null) {
                break missingId;
            }

            id = R.id.ivVoice;
            RecordVoiceButton2 ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.jmui_at_me_btn;
            Button jmuiAtMeBtn = ViewBindings.findChildViewById(rootView, id);
            if (jmuiAtMeBtn == null) {
                break missingId;
            }

            id = R.id.lv_chat;
            DropDownListView lvChat = ViewBindings.findChildViewById(rootView, id);
            if (lvChat == null) {
                break missingId;
            }

            return new ActivityChatBinding((ChatView) rootView, chatView, ekBar, ivVoice, jmuiAtMeBtn,
                    lvChat);
        }
        // Reached only through a break. It turns the failing id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
