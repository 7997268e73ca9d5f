/*
 * Parses a display description from JSON bytes into a name, an id, a type code and one Ppi built
 * from the "ppi" string. The type text "mcu" maps to 1 and "rgb" to 2, and anything else maps to
 * 0; getTypeString maps these back and gives "unknown" for 0. Two unpack variants share the parse:
 * one returns the device or null, and the other appends it to a caller's list.
 */
package com.telrolin.iot.smartsdk.core.video;

import com.telrolin.iot.smartsdk.core.log.BKSmartLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayDevice {
    public static final int TYPE_UNKNOWN = 0;
    public static final String TYPE_DEF_MCU = "mcu";
    public static final int TYPE_MCU = 1;

    public static final String TYPE_DEF_RGB = "rgb";
    public static final int TYPE_RGB = 2;
    private static final String TAG = "DisplayDevice";
    private final String name;
    private final int id;
    private final int type;
    private final Ppi ppi;


    public DisplayDevice(String name, int id, int type, Ppi ppi) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.ppi = ppi;
    }

    public static DisplayDevice unpack(byte[] data) {
        DisplayDevice device = null;
        // Bytes are decoded with the platform default charset.
        String jsonStr = new String(data, 0, data.length);

        // Catches every Exception, so a missing key and a failure in the Ppi constructor both end
        // in null.
        try {
            JSONObject object = new JSONObject(jsonStr);
            String name = object.getString("name");
            int id = object.getInt("id");
            String typeStr = object.getString("type");
            String ppiStr = object.getString("ppi");

            int type = 0;
            if (typeStr.equals(TYPE_DEF_MCU)) {
                type = TYPE_MCU;
            }
            if (typeStr.equals(TYPE_DEF_RGB)) {
                type = TYPE_RGB;
            }

            printD("name: " + name + " index: " + id + " type: " + type);

            Ppi ppi = new Ppi(ppiStr);

            device = new DisplayDevice(name, id, type, ppi);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return device;
    }

    /**
     * Only JSONException is caught here, so other exceptions, such as any thrown while building
     * the Ppi, reach the caller. On a JSON error nothing is added.
     */
    public static void unpack(List<DisplayDevice> list, byte[] data) {
        String jsonStr = new String(data, 0, data.length);
        printD("UNPACK: " + jsonStr);

        try {
            JSONObject object = new JSONObject(jsonStr);
            String name = object.getString("name");
            int id = object.getInt("id");
            String typeStr = object.getString("type");
            // "ppi" is read as a single string here, while CameraDevice reads it as an array.
            String ppiStr = object.getString("ppi");

            int type = 0;
            if (typeStr.equals(TYPE_DEF_MCU)) {
                type = TYPE_MCU;
            }
            if (typeStr.equals(TYPE_DEF_RGB)) {
                type = TYPE_RGB;
            }

            printD("name: " + name + " index: " + id + " type: " + type);

            Ppi ppi = new Ppi(ppiStr);

            list.add(new DisplayDevice(name, id, type, ppi));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Ppi getPpi() {
        return ppi;
    }

    public int getId() {
        return id;
    }

    /**
     * Compares against both known codes; any other value, including TYPE_UNKNOWN, stays "unknown".
     */
    public String getTypeString() {
        String ret = "unknown";
        if (type == TYPE_RGB) {
            ret = TYPE_DEF_RGB;
        }
        if (type == TYPE_MCU) {
            ret = TYPE_DEF_MCU;
        }
        return ret;
    }

    @Override
    public String toString() {
        return "DisplayDevice{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", ppi=" + ppi +
                '}';
    }

    private static void printD(String msg) {
        BKSmartLog.INSTANCE.d(TAG, msg);
    }
}
