package com.tormeria.start;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device does for the app that Robolectric, its host here, leaves undone: it answers bindService
 * with the service the manifest declares for the intent (Robolectric hands a null binder unless told
 * which), and Bluetooth is on, as a phone has it. Used by AppStart and by the tests that open pages
 * needing a bound service.
 */
public final class Host {
    private Host() {
    }

    /**
     * Builds each service of the manifest that is in the build, takes its binder (onBind) and names it
     * for bindService to that service's class (an intent that names the class, as the app's do: the
     * host's setComponentNameAndServiceForBindService would name one binder for every intent); turns
     * Bluetooth on.
     */
    public static void setUp(Application app) throws Exception {
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            Class<? extends Service> type;
            try {
                type = Class.forName(info.name).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                continue; // out of the build (excluded.txt)
            }
            ComponentName name = new ComponentName(app, info.name);
            Intent intent = new Intent().setComponent(name);
            Service service = Robolectric.buildService(type, intent).create().get();
            IBinder binder = service.onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, binder);
            }
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }
}
