package com.tormeria.start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import com.tormeria.common.ShadowMMKV;
import com.tormeria.howear.remote.MyApp;

import standin.signin.SignInServer;

/**
 * Starts the app under Robolectric, its host here: the Application, then the launcher activity and
 * each activity that it goes on to, printing what each screen shows. With -Droute=/group/path it then
 * opens that route of the app the way the app does, through com.tormeria.commponent.Navigator. With
 * -Daccount=... -Dpassword=... it first signs in on the account sign-in page (/appPage/login) against
 * the sign-in stand-in (standin.signin.SignInServer), which wk.server names to the app's servers.
 * Services are bound and Bluetooth is on as on a device (Host).
 * Run: mvn -q test -Dtest=AppStart [-Droute=/appPage/main] (README). Not part of the test suite. The
 * Application is the manifest's, MyApp; its key-value store (MMKV) has a native library for devices
 * only, which a shadow replaces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class AppStart {
    static final String APP = "com.tormeria.howear.remote.MyApp";
    static final String LAUNCHER = "com.tormeria.howear.LauncherActivity";
    static final String NAVIGATOR = "com.tormeria.commponent.Navigator";
    static final String LOGIN = "/appPage/login";
    static final int MAX_HOPS = 5;
    static final long SIGN_IN_WAIT_MS = 30_000;
    static final long BIND_WAIT_MS = 15_000;
    private static SignInServer signIn;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Host.setUp(app);
        WatchRadio.install();
        if (!inBuild(APP)) {
            System.out.println(APP + " is not yet in the build (excluded.txt): a plain Application stands in.");
        }
        if (!inBuild(LAUNCHER)) {
            System.out.println(LAUNCHER + " is not yet in the build (excluded.txt): nothing to start.");
            return;
        }
        Activity current = follow(launch(new Intent(app, Class.forName(LAUNCHER))));
        String route = System.getProperty("route", "");
        boolean account = !System.getProperty("account", "").isEmpty();
        if ((route.isEmpty() && !account) || !inBuild(NAVIGATOR)) {
            if (!route.isEmpty()) {
                System.out.println(NAVIGATOR + " is not yet in the build: route " + route + " can't be opened.");
            }
            return;
        }
        if (account) {
            current = signIn(open(current, LOGIN));
        }
        if (!route.isEmpty()) {
            Activity page = open(current, route);
            CharSequence message = WatchRadio.bindFirstFound(page, BIND_WAIT_MS);
            if (message != null) {
                System.out.println("Tapped the first watch found; the bind ends with: " + message);
                print(page.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
            }
        }
    }

    /** With -Daccount or -Droute, the sign-in stand-in (and the watch name list) answers the app's servers (wk.server) from before the app starts. */
    @BeforeClass
    public static void startSignInServer() throws Exception {
        if (!System.getProperty("account", "").isEmpty() || !System.getProperty("route", "").isEmpty()) {
            signIn = new SignInServer().answer(WatchRadio.NAME_LIST, (exchange, body) -> WatchRadio.nameList());
            signIn.start();
            System.setProperty("wk.server", signIn.baseUrl());
            System.out.println("Sign-in stand-in at " + signIn.baseUrl() + " (wk.server)");
        }
    }

    @AfterClass
    public static void stopSignInServer() {
        if (signIn != null) {
            signIn.stop();
        }
    }

    /** Opens a route of the app through Navigator, as the app does, and follows to the screens it starts. */
    private Activity open(Activity from, String route) throws Exception {
        System.out.println("Opening route " + route + " through Navigator");
        Class.forName(NAVIGATOR).getMethod("start", Context.class, String.class).invoke(null, from, route);
        ShadowLooper.idleMainLooper();
        return follow(from);
    }

    /**
     * On the account sign-in page: types -Daccount and -Dpassword, ticks the agreement and taps sign-in,
     * as a user does, then waits for the page to go on and follows it.
     */
    private Activity signIn(Activity login) throws Exception {
        System.out.println("Signing in as " + System.getProperty("account"));
        ((TextView) view(login, "etPhone")).setText(System.getProperty("account"));
        ((TextView) view(login, "etPassword")).setText(System.getProperty("password", ""));
        view(login, "layout_check").performClick();
        view(login, "btnLogin").performClick();
        Application app = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + SIGN_IN_WAIT_MS; System.currentTimeMillis() < end; Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
            if (shadowOf(app).peekNextStartedActivity() != null) {
                return follow(login);
            }
        }
        System.out.println("Sign-in: no answer in " + SIGN_IN_WAIT_MS / 1000 + " s; still on the sign-in page.");
        return login;
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Starts the activity of each intent that the last screen started, and prints each screen. */
    private Activity follow(Activity activity) throws Exception {
        for (int hop = 0; hop < MAX_HOPS; hop++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            activity = launch(next);
        }
        return activity;
    }

    private Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        System.out.println("Screen: " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        return activity;
    }

    private static void print(View view, String indent) {
        if (view == null) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static boolean inBuild(String name) {
        try {
            Class.forName(name, false, AppStart.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
