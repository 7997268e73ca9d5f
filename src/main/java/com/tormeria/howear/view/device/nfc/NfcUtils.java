package com.tormeria.howear.view.device.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.nio.charset.StandardCharsets;

/**
 * The phone's NFC for the access-card screens: while a screen is in front, tags come to it
 * (foreground dispatch, as new intents); a tag's id, its text, and writing a card name to it.
 */
public class NfcUtils {

    private final NfcAdapter nfcAdapter;
    private final PendingIntent pendingIntent;

    public NfcUtils(Activity activity) {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    /** Tags found while activity is in front come to its onNewIntent. */
    public void enableForegroundDispatch(Activity activity) {
        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
    }

    public void disableForegroundDispatch(Activity activity) {
        nfcAdapter.disableForegroundDispatch(activity);
    }

    /** Offers the NFC settings when NFC is off or missing. */
    public void showSettingDailog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("NFC")
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public Tag getNFCTag(Intent intent) {
        return intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    }

    /** The tag's id in hex, as the card list stores it. */
    public String readNFCId(Tag tag) {
        StringBuilder id = new StringBuilder();
        for (byte b : tag.getId()) {
            id.append(String.format("%02X", b));
        }
        return id.toString();
    }

    /** The text of the tag's first record, or null when the tag holds no message. */
    public String readMessage(Intent intent) {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0) {
            return null;
        }
        NdefRecord[] records = ((NdefMessage) messages[0]).getRecords();
        if (records.length == 0) {
            return null;
        }
        return new String(records[0].getPayload(), StandardCharsets.UTF_8);
    }

    /** Writes text (the card's name) to the tag of intent; throws when the tag takes no message. */
    public void writeNFCToTag(String text, Intent intent) throws Exception {
        Ndef ndef = Ndef.get(getNFCTag(intent));
        if (ndef == null) {
            throw new IllegalStateException("the tag takes no NDEF message");
        }
        ndef.connect();
        try {
            ndef.writeNdefMessage(new NdefMessage(NdefRecord.createMime("text/plain", text.getBytes(StandardCharsets.UTF_8))));
        } finally {
            ndef.close();
        }
    }
}
