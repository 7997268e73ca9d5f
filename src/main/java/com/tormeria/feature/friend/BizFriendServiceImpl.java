/*
 * Keeps a connected band in step with the chat SDK's conversations and messages, and answers the
 * band's chat and friend-info requests, by building byte frames and handing them to the device
 * service. Most public entry points post their work to ThreadUtils' single-thread pool, so frames
 * go out in the order their tasks were queued. Outgoing sync is driven by mConvList:
 * sendConversationListBiz fills it, sendConvAndMessage sends one conversation plus its oldest
 * queued message, and each band request handled by handMsgContentBiz releases the next message.
 * Frames from the band name conversations and messages only by a two-byte CRC of their ID, so
 * handlers recompute CRCs over local IDs to find a match.
 */
package com.tormeria.feature.friend;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.tormeria.common.GlobalLiveDataManager;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.NetworkScheduler;
import com.tormeria.common.network.RetrofitManager;
import com.tormeria.common.network.entity.BasicResponse;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.common.network.entity.friend.FriendUserHealthData;
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.utils.RxTimerUtil;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.EmojiUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.ble.BleOrderModel;
import com.tormeria.commponent.module.ble.IBizFriendService;
import com.tormeria.commponent.module.friends.OtherTool;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jiguang.chat.entity.FriendConvBean;
import jiguang.chat.utils.SortConvList;

/**
 * 功能：语音对讲通用服务
 */
public class BizFriendServiceImpl implements IBizFriendService {
    private final String                    TAG = BizFriendServiceImpl.class.getSimpleName();
    //会话同步的BEAN
    private final List<FriendConvBean>      mConvList;
    /**
     * Created once in the constructor and shared by handRecordBiz and startRecord, so a cancel or
     * finish request from the band acts on whatever recording the last start request began.
     */
    private       RecordHelper              recordHelper;
    /**
     * Hold the descriptor and stream of the voice file most recently opened by playVoice; the
     * stream is closed in playVoice's finally block.
     */
    private       FileDescriptor            mFD;
    private       FileInputStream           mFIS;
    /**
     * A single player reused for every voice playback; playVoice resets it first, so a new request
     * replaces whatever source it held.
     */
    private final MediaPlayer               mp;
    /**
     * Chooses the stream type in playVoice: true routes playback to the voice-call stream, false
     * to the music stream.
     */
    private       boolean                   mIsEarPhoneOn = false;

    /**
     * Builds the shared state once; the player and the recording helper live as long as this
     * service.
     */
    public BizFriendServiceImpl() {
        // Wrapped because the list is touched from pool tasks and read by isSyncConvFinish on the
        // caller's thread.
        mConvList = Collections.synchronizedList(new ArrayList<>());
        recordHelper = new RecordHelper();
        mp = new MediaPlayer();
    }

    /**
     * Hands the context to JChatManager; unlike most methods here it runs on the caller's thread.
     */
    @Override
    public void init(Context context) {
        JChatManager.init(context);
    }

    /**
     * Gate for the outgoing chat frames: true only when the device reports connected and the
     * stored preference equals 1, logging which check failed otherwise. A missing preference reads
     * as 0, so sending stays off until it is written.
     */
    private boolean isCanSendBiz() {
        if (!ServiceManager.getDeviceService().isConnected()) {
            LogUtils.e(TAG, "手环未连接");
            return false;
        }
        boolean isSupport = PreferencesUtils.getInt(Utils.getApp(), "market_application9", 0) == 1;
        if (!isSupport) LogUtils.e(TAG, "手环不支持语音对讲功能");
        return isSupport;
    }

    /**
     * Empties the sync queue on the calling thread; beans still waiting for handMsgContentBiz are
     * dropped, so later band requests for those conversations find no match and do nothing.
     */
    @Override
    public void clearConv() {
        mConvList.clear();
    }

    /**
     * Sends the user's own name to the band: the nickname, or the account when the nickname is
     * empty, cut to its first two characters. Nothing is sent when both are empty.
     */
    @Override
    public void sendBizWithMyNickName() {
        ThreadUtils.getSinglePool().execute(() -> {
            if (!isCanSendBiz()) {
                return;
            }
            UserModel user = UserDao.getUser();
            String nickName = TextUtils.isEmpty(user.getNickname()) ? user.getAccount() : user.getNickname();
            if (TextUtils.isEmpty(nickName)) {
                LogUtils.e(TAG, "昵称为空了");
                return;
            }

            // Math.min keeps substring in range for a one-character name.
            byte[] nickBytes = BleUtil.hexTobytes(BleUtil.toUnicode(nickName.substring(0, Math
                    .min(2, nickName.length()))));


            // The length field counts everything after the first three bytes: the three fixed
            // bytes that follow plus the name. With a 4-byte name, lengths is 7, giving 0 and 7 as
            // the high and low bytes.
            int lengths = 3 + nickBytes.length;
            byte[] bytes = new byte[]{
                    (byte) 0xAB,
                    (byte) (lengths / 256),
                    (byte) (lengths % 256),
                    (byte) -1, (byte) -47, (byte) -128
            };
            bytes = BleUtil.addBytes(bytes, nickBytes);
            BleOrderModel orderModel = new BleOrderModel("语音对讲-同步自己个人昵称", bytes, false, 0);
            ServiceManager.getDeviceService().sendData(orderModel);
        });
    }

    /**
     * Rebuilds the sync queue from the SDK's conversation list and starts sending it. After
     * sorting with SortConvList, five or more conversations are cut with subList(0, 4), keeping
     * the first four; fewer are used whole. A null or empty list leaves the queue cleared and
     * sends nothing. The synchronized modifier guards only the posting, since the work runs later
     * on the pool.
     */
    @Override
    public synchronized void sendConversationListBiz() {
        ThreadUtils.getSinglePool().execute(() -> {
            if (!isCanSendBiz()) {
                return;
            }
            // Clearing first discards beans from any earlier sync before the new ones are added.
            clearConv();
            List<Conversation> conversationList = JMessageClient.getConversationList();
            if ((conversationList == null) || (conversationList.isEmpty())) return;
            Collections.sort(conversationList, new SortConvList());
            List<Conversation> list = null;
            if (conversationList.size() >= 5) {
                list = conversationList.subList(0, 4);
            } else {
                list = conversationList;
            }
            for (Conversation conversation : list) {
                mConvList.add(wrapFriendConvBean(conversation, false));
            }
            sendConvAndMessage();
        });
    }

    /**
     * 是否是：系统提示消息
     */
    private boolean isPromptMsg(Message message) {
        // Prompt and event-notification messages are never sent to the band; wrapFriendConvBean
        // and sendMsgContent both drop them with this check.
        return message.getContentType() == ContentType.prompt || message.getContentType() ==
                ContentType.eventNotification;
    }

