/*
 * Parses a camera description from JSON, given as raw bytes or a string, into a name, a numeric
 * id, a type code and a list of Ppi entries. The type text "DVP" maps to 1 and "UVC" to 2, and
 * anything else maps to 0; getTypeString maps these back and gives "unknown" for 0. Parse failures
 * are logged and yield null, and in that case the list-taking overload adds nothing.
 */
package com.telrolin.iot.smartsdk.core.video;

import com.telrolin.iot.smartsdk.core.log.BKSmartLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraDevice {
    public static final int TYPE_UNKNOWN = 0;
    public static final String TYPE_DEF_DVP = "DVP";
    public static final int TYPE_DVP = 1;
    public static final String TYPE_DEF_UVC = "UVC";
    public static final int TYPE_UVC = 2;
    private static final String TAG = "CameraDevice";
    /**
     * Package-private and returned directly by getPpiList, so callers share this list and can
     * change it.
     */
    List<Ppi> ppiList = new ArrayList<>();
    private String name;
    private int id;
    private int type;

    public CameraDevice(String name, int id, int type) {
        this.name = name;
        this.id = id;
        this.type = type;
    }

    /**
     * Appends only a successfully parsed device; on bad JSON the list is left unchanged.
     */
    public static void unpack(List<CameraDevice> list, byte[] data) {
        CameraDevice displayDevice = unpack(data);
        if (displayDevice != null) {
            list.add(displayDevice);
        }
    }

    public static CameraDevice unpack(byte[] data) {
        // Decodes the bytes with the platform default charset before JSON parsing.
        String jsonStr = new String(data, 0, data.length);
        return CameraDevice.unpack(jsonStr);
    }

    public static CameraDevice unpack(String str) {
        printD("unpack: " + str);
        try {
            // "name", "id", "type" and the "ppi" array are all required; a missing or mistyped key
            // throws JSONException and the method returns null.
            JSONObject object = new JSONObject(str);
            String name = object.getString("name");
            int id = object.getInt("id");
            String typeStr = object.getString("type");

            int type = 0;
            if (typeStr.equals(TYPE_DEF_DVP)) {
                type = TYPE_DVP;
            }
            if (typeStr.equals(TYPE_DEF_UVC)) {
                type = TYPE_UVC;
            }

            printD("name: " + name + " index: " + id + " type: " + type);

            CameraDevice device = new CameraDevice(name, id, type);

            JSONArray jsonArr = object.getJSONArray("ppi");

            printD("json array: " + jsonArr);
            for (int i = 0; i < jsonArr.length(); i++) {
                // Each array element, whatever its JSON type, is turned into its string form
                // before it goes to the Ppi constructor.
                String ppi = jsonArr.get(i).toString();
                device.addPPICap(new Ppi(ppi));
            }
            return device;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 支持不同分辨率
    public void addPPICap(Ppi ppi) {
        ppiList.add(ppi);
    }

    public List<Ppi> getPpiList() {
        return ppiList;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTypeString() {
        String ret = "unknown";
        if (type == TYPE_DVP) {
            ret = TYPE_DEF_DVP;
        }
        if (type == TYPE_UVC) {
            ret = TYPE_DEF_UVC;
        }
        return ret;
    }

    private static void printD(String msg) {
        BKSmartLog.INSTANCE.d(TAG, msg);
    }

    @Override
    public String toString() {
        return "CameraDevice{" +
                "ppiList=" + ppiList +
                ", type=" + type +
                ", id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
