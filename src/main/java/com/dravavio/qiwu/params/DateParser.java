package com.dravavio.qiwu.params;

import com.dravavio.comm.util.GsonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request helpers of the skill API: an entity as a JSON request body, a time from the service or a
 * dialogue (epoch milliseconds, or a date with or without its time of day) in another pattern, and
 * the parameters of a flight refund.
 */
public class DateParser {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static RequestBody toRequestBody(Object entity) {
        return RequestBody.create(GsonUtil.toJson(entity), MediaType.parse("application/json; charset=utf-8"));
    }

    /**
     * @return the time in the pattern, or the text as it was when it is no time
     */
    public static String format(String time, String pattern) {
        Date date = null;
        if (time != null && time.matches("\\d{10,}")) {
            date = new Date(Long.parseLong(time));
        }
        for (int i = 0; date == null && time != null && i < PATTERNS.length; i++) {
            try {
                date = new SimpleDateFormat(PATTERNS[i], Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
                // not this pattern
            }
        }
        return date == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * @return the time as "yyyy-MM-dd HH:mm:ss", or the text as it was when it is no time
     */
    public static String parse(String time) {
        return format(time, PATTERNS[0]);
    }

    /** A refund of a flight order for one passenger (Flight.refund): the fees as given and their sum. */
    public static Map<String, String> refundParams(String orderId, String passengerId, String contact, String contactMob,
                                                   String refundPrice, String refundFee, String returnRefundFee) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("passengerId", passengerId);
        params.put("contact", contact);
        params.put("contactMob", contactMob);
        params.put("refundPrice", refundPrice);
        params.put("refundFee", refundFee);
        params.put("returnRefundFee", returnRefundFee);
        return params;
    }

    /** A refund of a flight order in the newer flight API (NewFlight.refund), with its reason. */
    public static Map<String, String> getFlightRefundParams(String orderId, String passengerId, String reasonCode,
                                                            String reasonDesc, String refundPrice, String refundFee,
                                                            String returnRefundFee) {
        Map<String, String> params = refundParams(orderId, passengerId, null, null, refundPrice, refundFee, returnRefundFee);
        params.remove("contact");
        params.remove("contactMob");
        params.put("reasonCode", reasonCode);
        params.put("reasonDesc", reasonDesc);
        return params;
    }
}
