package com.dravavio.tool.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A blank activity that lends itself to a piece of code needing one (to ask for a permission, to
 * show a payment screen); the delegate does the work and finishes it.
 */
public class UtilsTransActivity extends FragmentActivity {

    private static final String EXTRA_DELEGATE = "UtilsTransActivity.delegate";
    private static final Map<Integer, TransActivityDelegate> DELEGATES = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    private TransActivityDelegate delegate;

    public static void start(TransActivityDelegate delegate) {
        int id = IDS.incrementAndGet();
        DELEGATES.put(id, delegate);
        Intent intent = new Intent(Utils.getApp(), UtilsTransActivity.class)
                .putExtra(EXTRA_DELEGATE, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = DELEGATES.get(getIntent().getIntExtra(EXTRA_DELEGATE, -1));
        if (delegate == null) {
            finish();
            return;
        }
        delegate.onCreated(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DELEGATES.remove(getIntent().getIntExtra(EXTRA_DELEGATE, -1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            delegate.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    public abstract static class TransActivityDelegate implements Serializable {

        public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
        }

        public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