    /**
     * Wraps a conversation with the messages to send: the 16 newest are fetched, prompts dropped,
     * and when nine or more remain only the eight newest are kept; the list is then reversed to
     * oldest first so messages go out in time order. Example: 12 usable messages become the 8
     * newest ordered oldest to newest, while 8 usable messages are kept whole. The bean starts
     * unsynced.
     */
    private synchronized FriendConvBean wrapFriendConvBean(Conversation conversation, boolean
            afterAdd) {
        List<Message> allMessage = conversation.getMessagesFromNewest(
                0, 16);
        List<Message> filterMsgList = new ArrayList<>();
        for (int i = 0; i < allMessage.size(); i++) {
            Message message = allMessage.get(i);
            if (!isPromptMsg(message)) {
                filterMsgList.add(message);
            }
            // Only the first element of the fetched list, the newest message, can get the
            // new-message flag, and only for received messages when the bean is built for a newly
            // arrived conversation. The check runs even when that message was a prompt and was
            // filtered out.
            if (i == 0) {
                if (afterAdd && message.getDirect() == MessageDirect.receive) {
                    //消息内容增加一个属性：新消息标志位
                    MessageContent content = message.getContent();
                    // The flag is stored on the message content itself, and sendConvAndMessage
                    // reads it back when that message is sent.
                    content.setBooleanExtra("isNewMsg", true);
                }
            }
        }
        // When trimmed this is a subList view, so the reverse and the later removals act on
        // filterMsgList's backing list.
        List<Message> needSendMsgContentBeans = filterMsgList;
        if (filterMsgList.size() >= 9) {
            needSendMsgContentBeans = filterMsgList.subList(0, 8);
        }
        Collections.reverse(needSendMsgContentBeans);
        return new FriendConvBean(conversation, needSendMsgContentBeans, false);
    }

    /**
     * Sends the next step of the sync. It scans from the end of the queue for the unsynced bean
     * with the highest index, sends its conversation frame, then either sends and removes its
     * oldest remaining message, or, with no messages left, marks it finished and recurses to the
     * next bean. Each call sends at most one message; the next one comes from handMsgContentBiz
     * when the band asks. With every bean finished nothing is sent.
     */
    private synchronized void sendConvAndMessage() {
        int size = mConvList.size();
        FriendConvBean needResolve = null;
        for (int i = size - 1; i >= 0; i--) {
            FriendConvBean bean = mConvList.get(i);
            if (!bean.isSyncFinish) {
                needResolve = bean;
                break;
            }
        }

        if (needResolve != null) {
            Conversation conversation = needResolve.conversation;
            sendBizConv(conversation);
            if ((needResolve.messages == null) || (needResolve.messages.isEmpty())) {
                needResolve.isSyncFinish = true;
                sendConvAndMessage();
                return;
            }
            // Index 0 is the oldest queued message, because wrapFriendConvBean reversed the list.
            Message toRemove = needResolve.messages.get(0);
            // getBooleanExtra gives null when the flag was never set, and null counts as not new.
            Boolean isNewMsgBoolean = toRemove.getContent().getBooleanExtra("isNewMsg");
            boolean isNewMsg = isNewMsgBoolean != null && isNewMsgBoolean;
            // sendMsgContent only queues a pool task, so its frame goes out after the current task
            // ends; the removal below runs first.
            sendMsgContent(toRemove, isNewMsg);
            needResolve.messages.remove(toRemove);
        }
    }

