package com.tormeria.start;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

import standin.watch.WatchStandIn;

/**
 * Puts the watch stand-in (stubs/standin/watch) on the phone's Bluetooth as the host, Robolectric, has
 * it: its advertisement, every ADVERTISING_MS, heard once by each active scan whose filters it passes
 * (a scan with none hears every advertisement, as on a phone), and each GATT connection to its address
 * taken by it (its service discoverable, its notifications allowed, the link's events passed through
 * it, the link up). The stand-in is plain Android code in stubs/, compiled with the app, where
 * Robolectric (test scope) is not: this is the host's side of it. Needs Bluetooth on (Host). Used by
 * AppStart and WatchBindTest.
 */
public final class WatchRadio {
    static final long STEP_MS = 200;
    static final long ADVERTISING_MS = 500;
    /** The app server's list of watch names (DeviceService.getBluetoothNameList), which the scan keeps. */
    public static final String NAME_LIST = "sys/device/bluetoothNameList";

    private WatchRadio() {
    }

    public static void install() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(WatchStandIn.MAC);
        ShadowBluetoothDevice radio = shadowOf(device);
        radio.setName(WatchStandIn.NAME);
        WatchStandIn watch = new WatchStandIn();
        radio.setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt link = shadowOf(gatt);
            BluetoothGattService service = WatchStandIn.service();
            link.addDiscoverableService(service);
            link.allowCharacteristicNotification(service.getCharacteristic(WatchStandIn.NOTIFY));
            link.setGattCallback(watch.accept(gatt, link.getGattCallback()));
            new Handler(Looper.getMainLooper()).post(() -> link.notifyConnection(WatchStandIn.MAC));
        });
        ScanResult advert = new ScanResult(device, ScanRecord.parseFromBytes(WatchStandIn.advertisement()), -50,
                SystemClock.elapsedRealtimeNanos());
        Set<ShadowBluetoothLeScanner.ScanParams> heard = Collections.newSetFromMap(new IdentityHashMap<>());
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                List<ShadowBluetoothLeScanner.ScanParams> scans = scanner == null
                        ? Collections.emptyList() : new ArrayList<>(shadowOf(scanner).getActiveScans());
                for (ShadowBluetoothLeScanner.ScanParams scan : scans) {
                    List<ScanFilter> filters = scan.scanFilters();
                    if (scan.scanCallback() != null && heard.add(scan)
                            && (filters == null || filters.isEmpty() || filters.stream().anyMatch(f -> f.matches(advert)))) {
                        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
                    }
                }
                main.postDelayed(this, ADVERTISING_MS);
            }
        });
    }

    /** The server's answer to NAME_LIST: the stand-in watch's name. */
    public static String nameList() {
        return "{\"code\":200,\"msg\":\"success\",\"data\":[\"" + WatchStandIn.NAME + "\"]}";
    }

    /**
     * On the device connect page, as a user: waits for the scan to list a watch (scanning again once,
     * when the first scan, with the names of the moment, lists none), taps its connect button, and
     * waits for the bind to end in a message (a toast), which it returns (null if none came in waitMs).
     */
    public static CharSequence bindFirstFound(Activity page, long waitMs) throws InterruptedException {
        RecyclerView list = page.findViewById(id(page, "rv_scan_device"));
        if (list == null) {
            return null;
        }
        for (int round = 0; round < 2 && !listed(list, waitMs); round++) {
            page.findViewById(id(page, "tv_restart")).performClick();
        }
        if (!listed(list, 0)) {
            return null;
        }
        Toast before = ShadowToast.getLatestToast();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(id(page, "device_scan_connect")).performClick();
        for (long end = System.currentTimeMillis() + waitMs; System.currentTimeMillis() < end; ) {
            step();
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != before) {
                return text(toast);
            }
        }
        return null;
    }

    /** A toast's text: that of the view it shows (the app's toasts show a view of their own), or its own. */
    private static CharSequence text(Toast toast) {
        CharSequence shown = text(toast.getView());
        return shown != null ? shown : ShadowToast.getTextOfLatestToast();
    }

    private static CharSequence text(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static boolean listed(RecyclerView list, long waitMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + waitMs; ; step()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            if (list.findViewHolderForAdapterPosition(0) != null) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
        }
    }

    /** Lets the app's threads answer, then the main thread run what is due in the next step. */
    private static void step() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
    }

    private static int id(Activity page, String name) {
        return page.getResources().getIdentifier(name, "id", page.getPackageName());
    }
}
