package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Mob SMSSDK (SMS verification codes), which Maven Central does not serve. No SMS is
 * sent: the code made for a number is kept here (and logged), where a run reads it with
 * {@link #lastCode(String)}; submitting checks it. Registered handlers hear each result at once,
 * on the caller's thread.
 */
public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    /** Pending code per phone number. */
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private static final Random random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** Makes a 4-digit code for phone and keeps it in place of the SMS. */
    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        Log.i("SMSSDK", "verification code for " + country + " " + phone + ": " + code);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    /** A code matching the one kept for phone completes (and is used up); any other is an error. */
    public static void submitVerificationCode(String country, String phone, String code) {
        if (code.equals(codes.get(phone))) {
            codes.remove(phone);
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("country", country);
            data.put("phone", phone);
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("wrong verification code for " + phone));
        }
    }

    /** The code last made for phone and not yet used, or null. */
    public static String lastCode(String phone) {
        return codes.get(phone);
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