    /**
     * Reports whether every queued bean has been fully sent; an empty queue counts as finished.
     * Iterating a synchronized list needs an explicit lock on the list, which the block provides.
     */
    @Override
    public boolean isSyncConvFinish() {
        synchronized (mConvList) {
            for (FriendConvBean bean : mConvList) {
                if (!bean.isSyncFinish) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses the group's name when the conversation title equals the group ID (compared ignoring
     * case); otherwise, or with no group info, the title is kept.
     */
    private String getGroupConvTitle(Conversation conversation, GroupInfo temp) {
        String convName = conversation.getTitle();
        GroupInfo targetInfo = temp;
        if ((targetInfo != null) && convName.equalsIgnoreCase(String.valueOf(targetInfo.getGroupID()))) {
            return targetInfo.getGroupName();
        } else {
            return convName;
        }
    }


    /**
     * Sends one conversation frame: after the fixed bytes come the unread count, the two-byte CRC
     * of the conversation ID, then the name. The length's high byte is fixed at 0 and the low byte
     * holds the name length plus 6, so a 4-byte name gives 10.
     */
    private synchronized void sendBizConv(Conversation conversation) {
        byte[] gBytes = BleUtil.hexTobytes(BleUtil.toUnicode(conversation.getId()));
        int crc = CommonUtil.crcTable(gBytes);
        String convName = conversation.getTitle();
        // Group conversations can carry their ID as title, which getGroupConvTitle swaps for the
        // group name.
        if (conversation.getType().equals(ConversationType.group)) {
            convName = getGroupConvTitle(conversation, ((GroupInfo) conversation.getTargetInfo()));
        }
        // Names are cut to two characters; a one-character name gets a trailing space to make two,
        // and an empty name becomes a single space.
        if (convName.length() > 2) {
            convName = convName.substring(0, 2);
        }
        if (convName.length() <= 1) {
            convName = convName + " ";
        }
        byte[] nameBytes = BleUtil.hexTobytes(BleUtil.toUnicode(convName));
        // The unread count is cast to one byte, so only its low eight bits reach the band. The CRC
        // is split by 256: a CRC of 4660 is sent as 18 and 52.
        byte[] bytes = new byte[]{
                (byte) 0xAB,
                (byte) 0,// 除去命令和长度之外，后面内容数据包的总长度（高八位）
                (byte) ((nameBytes.length + 6) % 256),// 除去命令和长度之外，后面内容数据包的总
                // 长度（低八位）
                (byte) (-1), (byte) 0xD5, (byte) 0x80, // 数据包
                (byte) conversation.getUnReadMsgCnt(),// 未读消息数目
                (byte) (crc / 256),// 会话ID对应的crc的值（高八位）
                (byte) (crc % 256)// 会话ID对应的crc的值（低八位）
        };
        bytes = BleUtil.addBytes(bytes, nameBytes);
        LogUtils.d(TAG, "发送会话:" + convName);
        BleOrderModel orderModel = new BleOrderModel("语音对讲-同步会话列表", bytes, false, 0);
        ServiceManager.getDeviceService().sendData(orderModel);
    }

    /**
     * True when no queued bean has the same conversation ID; sendMsgContent uses it to decide
     * whether a message starts a new queue entry.
     */
    private boolean isNewConv(Conversation conversation) {
        for (FriendConvBean bean : mConvList) {
            if (bean.conversation.getId().equals(conversation.getId())) {
                return false;
            }
        }
        return true;
    }

    //顺序发送会话-》消息
    @Override
    public void sendMsgContent(Message message, boolean isNewMessage) {
        // Sends one message frame to the band, or starts syncing its conversation when that
        // conversation is not queued yet. For a new conversation a bean is built with the
        // new-message flag and put at the front; when the queue is not empty the last bean is
        // dropped first, so the queue keeps its size. The message then reaches the band through
        // that bean rather than directly. Prompt messages are ignored.
        ThreadUtils.getSinglePool().execute(() -> {
            if (!isCanSendBiz()) {
                return;
            }
            if (isPromptMsg(message)) return;
            Conversation singleConversation;
            // The conversation is looked up from the message's target: by group ID for groups, by
            // user name otherwise.
            if (message.getTargetType() == ConversationType.group) {
                GroupInfo temp = (GroupInfo) message.getTargetInfo();
                singleConversation = JMessageClient.getGroupConversation(temp.getGroupID());
            } else {
                singleConversation = JMessageClient.getSingleConversation(((UserInfo) message.getTargetInfo()).getUserName());
            }
            //是否是新的会话
            if (isNewConv(singleConversation)) {
                FriendConvBean friendConvBean = wrapFriendConvBean(singleConversation, true);
                if (mConvList.isEmpty()) {
                    mConvList.add(friendConvBean);
                } else {
                    mConvList.remove(mConvList.size() - 1);
                    mConvList.add(0, friendConvBean);
                }
                sendConvAndMessage();
                return;
            }
            // The label starts with the sender's display name, cut and padded to two characters as
            // in sendBizConv.
            String contentName = message.getFromUser().getDisplayName();
            if (contentName.length() > 2) {
                contentName = contentName.substring(0, 2);
            }
            if (contentName.length() <= 1) {
                contentName += " ";
            }

            String jpushContent = null;
            boolean isLongMsg = false;
            // Only text adds content: the label becomes name plus text, emoji removed, capped at
            // nine characters. isLongMsg uses the raw text, so more than seven characters, what
            // fits after the two-character name, marks it long. Example: name "Ab" and text "hello
            // world" give "Abhello w" with the long flag set.
            if (message.getContentType() == ContentType.text) {
                //文本消息：发送人名字的前两个字加消息内容，最多9个字符
                TextContent textContent = (TextContent) message.getContent();
                jpushContent = textContent.getText();
                isLongMsg = jpushContent.length() > 7;
                contentName += jpushContent;
                contentName = EmojiUtil.filterEmoji(contentName);
                if (contentName.length() >= 9) {
                    contentName = contentName.substring(0, 9);
                }
            }
            byte[] nameBytes = BleUtil.hexTobytes(BleUtil.toUnicode(contentName));
            // Fifteen fixed bytes follow the first three (indices 3 to 17), then the label.
            int length = 15 + nameBytes.length;

            byte[] tempBytes = new byte[18];
            tempBytes[0] = (byte) 0xAB;
            tempBytes[1] = (byte) (length / 256);
            tempBytes[2] = (byte) (length % 256);
            tempBytes[3] = (byte) -1;
            tempBytes[4] = (byte) 0xD6;
            // 会话ID对应的CRC的值
            byte[] msgConvBytes = BleUtil.hexTobytes(BleUtil.toUnicode(singleConversation.getId()));
            // The CRCs of the conversation ID and message ID are what the band sends back in later
            // read and voice requests.
            int msgConvCrc = BleUtil.crcTable(msgConvBytes);
            tempBytes[5] = (byte) (msgConvCrc / 256);
            tempBytes[6] = (byte) (msgConvCrc % 256);
            // 消息ID对应的CRC的值
            byte[] msgIdBytes = BleUtil.hexTobytes(BleUtil.toUnicode(message.getId() + ""));
            int msgIdCrc = BleUtil.crcTable(msgIdBytes);
            tempBytes[7] = (byte) (msgIdCrc / 256);
            tempBytes[8] = (byte) (msgIdCrc % 256);
            tempBytes[9] = (byte) 0x00;// 上位机先默认为零
            tempBytes[10] = (byte) 0x01;// 上位机先默认为一
            // Byte 11 holds the absolute number of days between the message time and now; bytes 12
            // and 13 hold its local hour and minute.
            tempBytes[11] = (byte) Math.abs(TimeUtils.getTimeSpanByNow(message.getCreateTime(),
                    TimeConstants.DAY));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(TimeUtils.millis2Date(message.getCreateTime()));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            tempBytes[12] = (byte) hour;
            tempBytes[13] = (byte) minute;

            //新消息标志位	        bit5
            //消息发送者标志位	        bit4
            //消息类型 在bit3-0
            int typeId = 0;

            // Type codes fill the low four bits; anything not listed, text included, is 4.
            if (message.getContentType() == ContentType.video) {
                typeId = 0;
            } else if (message.getContentType() == ContentType.location) {
                typeId = 1;
            } else if (message.getContentType() == ContentType.image) {
                typeId = 2;
            } else if (message.getContentType() == ContentType.voice) {
                typeId = 3;
            } else {
                typeId = 4;
            }
            // Bit 5 marks a new message and bit 4 a received one, added to the type. Example: a
            // new received voice message gives 32 + 16 + 3 = 51.
            int temp = (isNewMessage ? 1 : 0) << 5;
            tempBytes[14] = (byte) (temp + ((message.getDirect() == MessageDirect.receive ? 1 :
                    0) << 4) + typeId);

            //消息内容对应的语音时长
            tempBytes[15] = (byte) (message.getContentType() == ContentType.voice ? ((VoiceContent) message.getContent()).getDuration() : 0);

            //消息状态：已读为1，发送失败为2，其余为0
            tempBytes[16] = (byte) (message.haveRead() ? 0x01 : (message.getStatus() == MessageStatus.send_fail ? 0x02 : 0x00));
            //是否是长消息		1
            tempBytes[17] = (byte) (isLongMsg ? 0x01 : 0x00);

            // The label bytes follow the 18-byte header.
            tempBytes = BleUtil.addBytes(tempBytes, nameBytes);
            LogUtils.i(TAG, "msg:" + contentName);
            BleOrderModel orderModel = new BleOrderModel("语音对讲-消息内容更新", tempBytes, false, 0);
            ServiceManager.getDeviceService().sendData(orderModel);
        });
    }

    /**
     * Sends the quick-reply count, then each reply, from ShortcutsManager's data in the same task,
     * so the count frame always precedes the contents. An empty list sends nothing.
     */
    @Override
    public void sendQuickRepliesNumber() {
        ThreadUtils.getSinglePool().execute(() -> {
            if (!isCanSendBiz()) {
                return;
            }
            List<BasicResponse.ShortcutsBean> data = ShortcutsManager.Companion.getInstance()
                    .getData();
            if (data.isEmpty()) return;
            // Four bytes follow the length field, the last being the reply count cast to one byte.
            byte[] sendData = new byte[]{(byte) 0xAB, (byte) 0, (byte) 0x04, (byte) 0xFF, (byte) 0xD3,
                    (byte) 0x80, (byte) data.size()};
            BleOrderModel orderModel = new BleOrderModel("语音对讲-同步快捷回复个数", sendData, false, 0);
            ServiceManager.getDeviceService().sendData(orderModel);
            sendQuickReplyContent(data);
        });
    }

    /**
     * Each reply is cut to seven characters and tagged with its list index as one byte; this is
     * the index the band returns in handShortcuts.
     */
    private void sendQuickReplyContent(List<BasicResponse.ShortcutsBean> data) {
        for (int i = 0; i < data.size(); i++) {
            BasicResponse.ShortcutsBean bean = data.get(i);
            String quickContent = bean.getPhrase();
            if (quickContent.length() > 7) {
                quickContent = quickContent.substring(0, 7);
            }
            byte[] contentBytes = BleUtil.hexTobytes(BleUtil.toUnicode(quickContent));
            int length = 3 + contentBytes.length;
            byte[] lengthBytes = new byte[]{
                    (byte) 0xAB,
                    (byte) (length / 256),
                    (byte) (length % 256),
                    (byte) -1, (byte) 0xD4, (byte) i
            };
            lengthBytes = BleUtil.addBytes(lengthBytes, contentBytes);
            BleOrderModel orderModel = new BleOrderModel("语音对讲-同步快捷回复内容", lengthBytes, false, 0);
            ServiceManager.getDeviceService().sendData(orderModel);
        }
    }

    /**
     * Tells the band a message was read, identified by the CRCs of its conversation and message
     * IDs; six bytes follow the length field, two fixed plus the two CRCs.
     */
    @Override
    public void sendMsgHaveRead(String convId, String msgId) {
        ThreadUtils.getSinglePool().execute(() -> {
            if (!isCanSendBiz()) {
                return;
            }
            byte[] bytes = new byte[9];
            bytes[0] = (byte) 0xAB;
            bytes[1] = (byte) 0;// 除去命令和长度之外，后面内容数据包的总长度（高八位）
            bytes[2] = (byte) 6;// 除去命令和长度之外，后面内容数据包的总长度（低八位）
            bytes[3] = (byte) -1;
            bytes[4] = (byte) 0xDA;// 命令
            int convIdCrc = BleUtil.crcTable(BleUtil.hexTobytes(BleUtil.toUnicode(convId)));
            int msgIdCrc = BleUtil.crcTable(BleUtil.hexTobytes(BleUtil.toUnicode(msgId)));
            bytes[5] = (byte) (convIdCrc / 256);// 对应会话ID的crc的值
            bytes[6] = (byte) (convIdCrc % 256);
            bytes[7] = (byte) (msgIdCrc / 256);// 对应消息ID的crc的值
            bytes[8] = (byte) (msgIdCrc % 256);
            BleOrderModel orderModel = new BleOrderModel("语音对讲-手环播放语音", bytes, false, 0);
            ServiceManager.getDeviceService().sendData(orderModel);
        });
    }

    /**
     * Handles the band's quick-reply request: bytes 5 and 6 hold the conversation CRC and byte 7
     * the reply index. Only the first conversation whose ID CRC matches is used, and an index past
     * the reply list sends nothing. The reply becomes a text message that is mirrored to the band,
     * then sent with a read receipt requested.
     */
    @Override
    public void handShortcuts(List<Integer> data, byte[] rawData) {
        ThreadUtils.getSinglePool().execute(() -> {
            // Joins bytes 5 and 6 as high and low halves; 18 and 52 give 4660.
            int convIdCrc = (data.get(5) << 8) + (data.get(6));
            List<Conversation> all = JMessageClient.getConversationList();
            for (Conversation toResolve : all) {
                byte[] bytes = BleUtil.hexTobytes(BleUtil.toUnicode(toResolve.getId()));
                int crcResult = BleUtil.crcTable(bytes);
                if (convIdCrc == crcResult) {
                    int index = data.get(7);
                    List<BasicResponse.ShortcutsBean> shortcutList = ShortcutsManager.Companion
                            .getInstance().getData();
                    if (index < shortcutList.size()) {
                        BasicResponse.ShortcutsBean bean = shortcutList.get(index);
                        Message toSendMessage = toResolve.createSendMessage(new TextContent(bean.getPhrase()));
                        MessageSendingOptions sendingOptions = new MessageSendingOptions();
                        sendingOptions.setNeedReadReceipt(true);//设置需要对方发送消息已读回执

                        sendMsgContent(toSendMessage, false);
                        // The callback is attached before sendMessage is called, so the send
                        // result is reported through it.
                        toSendMessage.setOnSendCompleteCallback(new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                byte[] result = new byte[8];
                                result[0] = (byte) 0xAB;
                                result[1] = (byte) 0;// 除去命令和长度之外，后面内容数据包的总
                                // 长度（高八位）
                                result[2] = (byte) 5;// 除去命令和长度之外，后面内容数据包的总
                                // 长度（低八位）
                                result[3] = (byte) -1;
                                result[4] = (byte) 0xD9;// 命令

                                byte[] convIdBytes =
                                        BleUtil.hexTobytes(BleUtil.toUnicode(toResolve.getId()));
                                int convIdCrc = BleUtil.crcTable(convIdBytes);
                                result[5] = (byte) (convIdCrc / 256);// 对应会话ID的crc的值
                                result[6] = (byte) (convIdCrc % 256);
                                // The status byte is 0 when the SDK reports code 0, otherwise 1;
                                // the conversation is then posted so the chat screen refreshes.
                                result[7] = (byte) (i == 0 ? 0 : 1);
                                BleOrderModel orderModel = new BleOrderModel("语音对讲-快捷回复发送消息状态更新", result, false, 0);
                                ServiceManager.getDeviceService().sendData(orderModel);
                                //发送完成后，刷新会话页面
                                GlobalLiveDataManager.Companion.getInstance().getNewMessageLiveData().postValue(toResolve);
                            }
                        });
                        JMessageClient.sendMessage(toSendMessage, sendingOptions);
                    }


                    break;
                }
            }

        });
    }

