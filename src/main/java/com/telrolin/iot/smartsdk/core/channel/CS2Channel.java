/*
 * Manages one peer-to-peer session to a device over the PPCS API, split into three numbered
 * channels for commands, audio and images. connect() initializes the SDK and opens the session in
 * connectSession, then starts one WriteThread and one ReadThread per channel; disconnect()
 * force-closes the session and stops and joins those threads. Outgoing packets pass through each
 * writer's bounded queue. The command reader matches incoming events against the command writer's
 * ackList, or hands notifications to onNotifyReceiver. A single state value (0 with no session, 1
 * during connect, 2 once threads run, 3 while disconnect runs) is guarded by the object monitor
 * and reported to per-channel listeners, while mSession and wantToConnect are guarded by the
 * ReentrantLock.
 */
package com.telrolin.iot.smartsdk.core.channel;

import android.content.Context;

import com.telrolin.iot.smartsdk.core.callback.OnNotifyReceiver;
import com.telrolin.iot.smartsdk.core.callback.OnStateChanged;
import com.telrolin.iot.smartsdk.core.callback.OnTransmissionReceiver;
import com.telrolin.iot.smartsdk.core.log.BKSmartLog;
import com.telrolin.iot.smartsdk.core.pack.CommandTransferConst;
import com.telrolin.iot.smartsdk.core.pack.EventTransferConst;
import com.telrolin.iot.smartsdk.core.pack.TransmissionPacked;
import com.telrolin.iot.smartsdk.core.pack.TransmissionUnpacked;
import com.telrolin.iot.smartsdk.core.thirdparty.cs2.DIDModel;
import com.telrolin.iot.smartsdk.core.thirdparty.cs2.P2PUtil;
import com.telrolin.iot.smartsdk.core.thirdparty.cs2.SessionModel;
import com.p2p.P2PSDK;
import com.p2p.pppp_api.PPCS_APIs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class CS2Channel {
    private static final String TAG = "CS2Channel";
    /**
     * Session value while a connect is pending or none has been made yet; forceCloseChannel
     * answers it with PPCS_Connect_Break rather than a close.
     */
    private static final int DEFAULT_SESSION = -100;
    /**
     * Session value after forceCloseChannel closed a live handle, so a repeat close does nothing
     * and connect() does not treat it as connected.
     */
    private static final int INVALIDATE_SESSION = -101;
    /**
     * Channel numbers serve both as indexes into the per-channel arrays and as the channel byte
     * passed to PPCS_Read and PPCS_Write; CS2_CHANNEL_MAX sizes those arrays.
     */
    public static final int CS2_CHANNEL_CMD = 0;
    public static final int CS2_CHANNEL_AUD = 1;
    public static final int CS2_CHANNEL_IMG = 2;
    public static final int CS2_CHANNEL_MAX = 3;

    private final WriteThread[] channelWriteThread;
    private final ReadThread[] channelReadThread;
    private final OnStateChanged[] onStateChangedCallback;
    private final OnTransmissionReceiver[] onTransmissionReceiverCallback;
    private OnNotifyReceiver onNotifyReceiver;
    /**
     * Guards mSession and wantToConnect; because it is reentrant, connect() can call
     * forceCloseChannel while already holding it.
     */
    private final ReentrantLock lock;
    private final P2PSDK mP2PSDK;
    private final DIDModel model;
    private int mSession;
    /**
     * Cleared by forceCloseChannel, so connect() can tell after the blocking connect returns that
     * a close was asked for in the meantime.
     */
    private boolean wantToConnect;
    /**
     * Read without the monitor by connect and the channel write methods; after construction it is
     * written only inside the stateChanged methods under object.
     */
    private int state;
    /**
     * Monitor for state and the two callback arrays, so listener changes and state reports do not
     * interleave.
     */
    private final Object object;

    /**
     * Sets up the per-channel arrays and configures the shared P2PSDK instance with the context.
     * The boolean from checkDID is ignored here, so a rejected DID or init string does not stop
     * construction; it only leaves model.did as whatever the SDK returned.
     */
    public CS2Channel(DIDModel mP2PDIDModel, Context context) {

        onNotifyReceiver = null;
        mSession = DEFAULT_SESSION;
        sessionModel = null;
        onStateChangedCallback = new OnStateChanged[CS2_CHANNEL_MAX];
        onTransmissionReceiverCallback = new OnTransmissionReceiver[CS2_CHANNEL_MAX];
        channelWriteThread = new WriteThread[CS2_CHANNEL_MAX];
        channelReadThread = new ReadThread[CS2_CHANNEL_MAX];
        state = 0;
        this.object = new Object();
        this.lock = new ReentrantLock();
        this.wantToConnect = true;
        this.model = mP2PDIDModel;
        this.mP2PSDK = P2PSDK.getInstance();
        this.mP2PSDK.configP2PSDK(context);
        this.checkDID(mP2PDIDModel);
    }

    /**
     * Writes the SDK's checked DID into this.model.did and fails when that is null. Otherwise it
     * passes only if initString is non-null and has at least 18 characters, so a 17-character
     * string gives false even with a valid DID.
     */
    public boolean checkDID(DIDModel mP2PDIDModel) {
        this.printD("did: " + mP2PDIDModel.did);
        this.model.did = this.mP2PSDK.checkDID(mP2PDIDModel.did);
        if (this.model.did == null) {
            this.printD(this.mP2PSDK.mLastResultString);
            return false;
        }
        return mP2PDIDModel.initString != null && mP2PDIDModel.initString.length() >= 18;
    }

    /**
     * When P2PSDK.AVAILABLE_0x7X_Timeout is set, wraps the init string in a JSON object with the
     * keys InitString, 0x7X_Timeout set to 30 and AllowRP2P set to 1, and returns that text. A
     * JSONException yields the empty string. When the flag is not set, str comes back unchanged.
     */
    public String getServerString(String str) {
        if ((P2PSDK.AVAILABLE_0x7X_Timeout)) {
            JSONObject jRoot = new JSONObject();
            try {
                jRoot.put("InitString", str);
                jRoot.put("0x7X_Timeout", 30);
                jRoot.put("AllowRP2P", 1);
                return jRoot.toString().trim();
            } catch (JSONException e) {
                this.printD("getInitString error: " + e.getMessage());
                return "";
            }
        }
        return str;
    }


    /**
     * Session snapshot that connectSession takes right after a successful connect; getSessionModel
     * returns it.
     */
    SessionModel info = null;
    /**
     * Polls checkSession every 100 ms on a new thread, starting from the mode in the given model.
     * It stops early when checkSession returns null; when the mode differs, it stores the new
     * model in the sessionModel field and stops. Neither the given model nor info is updated.
     */
    public void startDetectRP2PWithSessionModel(SessionModel sessionModel) {
        printD("startDetectRP2PWithSessionModel Enter.");
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();

                // The budget is 60 * 1000 ms = 60 s, measured from thread start; while the mode
                // stays the same, the thread just sleeps and loops until then.
                while (System.currentTimeMillis() - startTime <= (60 * 1000)) {
                    SessionModel mNewModel = mP2PSDK.checkSession(sessionModel.session);
                    if (mNewModel == null) {
                        printD("Thread_PPCS_Check exit for " + mP2PSDK.mLastResultString);
                        break;
                    } else if (sessionModel.mode.equals(mNewModel.mode)) {
                        P2PUtil.mSleep(100);
                        continue;
                    } else {
                        printD(String.format("[%s] Mode is changed!! Mode: %s -> %s, DID=%s,Session=%d,Local=%s:%d,Rmt=%s:%d\n", P2PUtil.getTimeString()
                                , sessionModel.mode, mNewModel.mode, mNewModel.did, mNewModel.session, mNewModel.my_lan_ip, mNewModel.my_lan_port, mNewModel.remote_ip, mNewModel.remote_port));
                        printD(String.format("[%s] Mode is changed!! Mode: %s -> %s, DID=%s,Session=%d,Local=%s:%d,Rmt=%s:%d\n", P2PUtil.getTimeString()
                                , sessionModel.mode, mNewModel.mode, mNewModel.did, mNewModel.session, mNewModel.my_lan_ip, mNewModel.my_lan_port, mNewModel.remote_ip, mNewModel.remote_port));
                        // The qualified assignment reaches the outer field, because the parameter
                        // of the same name shadows it here.
                        CS2Channel.this.sessionModel = mNewModel;
                        break;
                    }
                }
                printD("startDetectRP2PWithSessionModel Exit.");

            }
        }).start();

    }

    /**
     * Sends one UDP datagram to serverIp on port 8899 from a new thread and waits for one reply.
     * The text "index=0,Tick_mSec=<now>&" is zero-padded to 1024 bytes. The logged time is the
     * receive time minus the Tick_mSec value parsed from the reply, so it is a round trip only
     * when the server echoes the tick it was sent.
     */
    public void startUDPPing(final String serverIp) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                InetAddress UDP_PING_IP = null;
                //UDP_PING
                try {
                    UDP_PING_IP = InetAddress.getByName(serverIp);
                } catch (UnknownHostException e) {
                    printD("UDP_PING_THREAD UnknownHostException: " + e.getMessage());
                    return;
                }
                DatagramSocket mUDPSocket = null;
                try {
                    mUDPSocket = new DatagramSocket();
                    // Receive timeout of 500 ms; when it expires, receive throws
                    // SocketTimeoutException, an IOException, which the second catch below
                    // handles.
                    mUDPSocket.setSoTimeout(500);
                } catch (SocketException e1) {
                    printD("UDP_PING_THREAD SocketException: " + e1.getMessage());
                    return;
                }
                try {
                    printD("$$$ UDP_PING_THREAD start..\n");
                    String Send_TMP = String.format("index=%d,Tick_mSec=%s&", 0, System.currentTimeMillis());

                    // Copies the text bytes into the start of the zeroed 1024-byte buffer; the
                    // whole buffer, padding included, is sent.
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(Send_TMP.getBytes());
                    byte[] send = new byte[1024];
                    Arrays.fill(send, (byte) 0);
                    DatagramPacket UDP_Packet = new DatagramPacket(send, send.length);

                    int size = inputStream.read(send);
                    printD("inputStream read size=" + size);

                    DatagramPacket packet = new DatagramPacket(send, send.length, UDP_PING_IP, 8899);

                    mUDPSocket.send(packet);
                    mUDPSocket.receive(UDP_Packet);
                    long EndTime = System.currentTimeMillis();
                    // Example: the reply "index=0,Tick_mSec=1000&" yields 1000, the text between
                    // "Sec=" and the next "&"; with EndTime 1040 the log shows time=40ms.
                    long StopTime_Ret = Long.parseLong(new String(UDP_Packet.getData(), 0, P2PUtil.getValidLength(UDP_Packet.getData())).split("Sec=")[1].split("&")[0]);
                    printD(String.format("[%s] UDP_PING: from %s:%d, Size=%dByte, time=%dms\n"
                            , P2PUtil.getTimeString(), serverIp, 8899, UDP_Packet.getLength(), ((EndTime - StopTime_Ret))));

                    printD("$$$ UDP_PING_THREAD packet:" + new String(packet.getData(), 0, P2PUtil.getValidLength(packet.getData())));
                    printD("$$$ UDP_PING_THREAD receive packet:" + new String(UDP_Packet.getData(), 0, P2PUtil.getValidLength(UDP_Packet.getData())));
                    printD("$$$ UDP_PING_THREAD done, time:" + EndTime);
                } catch (SocketException e) {
                    printD("UDP_PING_THREAD SocketException, e: " + e.getMessage());
                } catch (IOException e2) {
                    printD("UDP_PING_THREAD IOException, e: " + e2.getMessage());
                } finally {
                    // Setup failures return before this try, so mUDPSocket is non-null when it is
                    // closed here.
                    mUDPSocket.close();
                }
            }
        }).start();
    }
    /**
     * Blocks for the whole PPCS connect and returns the session handle, or a negative value on
     * failure. It first pushes model into the SDK, then initializes with the raw init string and
     * runs network detection before connecting.
     */
    private int connectSession() {
        boolean AVAILABLE_SERVER = P2PSDK.AVAILABLE_RP2P;
        int nRet = 0;
        int nSession = -1;

        this.mP2PSDK.updateDIDModel(this.model);
        nRet = this.mP2PSDK.initializeP2P(this.model.initString);

        // An init result of -2 is not treated as failure; it forces the by-server connect path.
        // Any other non-zero result returns -1 without connecting.
        if (nRet == -2) {
            AVAILABLE_SERVER = true;
        } else if (nRet != 0) {
            printD(this.mP2PSDK.mLastResultString);
            return -1;
        }

        printD(this.mP2PSDK.mLastResultString);

        printD("start p2p network...");
        // Network detection gets the init string only on the server path, and null otherwise.
        this.mP2PSDK.networkDetect(AVAILABLE_SERVER ? this.model.initString : null);
        printD(this.mP2PSDK.mLastResultString);

        printD(this.mP2PSDK.mLastResultString);

        String connectString = this.model.initString;
        // Trace: init returns -2 while RP2P is off, so the server path is taken but the raw init
        // string is passed, because the JSON form needs both conditions.
        if (AVAILABLE_SERVER && P2PSDK.AVAILABLE_RP2P) {
            // The rewritten string is used only for this connect, so model.initString stays raw.
            connectString = this.getServerString(this.model.initString);
        }

        printD(String.format("PPCS_Connect%s(%s, 0x%02X, 0%s%s)...\n", AVAILABLE_SERVER ? "ByServer" : "", this.model.did, Byte.valueOf((byte) 122), AVAILABLE_SERVER ? ", " : "", AVAILABLE_SERVER ? connectString : ""));
        long start = System.currentTimeMillis();

        if (AVAILABLE_SERVER) {
            // Both connect calls receive the same byte 122 and 0 as they stand; only the by-server
            // call also takes the connect string.
            nSession = PPCS_APIs.PPCS_ConnectByServer(this.model.did, (byte) 122, 0, connectString);
        } else {
            nSession = PPCS_APIs.PPCS_Connect(this.model.did, (byte) 122, 0);
        }
        long end = System.currentTimeMillis();

        // On success, the session is checked once; a mode containing "RLY" with RP2P available
        // starts the background mode watcher.
        if (nSession >= 0) {
            String msg = String.format("Connect Success!! %.3f sec, Session=%d.\n", ((double) (end - start)) / 1000.0d, nSession);
            printD(String.format("[%s] %s", new Object[]{P2PUtil.getTimeString(), msg}));
            this.info = this.mP2PSDK.checkSession(nSession);
            if (this.info != null && this.info.mode.contains("RLY") && P2PSDK.AVAILABLE_RP2P) {
                this.startDetectRP2PWithSessionModel(this.info);
            }
            printD("info: " + this.info);
        } else {
            String msg = String.format("%02d-Connect failed Time=%.2f sec ret=%d[%s]\n", 0, ((double) (end - start)) / 1000.0d, nSession, P2PSDK.getP2PErrorMessage(nSession));
            printD(String.format("[%s] %s", new Object[]{P2PUtil.getTimeString(), msg}));
            // On failure, the return of the negative handle is delayed by 300 ms.
            P2PUtil.mSleep(300);
        }

        return nSession;
    }



    /**
     * Blocks the caller for the whole PPCS connect. Returns at once if a session exists or the
     * state is not 0. wantToConnect is reset before connecting. If forceCloseChannel runs on
     * another thread during the connect, it clears the flag and breaks the pending connect, and
     * the check afterwards closes whatever session came back. Threads are created for empty slots
     * and for slots whose thread has ended, so each connect has running threads for the new session.
     */
    public void connect() {
        this.lock.lock();
        // Any non-negative handle counts as connected; -100 and -101 both fall through to a new
        // connect.
        boolean isValid = this.mSession >= 0;
        if (isValid) {
            this.printD("connect session => " + this.mSession + " means has been connected");
            this.lock.unlock();
            return;
        }
        this.lock.unlock();

        // The state is read outside the monitor. A call made while state is 1, 2 or 3 returns here
        // with a log only, and listeners are not told.
        boolean stateBusy = this.state != 0;
        if (stateBusy) {
            this.printD("state busy: " + this.state);
            return;
        }
        this.stateChanged(1, 0);
        try {
            this.printD("connect");
            this.lock.lock();
            // Setting -100 before the unlocked connect lets forceCloseChannel on another thread
            // choose PPCS_Connect_Break while the connect is still blocking.
            this.wantToConnect = true;
            this.mSession = DEFAULT_SESSION;
            this.lock.unlock();
            this.mSession = this.connectSession();
            this.lock.lock();
            // Trace: forceCloseChannel ran mid-connect and cleared the flag, and handle 5 came
            // back. This call force-closes 5 and sets mSession to -101, so the next check takes
            // the failure path and reports state 0.
            if (!this.wantToConnect) {
                this.forceCloseChannel();
            }
            this.lock.unlock();
            if (this.mSession < 0) {
                this.printD("connect session failed: " + this.mSession);
                this.stateChanged(0, 0);
                return;
            }
            for (int i = 0; i < CS2_CHANNEL_MAX; i++) {
                if (this.channelWriteThread[i] == null || !this.channelWriteThread[i].isAlive()) {
                    this.channelWriteThread[i] = new WriteThread(this.mSession, i);
                    this.channelWriteThread[i].start();
                }
                if (this.channelReadThread[i] == null || !this.channelReadThread[i].isAlive()) {
                    this.channelReadThread[i] = new ReadThread(this.mSession, i);
                    this.channelReadThread[i].start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.forceCloseChannel();
            this.stateChanged(0, 0);
            return;
        }
        // Reached only after every channel slot has a writer and a reader, either freshly started
        // or still alive.
        this.stateChanged(2, 0);

    }

    /**
     * Queues a command on the command writer only when a session handle exists and state is 2;
     * otherwise the command is dropped with a log. Reply events arrive later through the command
     * reader, which attaches them to this same object.
     */
    public void cmdChannelWrite(CommandTransferConst cmd) {
        this.printD("write cmd packed");
        if (!(this.mSession >= 0 && this.state == 2)) {
            this.printD("cmdChannelWrite failed, session not ready");
            return;
        }
        if (this.channelWriteThread[CS2_CHANNEL_CMD] != null){
            this.channelWriteThread[CS2_CHANNEL_CMD].write(cmd);
        }
    }

    /**
     * Same gate as cmdChannelWrite; the packet goes to the audio writer, which sends it with
     * pack() and no ack tracking.
     */
    public void audioChannelWrite(TransmissionPacked transmission) {

        if (!(this.mSession >= 0 && this.state == 2)) {
            this.printD("audioChannelWrite failed, session not ready");
            return;
        }
        if (this.channelWriteThread[CS2_CHANNEL_AUD] != null){
            this.channelWriteThread[CS2_CHANNEL_AUD].write(transmission);
        }
    }


    /**
     * Reads one channel of one session handle in a loop, passing command-channel bytes to
     * eventDataHandle and other channels' bytes to onDataReceiver. When the loop ends, it reports
     * state 0 for its channel, which also sets the shared state to 0 and force-closes the session.
     */
    class ReadThread extends Thread {
        private final int channel;
        private final int session;

        /**
         * Bytes left over from earlier reads that do not yet form a whole packet. Each unpack call
         * returns the new remainder, so a packet split across two reads is delivered once both
         * halves have arrived.
         */
        byte[] remain = new byte[0];
        /**
         * Cleared by close() and checked only after each PPCS_Read returns, so a stop takes effect
         * after the current read.
         */
        private boolean running = true;

        ReadThread(int nS, int nC) {
            this.session = nS;
            this.channel = nC;
        }

        public void run() {
            // 262144 bytes = 256 KiB per read. The buffer is zeroed and size is reset to its
            // length before every call, because size[0] holds the received byte count afterwards.
            byte[] buf = new byte[262144];
            int[] size = new int[1];
            int nPPCS_Read = 0;
            CS2Channel.this.printD(String.format("ThreadRead Channel %d running...\n", new Object[]{Integer.valueOf(this.channel)}));
            do {
                Arrays.fill(buf, (byte) 0);
                size[0] = buf.length;

                nPPCS_Read = PPCS_APIs.PPCS_Read(this.session, (byte) this.channel, buf, size, 100);
                // A negative result with no bytes is only logged, and -3 not even that. Any result
                // other than -5 or -11 that came with bytes, negative ones included, still
                // delivers those bytes.
                if (nPPCS_Read < 0 && size[0] == 0) {
                    if (nPPCS_Read != -3) {
                        if (nPPCS_Read == -13) {
                            CS2Channel.this.printD(String.format("session channel %02d read timeout", new Object[]{Integer.valueOf(this.channel)}));
                        } else if (nPPCS_Read == -12) {
                            CS2Channel.this.printD(String.format("session channel %02d remote closed", new Object[]{Integer.valueOf(this.channel)}));
                        } else {
                            CS2Channel.this.printD(String.format("session channel %02d read failed: %d[%s]", new Object[]{Integer.valueOf(this.channel), Integer.valueOf(nPPCS_Read), P2PSDK.getP2PErrorMessage(nPPCS_Read)}));
                        }
                    }
                } else if (nPPCS_Read != -5 && nPPCS_Read != -11) {
                    if (size[0] > 0) {
                        byte[] data = new byte[size[0]];
                        System.arraycopy(buf, 0, data, 0, size[0]);
                        if (this.channel == CS2_CHANNEL_CMD) {
                            this.eventDataHandle(data);
                        } else {
                            this.onDataReceiver(data);
                        }
                    }
                }
                // keep reading on success or read timeout (-3)
            } while (this.running && (nPPCS_Read == 0 || nPPCS_Read == -3));
            // Any result other than 0 or -3, or a cleared running flag, ends up here; for example,
            // -12 logs "remote closed" and then ends the loop.
            CS2Channel.this.printD("read thread error exit");

            // Per-channel report of state 0. stateChanged(int,int,int) force-closes the shared
            // session handle here, so one channel ending closes the session used by the others.
            CS2Channel.this.stateChanged(this.channel, 0, 0);
            this.running = false;
        }



        /**
         * When no receiver is registered for this channel, the data is dropped and remain is left
         * as it was. Otherwise each complete packet goes to the receiver in order, and an
         * exception from one callback is printed without stopping the rest.
         */
        public void onDataReceiver(byte[] data) {
            if (CS2Channel.this.onTransmissionReceiverCallback[this.channel] == null) {
                CS2Channel.this.printD("onTransmissionReceiver is null");
                return;
            }
            List<TransmissionUnpacked> transmissions = new ArrayList<TransmissionUnpacked>();
            this.remain = TransmissionUnpacked.unpack(transmissions, this.remain, data);
            for (int i = 0; i < transmissions.size(); i++) {
                try {
                    CS2Channel.this.onTransmissionReceiverCallback[this.channel].onComplete(transmissions.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * An opcode whose top byte is 0xFF is a notification and goes to onNotifyReceiver. Any
         * other opcode is a reply, matched by opcode to a pending command in the command writer's
         * ackList. Each reply event is added to that command, and the command leaves ackList when
         * a complete event arrives. An unmatched reply is skipped.
         */
        public void eventDataHandle(byte[] data) {
            CommandTransferConst opcode_ack;

            List<EventTransferConst> evts = new ArrayList<>();
            // Events split across reads carry over through remain, as on the data path.
            this.remain = EventTransferConst.unpackEvt(evts,this.remain,data);
            for(EventTransferConst evt:evts){

                CS2Channel.this.printD("opcode: " + evt.getOpcode()+" complete: "+evt.isComplete());
                // Example: 0xFF000010 masks to 0xFF000000 and is a notification, while 0x01000010
                // masks to 0x01000000 and is matched as a reply.
                if ((evt.getOpcode() & 0xff000000) != 0xff000000) {
                    // 先判断一下opcode再决定后面的逻辑
                    opcode_ack = this.getAckCmd(evt.getOpcode());

                    if (opcode_ack == null) {
                        CS2Channel.this.printD("unknown evt");
                        continue;
                    }
                    // Events accumulate on the same command object that was queued through
                    // cmdChannelWrite.
                    opcode_ack.addEvt(evt);
                    if (evt.isComplete()){
                        this.RemoveAckCmd(opcode_ack);
                    }
                } else {
                    // Notifications are dropped when no receiver is set.
                    if (CS2Channel.this.onNotifyReceiver != null) {
                        CS2Channel.this.onNotifyReceiver.onComplete(evt);

                    }
                    continue;
                }

            }
        }

        /**
         * Linear search of the command writer's ackList for the first pending command with this
         * opcode; with two pending commands of the same opcode, the one added earlier gets the
         * reply. Iterating a CopyOnWriteArrayList walks a snapshot, so the writer may add or
         * remove entries meanwhile without a ConcurrentModificationException.
         */
        public CommandTransferConst getAckCmd(int value) {
            List<CommandTransferConst> lists = null;
            if (CS2Channel.this.channelWriteThread[this.channel] != null) {
                lists = CS2Channel.this.channelWriteThread[CS2_CHANNEL_CMD].getAckList();
            }

            for (CommandTransferConst element : lists) {
                if (element.getOpcode() == value) {
                    return element;
                }
            }

            return null;
        }

        /**
         * Removes the first entry equal to ctc; called once a complete event has been attached to
         * it.
         */
        public void RemoveAckCmd(CommandTransferConst ctc) {
            List<CommandTransferConst> lists = null;
            if (CS2Channel.this.channelWriteThread[this.channel] != null) {
                lists = CS2Channel.this.channelWriteThread[CS2_CHANNEL_CMD].getAckList();
            }

            lists.remove(ctc);
        }

        /**
         * Only clears the flag; the loop notices after the current read returns.
         */
        public void close() {
            this.running = false;
        }
    }

    /**
     * Sends queued packets in order; the queue holds at most 5000, and write() drops anything
     * beyond that. The command channel uses packExpand and the others use pack. A command is
     * added to ackList before it is sent so replies can be matched, and removed again when the
     * buffer check or PPCS_Write fails. An exception whose message contains "Network is unreachable"
     * keeps the loop running. Any other exception ends it, including the InterruptedException from
     * take() during disconnect.
     */
    class WriteThread extends Thread {
        private final int channel;
        private final int session;

        private boolean running = true;
        /**
         * Capacity of 5000. The write methods use offer(), which never blocks, and run() uses
         * take(), which blocks until a packet arrives.
         */
        private final ArrayBlockingQueue<TransmissionPacked> writeQueue = new ArrayBlockingQueue(5000);
        /**
         * Commands that have been sent and still await a complete reply; the command ReadThread
         * reads and removes from this list through getAckList, hence a copy-on-write list.
         */
        private final List<CommandTransferConst> ackList = new CopyOnWriteArrayList<>();
        private long preTime = System.currentTimeMillis();
        /**
         * Result of the last write(int, byte[]); run() reads it right after that call, on the same
         * thread, to undo the ack registration.
         */
        private boolean lastWriteOk = false;

        WriteThread(int nS, int nC) {
            this.session = nS;
            this.channel = nC;
        }

        @Override
        public void run() {
            while (this.running) {
                try {
                    TransmissionPacked packedModel = this.writeQueue.take();
                    byte[] dataToSend = null;
                    if(this.channel == CS2_CHANNEL_CMD){
                        // The cast below means anything queued on the command channel must be a
                        // CommandTransferConst; cmdChannelWrite only queues that type.
                        dataToSend = packedModel.packExpand();
                    } else {
                        dataToSend = packedModel.pack();
                    }
                    if (dataToSend == null) {
                        CS2Channel.this.printD("WriteThread unknown data");
                    } else {
                        if (this.channel == CS2_CHANNEL_CMD) {
                            // Registering before the send removes any window in which the reader
                            // could see a reply to a command that is not yet listed.
                            this.ackList.add((CommandTransferConst)packedModel);
                        }
                        this.write(this.channel, dataToSend);
                        if (this.channel == CS2_CHANNEL_CMD && !this.lastWriteOk) {
                            this.ackList.remove(packedModel);
                        }
                    }
                } catch (Exception e) {
                    CS2Channel.this.printD("[" + e.getMessage() + "]");
                    e.printStackTrace();
                    if (e.getMessage() != null && e.getMessage().length() != 0 && e.getMessage().contains("Network is unreachable")) {
                        continue;
                    }
                    break;
                }
            }

            // On exit, unsent packets and pending commands are discarded, so replies reaching a
            // reader that is still running are logged as unknown events.
            this.writeQueue.clear();
            this.ackList.clear();
            this.running = false;
        }

        /**
         * Both queue overloads return nothing, so a caller cannot tell a dropped packet from a
         * queued one.
         */
        public void write(CommandTransferConst cmd) {
            if (!this.writeQueue.offer(cmd)) {
                CS2Channel.this.printD("Queue buffer full");
            }
        }

        public void write(TransmissionPacked audioModel) {
            if (!this.writeQueue.offer(audioModel)) {
                CS2Channel.this.printD("Queue buffer full");
            }
        }

        /**
         * Sends one packed buffer on the given channel after a buffer check. The session is looked
         * up through checkSession from the outer mSession, not from this thread's session field.
         * lastWriteOk becomes true only when PPCS_Write returns a non-negative value, so a failed
         * buffer check also counts as a failed write.
         */
        public void write(int channel, byte[] data) {
            this.lastWriteOk = false;
            SessionModel info = CS2Channel.this.mP2PSDK.checkSession(CS2Channel.this.mSession);
            int[] buffer_state = new int[1];
            int nRet = PPCS_APIs.PPCS_Check_Buffer(info.session, (byte) channel, buffer_state, null);

            // A non-zero buffer-check result skips the write entirely.
            if (nRet != 0) {
                CS2Channel.this.printD(String.format("PPCS_Check_Buffer CH=%d, ret=%d [%s]\n", new Object[]{Integer.valueOf(channel), Integer.valueOf(nRet), P2PSDK.getP2PErrorMessage(nRet)}));
                return;
            }
            if (channel == CS2_CHANNEL_AUD) {
                this.preTime = System.currentTimeMillis();
            }

            int nPPCS_Write = PPCS_APIs.PPCS_Write(info.session, (byte) channel, data, data.length);
            this.lastWriteOk = nPPCS_Write >= 0;

            if (nPPCS_Write < 0) {
                if (nPPCS_Write == -13) {
                    CS2Channel.this.printD(String.format("ThreadWrite CH=%d, ret=%d, Session Closed TimeOUT!!\n", new Object[]{Integer.valueOf(channel), Integer.valueOf(nPPCS_Write)}));
                } else if (nPPCS_Write == -12) {
                    CS2Channel.this.printD(String.format("ThreadWrite CH=%d, ret=%d, Session Remote Close!!\n", new Object[]{Integer.valueOf(channel), Integer.valueOf(nPPCS_Write)}));
                } else {
                    CS2Channel.this.printD(String.format("ThreadWrite CH=%d, ret=%d [%s]\n", new Object[]{Integer.valueOf(channel), Integer.valueOf(nPPCS_Write), P2PSDK.getP2PErrorMessage(nPPCS_Write)}));
                }
            }
        }

        /**
         * Returns the live list, not a copy; the reader removes entries from it directly.
         */
        public List<CommandTransferConst> getAckList() {
            return this.ackList;
        }

        /**
         * Only clears the flag; disconnect also interrupts the thread, so a blocked take() throws
         * and run() exits.
         */
        public void close() {
            this.running = false;
        }
    }


    /**
     * Picks the close action from the session value under the lock: for -100, a connect may still
     * be blocking, so it is broken; a handle of 0 or more is force-closed and replaced by -101;
     * any other negative value needs nothing. A second call finds -101 and does nothing.
     * wantToConnect is cleared on every call, and connect() checks it after its connect returns.
     */
    private void forceCloseChannel() {
        this.lock.lock();
        this.wantToConnect = false;
        this.printD("forceCloseChannel session=>" + mSession);
        if (mSession == DEFAULT_SESSION) {
            printD("forceCloseChannel There is no connection return value yet,invoke PPCS_Connect_Break");
            int ret = PPCS_APIs.PPCS_Connect_Break();
            printD("forceCloseChannel PPCS_Connect_Break invoke ret=>" + ret);
        } else if (mSession >= 0) {
            printD("forceCloseChannel PPCS_ForceClose invoke start");
            int ret = PPCS_APIs.PPCS_ForceClose(mSession);
            mSession = INVALIDATE_SESSION;
            printD("forceCloseChannel PPCS_ForceClose invoke end ret=>" + ret);
        } else {
            printD("forceCloseChannel invalidate session do nothing");
        }
        lock.unlock();
    }


    /**
     * Reports state 3 and closes the session, then stops and joins every writer before every
     * reader, nulling each slot so the next connect creates fresh threads. Writers blocked in
     * take() leave through the interrupt, and readers leave after their current read. Each
     * reader's exit reports state 0 for its channel, so the final stateChanged(0, 0) may find the
     * state already 0, log it as ignored, and still notify every listener.
     */
    public void disconnect() {
        this.printD("close write thread +++");
        this.stateChanged(3, 0);
        this.forceCloseChannel();
        this.mP2PSDK.mIsReadWriteTesterRun = false;

        this.printD("disconnect closeWriteThread start");
        for (int i = 0; i < CS2_CHANNEL_MAX; i++) {
            this.printD("close write thread id: " + i + " ++");
            if (this.channelWriteThread[i] != null) {
                this.channelWriteThread[i].close();
                this.channelWriteThread[i].interrupt();
                try {
                    this.channelWriteThread[i].join();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.channelWriteThread[i] = null;
            }
            this.printD("close write thread id: " + i + " --");
        }
        this.printD("disconnect closeWriteThread end");

        this.printD("disconnect readThread start");
        for (int i = 0; i < CS2_CHANNEL_MAX; i++) {
            this.printD("close read thread id: " + i + " ++");
            if (this.channelReadThread[i] != null) {
                this.channelReadThread[i].close();
                this.channelReadThread[i].interrupt();
                try {
                    this.channelReadThread[i].join();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.channelReadThread[i] = null;
            }
            this.printD("close read thread id: " + i + " --");
        }
        this.printD("disconnect readThread end");

        this.printD("clear queue");
        this.stateChanged(0, 0);
    }



    /**
     * The one receiver for notification events from the command channel; each call replaces it,
     * and the reader thread reads it without synchronization.
     */
    public void setOnNotifyReceiver(OnNotifyReceiver onNotifyReceiver) {
        this.onNotifyReceiver = onNotifyReceiver;
    }

    /**
     * Replaces both callbacks for the channel under the monitor. When the state is not 0, the new
     * state listener is told the current state at once, so a listener added while connected sees 2
     * without waiting for a change. The channel must be 0, 1 or 2, since it indexes the arrays.
     */
    public void registerChannelListener(int channel, OnStateChanged onStateChanged, OnTransmissionReceiver onTransmissionReceiver) {
        synchronized (this.object) {
            this.onStateChangedCallback[channel] = onStateChanged;
            this.onTransmissionReceiverCallback[channel] = onTransmissionReceiver;
            if (this.state != 0) {
                this.onStateChangedCallback[channel].onStateChanged(this.state, 0);
            }
        }
    }

    /**
     * Tells the outgoing state listener 0 before removing it, so that listener ends in state 0
     * even though the session may stay open.
     */
    public void deregisterChannelListener(int channel) {
        synchronized (this.object) {
            OnStateChanged callback = this.onStateChangedCallback[channel];
            if (callback != null) {
                callback.onStateChanged(0, 0);
                this.onStateChangedCallback[channel] = null;
            }
            OnTransmissionReceiver onTransmissionReceiver = this.onTransmissionReceiverCallback[channel];
            if (onTransmissionReceiver != null) {
                this.onTransmissionReceiverCallback[channel] = null;
            }
        }
    }

    /**
     * Records the new state and notifies every registered channel listener, even when the state
     * did not change; the callbacks run while the monitor is held.
     */
    public void stateChanged(int newState, int reason) {
        synchronized (this.object) {
            if (this.state == newState) {
                this.printD("ignore state: " + this.state);
            } else {
                this.printD("state changed: " + this.state + " -> " + newState);
                this.state = newState;
            }
            for (int j = 0; j < CS2_CHANNEL_MAX; j++) {
                OnStateChanged callback = this.onStateChangedCallback[j];
                if (callback != null) {
                    callback.onStateChanged(newState, reason);
                }
            }
        }
    }

    /**
     * Per-channel form that a reader thread uses on exit. It updates the shared state,
     * force-closes the session when moving to 0, and notifies only that channel's listener, taking
     * the monitor first and then the session lock inside forceCloseChannel.
     */
    public void stateChanged(int channel, int newState, int reason) {
        synchronized (this.object) {
            if (this.state != newState) {
                this.printD("state changed: " + this.state + " -> " + newState);
                this.state = newState;
                if (newState == 0) {
                    this.forceCloseChannel();
                }
            }
            OnStateChanged callback = this.onStateChangedCallback[channel];
            if (callback != null) {
                callback.onStateChanged(newState, reason);
            }
        }
    }

    /**
     * Notifies one channel's listener without changing the shared state.
     */
    public void channelStateChanged(int channel, int state, int reason) {
        synchronized (this.object) {
            OnStateChanged callback = this.onStateChangedCallback[channel];
            if (callback != null) {
                callback.onStateChanged(state, reason);
            }
        }
    }

    /**
     * Written by the mode watcher in startDetectRP2PWithSessionModel when the connection mode
     * changes.
     */
    private SessionModel sessionModel;
    /**
     * Returns info, the snapshot taken right after connect, which stays null until a connect
     * succeeds.
     */
    public SessionModel getSessionModel(){
        return this.info;
    }

    /**
     * Appends the calling thread's name to every log line, which separates reader, writer and
     * caller threads in the log.
     */
    private void printD(String msg) {
        BKSmartLog.INSTANCE.d("CS2Channel", msg + "   " + Thread.currentThread().getName());
    }
    public final int Allow_Check_Buffer = 0;

    public void startCheckBuffer(int channel, final byte[] buffer) {

        new Thread(new Runnable() {

            @Override
            public void run() {
            }
        }).start();
    }
}
