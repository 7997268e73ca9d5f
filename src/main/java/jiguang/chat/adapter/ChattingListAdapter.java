package jiguang.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.blankj.utilcode.util.TimeUtils;
import com.tormeria.feature.friend.databinding.JmuiChatItemSendTextBinding;

import java.util.List;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/** A chat's messages, the oldest first: each with its sender, time and text (a voice: its length). */
public class ChattingListAdapter extends BaseAdapter {
    private final List<Message> mMsgList;

    public ChattingListAdapter(Conversation conv) {
        mMsgList = conv.getAllMessage();
    }

    /** A message sent from this phone joins the end of the list. */
    public void addMsgFromReceiptToList(Message msg) {
        mMsgList.add(msg);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public Message getItem(int position) {
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JmuiChatItemSendTextBinding row = convertView != null ? JmuiChatItemSendTextBinding.bind(convertView)
                : JmuiChatItemSendTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Message msg = mMsgList.get(position);
        row.tvUserName.setText(msg.getFromUser() != null ? msg.getFromUser().getDisplayName() : "");
        row.jmuiSendTimeTxt.setText(TimeUtils.millis2String(msg.getCreateTime(), "MM-dd HH:mm"));
        if (msg.getContent() instanceof TextContent) {
            row.jmuiMsgContent.setText(((TextContent) msg.getContent()).getText());
        } else if (msg.getContent() instanceof VoiceContent) {
            row.jmuiMsgContent.setText(((VoiceContent) msg.getContent()).getDuration() + "\"");
        } else {
            row.jmuiMsgContent.setText("");
        }
        row.jmuiFailResendIb.setVisibility(msg.getStatus() == MessageStatus.send_fail ? View.VISIBLE : View.GONE);
        return row.getRoot();
    }
}
