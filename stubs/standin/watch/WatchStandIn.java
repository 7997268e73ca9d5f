// Stand-in for the watch (a device, not rebuilt): a plain watch on the phone's Bluetooth as the host
// (Robolectric) gives it. It advertises its name, offers the GATT service that the app's device layer
// opens (6E400001: write 6E400002, notify 6E400003 with its descriptor) and answers the connect
// handshake frames as the app's ConnectAnalyzer reads them, each built from the frame the app wrote:
// 0x20 (the phone's system) with its pairing type, 0xE0 (the connect request) with its connect state
// and then its version info (0x92), 0xCB (the licence number) with its licence. Other frames get no
// answer, and so does a connect request of type 2 (the app's goodbye). Its name, address, versions and
// licence are its own identity. The host's glue (src/test com.tormeria.start.WatchRadio) puts it on
// the host's scanner and GATT connections; nothing here checks or passes a licence.
package standin.watch;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public final class WatchStandIn {
    public static final String NAME = "Standin Watch";
    public static final String MAC = "C0:24:00:00:24:01";
    public static final UUID SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID WRITE = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NOTIFY = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Its pairing type (0x20 bytes 6 to 10): platform 1, not BLE-connected, no audio, no feature bits. */
    private static final byte[] PAIRING = {1, 0, 0, 0, 0};
    /** Its firmware 1.05 and band version code 36 (0x92 bytes 6 to 8). */
    private static final byte[] VERSION = {1, 5, 36, 0, 0};
    private static final byte[] LICENCE = {0x24, 0x01, 0x5A, 0x3C, 0x00, 0x11, 0x22, 0x33};

    private static final int HEADER = 3;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private int expected;
    private int mtu = 23;

    /** The advertisement: flags, then the complete local name. */
    public static byte[] advertisement() {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[3 + 2 + name.length];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (name.length + 1);
        adv[4] = 0x09;
        System.arraycopy(name, 0, adv, 5, name.length);
        return adv;
    }

    /** The watch's service: a characteristic the app writes its frames to, one it is notified on. */
    public static BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        return service;
    }

    /**
     * Takes a GATT connection of the app: the host hands each of its events to the returned callback,
     * which passes it on to the app's and reads what the app wrote.
     */
    public BluetoothGattCallback accept(BluetoothGatt gatt, BluetoothGattCallback app) {
        incoming.reset();
        expected = 0;
        return new Relay(gatt, app);
    }

    /** One written packet of the app: frames are joined by their length (bytes 1 and 2) and answered. */
    private void received(Relay link, byte[] packet) {
        if (packet == null || packet.length == 0) {
            return;
        }
        if (expected == 0) {
            if ((packet[0] & 0xFF) != 0xAB || packet.length < HEADER) {
                return;
            }
            expected = ((packet[1] & 0xFF) << 8 | (packet[2] & 0xFF)) + HEADER;
        }
        incoming.write(packet, 0, packet.length);
        if (incoming.size() < expected) {
            return;
        }
        byte[] frame = incoming.toByteArray();
        incoming.reset();
        expected = 0;
        answer(link, frame);
    }

    private void answer(Relay link, byte[] frame) {
        if (frame.length < 5) {
            return;
        }
        switch (frame[4] & 0xFF) {
            case 0x20: // the phone's system: the watch tells its pairing type
                link.send(reply(frame, 6, PAIRING));
                break;
            case 0xE0: // the connect request (type, model, user id): the watch accepts, then tells its versions
                if (frame.length > 6 && frame[6] == 2) {
                    break;
                }
                link.send(reply(frame, 6, new byte[] {0}));
                link.send(reply(new byte[] {frame[0], 0, 0, frame[3], (byte) 0x92, frame[5]}, 6, VERSION));
                break;
            case 0xCB: // the licence number, from byte 5
                link.send(reply(frame, 5, LICENCE));
                break;
            default:
                break;
        }
    }

    /** The request's first bytes (head, length, address, command ...) up to from, then body; length set. */
    private static byte[] reply(byte[] request, int from, byte[] body) {
        byte[] out = Arrays.copyOf(request, from + body.length);
        System.arraycopy(body, 0, out, from, body.length);
        out[1] = (byte) ((out.length - HEADER) >> 8);
        out[2] = (byte) (out.length - HEADER);
        return out;
    }

    /** Passes every host event on to the app's callback; takes the app's writes and the MTU. */
    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;

        Relay(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        /** Notifies the app of a frame, in packets of the MTU's payload, after what runs now. */
        void send(byte[] frame) {
            BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
            int size = mtu - HEADER;
            for (int from = 0; from < frame.length; from += size) {
                byte[] packet = Arrays.copyOfRange(frame, from, Math.min(frame.length, from + size));
                main.post(() -> app.onCharacteristicChanged(gatt, notify, packet));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Read before the app hears of it: the app writes its next packet from within.
            if (WRITE.equals(c.getUuid()) && status == BluetoothGatt.GATT_SUCCESS) {
                received(this, c.getValue());
            }
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                WatchStandIn.this.mtu = mtu;
            }
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            app.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            app.onCharacteristicChanged(g, c, value);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            app.onDescriptorRead(g, d, status, value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            app.onReliableWriteCompleted(g, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(g, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyRead(g, txPhy, rxPhy, status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt g) {
            app.onServiceChanged(g);
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt g, int interval, int latency, int timeout, int status) {
            app.onConnectionUpdated(g, interval, latency, timeout, status);
        }
    }
}