    /**
     * Answers the band's request for the next message of a queued conversation (CRC in bytes 5 and
     * 6): sends and removes the oldest remaining message, or, when none remain, marks the bean
     * finished and moves the sync on to the next bean. Requests matching no queued bean are
     * ignored.
     */
    @Override
    public void handMsgContentBiz(List<Integer> data, byte[] rawData) {
        ThreadUtils.getSinglePool().execute(() -> {
            int convIdCrc = (data.get(5) << 8) + (data.get(6));
            OUTER:
            {
                for (FriendConvBean toResolve : mConvList) {
                    byte[] bytes = BleUtil.hexTobytes(BleUtil.toUnicode(toResolve.conversation.getId()));
                    int crcResult = BleUtil.crcTable(bytes);
                    if (convIdCrc == crcResult) {
                        List<Message> messages = toResolve.messages;
                        if (!messages.isEmpty()) {
                            Message toSendMsg = messages.get(0);
                            sendMsgContent(toSendMsg, false);
                            messages.remove(toSendMsg);
                        } else {
                            toResolve.isSyncFinish = true;
                            sendConvAndMessage();
                        }
                        break OUTER;
                    }
                }
            }
        });

    }

    /**
     * 处理手环的录音请求
     */
    @Override
    public void handRecordBiz(List<Integer> data, byte[] rawData) {
        // Bytes 6 and 7 carry the conversation CRC and byte 8 the operation: 0 starts, 1 cancels
        // and 2 finishes a recording; other values do nothing. A start request always answers with
        // the permission state, 1 granted or 0 not, and recording begins only when it is granted
        // and a conversation matches.
        ThreadUtils.getSinglePool().execute(() -> {
            int convIdCrc = (data.get(6) << 8) + (data.get(7));
            int opt = data.get(8);
            if (opt == 0x00) {
                int result = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO) ? 1 : 0;
                byte[] bytes = new byte[]{
                        (byte) 0xAB,
                        (byte) 0,// 除去命令和长度之外，后面内容数据包的总长度（高八位）
                        (byte) 3,// 除去命令和长度之外，后面内容数据包的总长度（低八位）
                        (byte) -1, (byte) 0xDB, // 命令
                        (byte) result,// 录音权限状态
                };
                BleOrderModel orderModel = new BleOrderModel("语音对讲-手机同步录音状态", bytes, false, 0);
                ServiceManager.getDeviceService().sendData(orderModel);
                if (result != 0) {
                    // The conversation is searched in the SDK's full list, not the sync queue, so
                    // any conversation can be recorded to.
                    List<Conversation> list = JMessageClient.getConversationList();
                    for (Conversation temp : list) {
                        byte[] bytes1 = BleUtil.hexTobytes(BleUtil.toUnicode(temp.getId()));
                        int crcResult = BleUtil.crcTable(bytes1);
                        if (convIdCrc == crcResult) {
                            //去处理录音
                            startRecord(temp);
                            break;
                        }
                    }
                }
            } else if (opt == 0x01) {
                recordHelper.cancelRecord();
            } else if (opt == 0x02) {
                recordHelper.finishRecord();
            }
        });
    }

    /**
     * Drops the queued bean whose conversation CRC matches bytes 7 and 8; a CRC of 0 is ignored,
     * and the labelled break stops after the first match is removed.
     */
    @Override
    public void handConv(List<Integer> data, byte[] rawData) {
        ThreadUtils.getSinglePool().execute(() -> {
            int convIdCrc = (data.get(7) << 8) + (data.get(8));
            if (convIdCrc == 0) return;
            Iterator<FriendConvBean> iterator = mConvList.iterator();
            OUTER:
            {
                while (iterator.hasNext()) {
                    FriendConvBean toResolve = iterator.next();
                    byte[] bytes = BleUtil.hexTobytes(BleUtil.toUnicode(toResolve.conversation.getId()));
                    int crcResult = BleUtil.crcTable(bytes);
                    if (convIdCrc == crcResult) {
                        mConvList.remove(toResolve);
                        break OUTER;
                    }

                }
            }
        });
    }

    /**
     * 发送会话已读状态更新
     */
    @Override
    public void sendConvHaveRead(String convId) {
        // The frame carries only the conversation CRC, so four bytes follow the length field.
        ThreadUtils.getSinglePool().execute(() -> {
            if (!isCanSendBiz()) {
                return;
            }
            byte[] bytes = new byte[7];
            bytes[0] = (byte) 0xAB;
            bytes[1] = (byte) 0;// 除去命令和长度之外，后面内容数据包的总
            // 长度（高八位）
            bytes[2] = (byte) 4;// 除去命令和长度之外，后面内容数据包的总
            // 长度（低八位）
            bytes[3] = (byte) -1;
            bytes[4] = (byte) 0xDD;// 命令

            byte[] convIdBytes = BleUtil.hexTobytes(BleUtil.toUnicode(convId));
            int crc = BleUtil.crcTable(convIdBytes);
            bytes[5] = (byte) (crc / 256);// 对应会话ID的crc的值
            bytes[6] = (byte) (crc % 256);

            BleOrderModel orderModel = new BleOrderModel("语音对讲-会话已读状态更新", bytes, false, 0);
            ServiceManager.getDeviceService().sendData(orderModel);
        });
    }

    /**
     * Starts recording for the conversation. When RecordHelper reports the file and its time in
     * milliseconds, the time becomes whole seconds clamped to 1 through 60, the voice message is
     * sent with a read receipt, and its frame is mirrored to the band. Example: 450 ms gives 0,
     * raised to 1; 75000 ms gives 75, lowered to 60. Any exception is only printed.
     */
    private void startRecord(Conversation conversation) {
        recordHelper.startRecording((file, time) -> {
            try {
                int duration = (int) (time / 1000);
                if (duration < 1) duration = 1;
                else if (duration > 60) duration = 60;
                Message message = conversation.createSendMessage(new VoiceContent(file, duration));
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        // Posts the conversation once sending completes, whatever the result code.
                        GlobalLiveDataManager.Companion.getInstance().getNewMessageLiveData().postValue(conversation);
                    }
                });
                MessageSendingOptions sendingOptions = new MessageSendingOptions();
                sendingOptions.setNeedReadReceipt(true);//设置需要对方发送消息已读回执
                JMessageClient.sendMessage(message, sendingOptions);
                sendMsgContent(message, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * 播放语音
     */
    @Override
    public void handVoiceBiz(List<Integer> data, byte[] rawData) {
        // Bytes 5 and 6 give the conversation CRC and bytes 7 and 8 the message CRC. Only the nine
        // newest messages of the first matching conversation are searched, and the search ends at
        // that conversation whether or not a message matched.
        ThreadUtils.getSinglePool().execute(() -> {
            int convIdCrc = (data.get(5) << 8) + (data.get(6));
            int msgIdCrc = (data.get(7) << 8) + (data.get(8));
            LogUtils.i(TAG, "convIdCrc = " + convIdCrc);
            List<Conversation> all = JMessageClient.getConversationList();
            OUTER:
            {
                for (Conversation perConversation : all) {
                    byte[] bytes = BleUtil.hexTobytes(BleUtil.toUnicode(perConversation.getId()));
                    if (convIdCrc == BleUtil.crcTable(bytes)) {
                        List<Message> messages = perConversation.getMessagesFromNewest(0, 9);
                        for (Message msg : messages) {
                            byte[] bytes1 = BleUtil.hexTobytes(BleUtil.toUnicode(msg.getId() + ""
                            ));
                            int crc = BleUtil.crcTable(bytes1);
                            LogUtils.i(TAG, "msgId = " + crc + " ; msgIdCrc = " + msgIdCrc);
                            if (crc == msgIdCrc) {
                                //去解析msgId对应的message
                                playVoice(msg);
                                break;
                            }
                        }
                        break OUTER;
                    }
                }
            }
        });
    }

    /**
     * Resetting clears the previous source so the player can take a new one. The file is opened,
     * its descriptor set as source, the stream type chosen and prepare run synchronously;
     * completion resets the player again. Any failure, including a non-voice message failing the
     * cast, is only printed, and the stream is closed in every case.
     */
    private void playVoice(Message message) {
        try {
            mp.reset();
            VoiceContent content = (VoiceContent) message.getContent();
            mFIS = new FileInputStream(content.getLocalPath());
            mFD = mFIS.getFD();
            mp.setDataSource(mFD);
            if (mIsEarPhoneOn) {
                //设置使用听筒模式
                mp.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);//设置音频流为听筒
            } else {
                //设置使用扬声器模式
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mp.prepare();
            mp.setOnPreparedListener(MediaPlayer::start);//准备完成启动播放
            mp.setOnCompletionListener(MediaPlayer::reset);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(mFIS);
        }
    }

    /**
     * Marks every unread received message of the first matching conversation (CRC in bytes 5 and
     * 6) as read, resets its unread count and posts the new total unread count; setHaveRead's
     * result is only logged.
     */
    @Override
    public void handConvHasRead(List<Integer> data) {
        ThreadUtils.getSinglePool().execute(() -> {
            int convIdCrc = (data.get(5) << 8) + (data.get(6));
            List<Conversation> all = JMessageClient.getConversationList();
            OUTER:
            {
                for (Conversation perConversation : all) {
                    byte[] bytes = BleUtil.hexTobytes(BleUtil.toUnicode(perConversation.getId()));
                    if (convIdCrc == BleUtil.crcTable(bytes)) {
                        // getAllMessage loads the whole conversation, so older unread messages are
                        // marked as well.
                        List<Message> messages = perConversation.getAllMessage();
                        for (Message msg : messages) {
                            if (msg.getDirect() == MessageDirect.receive) {
                                if (!msg.haveRead()) {
                                    msg.setHaveRead(new BasicCallback() {
                                        @Override
                                        public void gotResult(int i, String s) {
                                            LogUtils.i(TAG, "setHaveRead==i:" + i + "  s:" + s);

                                        }
                                    });
                                }
                            }
                        }
                        perConversation.resetUnreadCount();
                        // The total is read after the reset, so the posted count already leaves
                        // out this conversation.
                        int totalUnReadMsgCount = JMessageClient.getAllUnReadMsgCount();
                        GlobalLiveDataManager.Companion.getInstance()
                                .getConvUnReadMsgCountLiveData().postValue(totalUnReadMsgCount);
                        break OUTER;
                    }
                }
            }
        });

    }

    /**
     * 发送删除会话
     */
    @Override
    public void sendDelConv(Conversation conv) {
        // Sends a delete frame with the conversation CRC, then removes the matching bean from the
        // queue; breaking right after remove stops the for-each loop from advancing over the
        // changed list.
        ThreadUtils.getSinglePool().execute(() -> {
            if (!isCanSendBiz()) {
                return;
            }
            byte[] bytes = new byte[7];
            bytes[0] = (byte) 0xAB;
            bytes[1] = (byte) 0;// 除去命令和长度之外，后面内容数据包的总长度（高八位）
            bytes[2] = (byte) 4;// 除去命令和长度之外，后面内容数据包的总长度（低八位）
            bytes[3] = (byte) -1;
            bytes[4] = (byte) 0xDE;// 命令

            byte[] convIdBytes = BleUtil.hexTobytes(BleUtil.toUnicode(conv.getId()));
            int convIdCrc = BleUtil.crcTable(convIdBytes);
            bytes[5] = (byte) (convIdCrc / 256);// 对应会话ID的crc的值
            bytes[6] = (byte) (convIdCrc % 256);
            LogUtils.i(TAG, "删除会话:" + conv.getTitle());
            BleOrderModel orderModel = new BleOrderModel("语音对讲-会话删除", bytes, false, 0);
            ServiceManager.getDeviceService().sendData(orderModel);
            for (FriendConvBean bean : mConvList) {
                if (bean.conversation.getId().equals(conv.getId())) {
                    mConvList.remove(bean);
                    break;
                }
            }
        });
    }

    /**
     * Resends a queued conversation: it queues a delete for it, then after 1000 ms rewraps it,
     * appends it and restarts the sync. Conversations not in the queue are ignored. The delete
     * task was queued first on the same single-thread pool, so the old bean is gone before the new
     * one is appended.
     */
    @Override
    public void sendRemark(Conversation conv) {
        ThreadUtils.getSinglePool().execute(() -> {
            if (!isCanSendBiz()) {
                return;
            }
            OUTER:
            {
                for (int i = 0; i < mConvList.size(); i++) {
                    FriendConvBean bean = mConvList.get(i);
                    if (bean.conversation.getId().equals(conv.getId())) {
                        sendDelConv(conv);
                        /**
                         * 更新数据
                         */
                        new RxTimerUtil().timer(1000L, number -> {
                            ThreadUtils.getSinglePool().execute(() -> {
                                // Rewrapped with afterAdd false, so no message in it gets the
                                // new-message flag.
                                FriendConvBean newConv = wrapFriendConvBean(conv, false);
                                mConvList.add(newConv);
                                sendConvAndMessage();
                            });
                        });

                        break OUTER;
                    }
                }
            }
        });
    }
    /**
     * Tells the band to clear all conversations; the local queue is left as it is.
     */
    @Override
    public void sendClearConv() {
        ThreadUtils.getSinglePool().execute(() -> {
            if (!isCanSendBiz()) {
                return;
            }
            byte[] bytes = new byte[]{(byte) 0xAB, (byte) 0,// 除去命令和
                    // 长度之外，后面内容数据包的总长度（高八位）
                    (byte) 3,// 除去命令和长度之外，后面内容
                    // 数据包的总长度（低八位）
                    (byte) -1, (byte) 0xDC, // 命令
                    (byte) 1,
            };
            BleOrderModel orderModel = new BleOrderModel("语音对讲-清空所有会话", bytes, false, 0);
            ServiceManager.getDeviceService().sendData(orderModel);
        });
    }
    /**
     * Answers the band's request for friend number index, taken from byte 6. With no friend data
     * or an index past the list, it replies verifyFriendInfo(index, 2). Cached health data younger
     * than 1800000 ms (30 minutes) is sent straight away; otherwise it is fetched with the current
     * time in seconds, cached through FriendTypeCastTool and then sent. Only the connection is
     * checked here, not the preference used by isCanSendBiz.
     */
    @Override
    public void sendFriendsInfo(List<Integer> date) {
        ThreadUtils.getSinglePool().execute(() -> {
            if(!ServiceManager.getDeviceService().isConnected()){
                return;
            }
            int index = date.get(6);
            FriendHomeBean.FriendUserInfo info;
            FriendHomeBean friendHomeBean = FriendTypeCastTool.INSTANCE.getFriendHomeBean();
            if (friendHomeBean == null || friendHomeBean.getUserInfos() == null || friendHomeBean.getUserInfos().isEmpty()) {
                //数据不存在，告诉手环没有好友朋友信息
                ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService().verifyFriendInfo(index, 2));
            } else {
                if (index < friendHomeBean.getUserInfos().size()) {
                    info = friendHomeBean.getUserInfos().get(index);
                    FriendUserHealthData userHealthData = info.getUserHealthData();
                    if (userHealthData != null && System.currentTimeMillis() - userHealthData.getTime() < 1800000L) {
                        sendData(index, info, date);
                    } else {
                        RetrofitManager.Companion.getInstance().getApiFriend()
                                .getUserHealthData2(info.getUserId(), System.currentTimeMillis() / 1000)
                                .compose(NetworkScheduler.INSTANCE.compose())
                                .subscribe(new BaseObserver<FriendUserHealthData>() {
                                    @Override
                                    public void onSuccess(FriendUserHealthData data) {
                                        FriendTypeCastTool.INSTANCE.addOrChangeFriendUserAllData(info.getUserId(), data);
                                        sendData(index, info, date);
                                    }
                                });
                    }
                } else {
                    //数据不存在，告诉手环没有好友朋友信息
                    ServiceManager.getDeviceService().sendData(
                            BleOrderManager.getWatchService().verifyFriendInfo(index, 2));
                }
            }
        });
    }

    /**
     * Sends one friend's card in this order: verifyFriendInfo(index, 0), name and update time,
     * location time text and address, the image push, two health frames and finally
     * verifyFriendInfo(index, 1). Nothing is sent when the friend has no health data.
     */
    private void sendData(int index, FriendHomeBean.FriendUserInfo info, List<Integer> date) {
        FriendUserHealthData userHealthData;
        userHealthData = info.getUserHealthData();
        if (userHealthData != null) {
            //发送同步用户昵称命令，确认用户数据是否需要同步
            String sendContact = info.displayName();
            if (TextUtils.isEmpty(sendContact)) {
                sendContact = "";
            }
            // The name is limited to seven characters; an empty or null name is sent as an empty
            // string.
            if (sendContact.length() > 7) {
                sendContact = sendContact.substring(0, 7);
            }
            byte[] nameBytes = BleUtil.hexTobytes(BleUtil.toUnicode(sendContact));
            int nameCrc = CommonUtil.crcTable(nameBytes);
            // Bytes 9 and 10 give the band's CRC for this friend and bytes 11 to 15 the band's
            // date and time, with the year counted from 2000.
            int receiverUserCrc = (date.get(9) << 8) + (date.get(10));//对方的CRC表id
            //2.获取手环上的日期
            int userYear = date.get(11);
            int userMouth = date.get(12);
            int userDay = date.get(13);
            int userHour = date.get(14);
            int userMinute = date.get(15);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, userYear + 2000);
            calendar.set(Calendar.MONTH, userMouth - 1);//月从0开始
            calendar.set(Calendar.DATE, userDay);
            calendar.set(Calendar.HOUR_OF_DAY, userHour);
            calendar.set(Calendar.MINUTE, userMinute);
            long browseTime = calendar.getTimeInMillis();
            // The update time, in seconds, is the later of the app time and the location time,
            // each 0 when absent; if both are 0 the current time is used. Example: 1000 and 1200
            // give 1200.
            long updateTime = userHealthData.getUserRecentlyInfoVo() == null ? 0 : userHealthData.getUserRecentlyInfoVo().getAppTime();
            long locationUpdateTime = userHealthData.getLocationVo() == null ? 0 : userHealthData
                    .getLocationVo().getLocationTimestamp();
            //获取位置最新时间
            updateTime = updateTime < locationUpdateTime ? locationUpdateTime : updateTime;
            updateTime = (updateTime == 0 ? System.currentTimeMillis() / 1000 : updateTime);
            boolean isSendTime = !CommonUtil.isSameTime((browseTime / 1000), updateTime);
            LogUtils.i(TAG, "nameCrc = " + nameCrc + " receiverCrc = " + receiverUserCrc + " isSendTime:" + isSendTime);
            LogUtils.i(TAG, "receiverYear = " + userYear + " receiverMonth = " + userMouth + " receiverDay=" + userDay + " receiverHour=" + userHour + " receiverMin=" + userMinute);
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().verifyFriendInfo(index, 0));
            // Converted from seconds back to a calendar to send its local year, month (1-based),
            // day, hour and minute.
            calendar.setTimeInMillis(updateTime * 1000);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            LogUtils.i(TAG, "year = " + year + " month = " + month + " day=" + day + " hour=" + hour + "min=" + min);
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendFriendNameAndDate(index, year, month, day, hour, min, sendContact));
            ///发送详细位置信息内容
            boolean isHaveAddress = !TextUtils.isEmpty(userHealthData.getDataFunctionIds()) &&
                    userHealthData.getDataFunctionIds().contains("67");
            // 同步地址
            String address = Utils.getApp().getString(R.string.yg_21_0914_1);
            // 同步时间
            String timeString = "";
            // Location text is used only when the function ID string contains "67"; otherwise the
            // time text is empty and the address is the app's default string resource. Either text
            // over 45 characters becomes its first 44 plus an ellipsis.
            if (isHaveAddress) {
                timeString = OtherTool.INSTANCE.getAgoString(false,userHealthData.getLocationVo());
                address = userHealthData.getLocationVo() == null ? "" : userHealthData
                        .getLocationVo().getAddress();
            }
            timeString = timeString.length() > 45 ? (timeString.substring(0, 44) + "…") : timeString;
            address = address.length() > 45 ? (address.substring(0, 44) + "…") : address;
            byte[] locationTimeBytes = BleUtil.hexTobytes(BleUtil.toUnicode(timeString));
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendFriendAddressAndLocation(locationTimeBytes, index, 1));
            byte[] addressBytes = BleUtil.hexTobytes(BleUtil.toUnicode(address));
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendFriendAddressAndLocation(addressBytes, index, 2));
            //朋友主页给手环传图片
            ServiceManager.getDeviceService().startPushFriendImage(info, index, date);
            /// 发送最新健康数据状态
            byte[] healthOrderBytes = new byte[20];
            // First health frame: index, days since the friend was added, then the min, max and
            // unusual values for heartbeat, Blutdruck diastolic and systolic, oxygen and stress,
            // one byte each.
            healthOrderBytes[0] = (byte) 0xAB;
            healthOrderBytes[1] = 0;// 除去命令和长度之外，后面内容数据包的总长度（高八位）
            healthOrderBytes[2] = (byte) 29;// 除去命令和长度之外，后面内容数据包的总长度（低八位）
            healthOrderBytes[3] = (byte) -1;
            healthOrderBytes[4] = (byte) 0xC6;// 命令
            healthOrderBytes[5] = (byte) index;
            //6.发送添加好友的天数
            long dataTime = info.getAddTimestamp();//添加好友的时间
            // Example: a friend added 36 hours ago gives 129600 / 86400 = 1, plus 1 = 2, sent as
            // two bytes.
            long connectDay = (System.currentTimeMillis() / 1000 - dataTime) / 86400 + 1;//最少从一天开始算起
            healthOrderBytes[6] = (byte) (connectDay / 256);
            healthOrderBytes[7] = (byte) (connectDay % 256);
            HealthUserCalculateDataBean healthData = userHealthData.getUserRecentlyInfoVo();
            //如果为空
            healthData = checkHealthData(healthData);
            healthOrderBytes[8] = (byte) healthData.getHeartbeatMin().intValue();
            healthOrderBytes[9] = (byte) healthData.getHeartbeatMax().intValue();
            healthOrderBytes[10] = (byte) healthData.getHeartbeatUnusually().intValue();
            healthOrderBytes[11] = (byte) healthData.getBlutdruckDiastolic().intValue();
            healthOrderBytes[12] = (byte) healthData.getBlutdruckSystolic().intValue();
            healthOrderBytes[13] = (byte) healthData.getBlutdruckUnusually().intValue();
            healthOrderBytes[14] = (byte) healthData.getOxygenMin().intValue();
            healthOrderBytes[15] = (byte) healthData.getOxygenMax().intValue();
            healthOrderBytes[16] = (byte) healthData.getOxygenUnusually().intValue();
            healthOrderBytes[17] = (byte) healthData.getStressMin().intValue();
            healthOrderBytes[18] = (byte) healthData.getStressMax().intValue();
            healthOrderBytes[19] = (byte) healthData.getStressUnusually().intValue();
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendFriendHealthData(healthOrderBytes));
            /// 发送最新健康数据状态
            byte[] healthOrderBytes2 = new byte[13];
            //3.发送呼吸率、血糖和步数数据
            healthOrderBytes2[0] = (byte) 0;
            healthOrderBytes2[1] = (byte) healthData.getBreatheMin().intValue();
            healthOrderBytes2[2] = (byte) healthData.getBreatheMax().intValue();
            healthOrderBytes2[3] = (byte) healthData.getBreatheUnusually().intValue();
            // Glucose values are split at the decimal point of their Float text: 5.6 gives 5 and
            // 6, 0.0 gives 0 and 0, and 5.25 gives 5 and 25.
            String glucoseMin = healthData.getGlucoseMin() + "";
            String[] glucoseMinItems = glucoseMin.split("\\.");
            healthOrderBytes2[4] = (byte) Integer.parseInt(glucoseMinItems[0]);//血糖最小值整数部分
            healthOrderBytes2[5] = (byte) Integer.parseInt(glucoseMinItems[1]);//血糖小数部分
            String glucoseMax = healthData.getGlucoseMax() + "";
            String[] glucoseMaxItems = glucoseMax.split("\\.");
            healthOrderBytes2[6] = (byte) Integer.parseInt(glucoseMaxItems[0]);//血糖最大值
            healthOrderBytes2[7] = (byte) Integer.parseInt(glucoseMaxItems[1]);
            healthOrderBytes2[8] = (byte) healthData.getGlucoseUnusually().intValue();
            // Steps are sent big-endian in four bytes: 1000 gives 0, 0, 3 and 232.
            int step = healthData.getStep();
            healthOrderBytes2[9] = (byte) ((step >> 24) & 0xFF);
            healthOrderBytes2[10] = (byte) ((step >> 16) & 0xFF);
            healthOrderBytes2[11] = (byte) ((step >> 8) & 0xFF);
            healthOrderBytes2[12] = (byte) (step & 0xFF);
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendFriendHealthData(healthOrderBytes2));
            //发送操作完成，并把索引返回去
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().verifyFriendInfo(index, 1));
        }
    }
    /**
     * Fills a missing bean, or any null field, with zero, changing and returning the same object
     * when one is passed in.
     */
    private HealthUserCalculateDataBean checkHealthData(HealthUserCalculateDataBean healthData) {
        if (healthData == null) {
            healthData = new HealthUserCalculateDataBean();
        }
        if(healthData.getHeartbeatMin() ==null)healthData.setHeartbeatMin(0);
        if(healthData.getHeartbeatMax() ==null)healthData.setHeartbeatMax(0);
        if(healthData.getHeartbeatUnusually() ==null)healthData.setHeartbeatUnusually(0);
        if(healthData.getBlutdruckDiastolic() ==null)healthData.setBlutdruckDiastolic(0);
        if(healthData.getBlutdruckSystolic() ==null)healthData.setBlutdruckSystolic(0);
        if(healthData.getBlutdruckUnusually() ==null)healthData.setBlutdruckUnusually(0);
        if(healthData.getOxygenMin() ==null)healthData.setOxygenMin(0);
        if(healthData.getOxygenMax() ==null)healthData.setOxygenMax(0);
        if(healthData.getOxygenUnusually() ==null)healthData.setOxygenUnusually(0);
        if(healthData.getStressMin() ==null)healthData.setStressMin(0);
        if(healthData.getStressMax() ==null)healthData.setStressMax(0);
        if(healthData.getStressUnusually() ==null)healthData.setStressUnusually(0);
        if(healthData.getBreatheMin() ==null)healthData.setBreatheMin(0);
        if(healthData.getBreatheMax() ==null)healthData.setBreatheMax(0);
        if(healthData.getBreatheUnusually() ==null)healthData.setBreatheUnusually(0);
        if(healthData.getGlucoseMin() ==null)healthData.setGlucoseMin(0f);
        if(healthData.getGlucoseMax() ==null)healthData.setGlucoseMax(0f);
        if(healthData.getGlucoseUnusually() ==null)healthData.setGlucoseUnusually(0);
        if(healthData.getStep() ==null)healthData.setStep(0);
        return healthData;
    }
}
