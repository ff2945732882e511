/*
 * Small stand-in for Mob's SMSSDK (cn.smssdk), not the library itself and not an SMS service: no
 * message is sent. getVerificationCode makes a random 4-digit code and keeps it per phone number;
 * submitVerificationCode checks a code against the kept one.
 *
 * How a tester reads the "SMS": SMSSDK.lastCode(phone) returns the code last made for that phone
 * (null if none); it is also written to the log (tag "SMSSDK").
 *
 * Events go to the registered EventHandlers on one background thread (as the real SDK does), in
 * the order of the calls. Constants have the real SDK's values: EVENT_GET_VERIFICATION_CODE = 2,
 * EVENT_SUBMIT_VERIFICATION_CODE = 3, RESULT_COMPLETE = -1, RESULT_ERROR = 0. On error the data is
 * a Throwable whose getMessage() is JSON {"status":<code>,"detail":"<text>"}: 603 bad phone
 * number (digits only; 11 of them for country "86"), 466 empty code, 468 wrong code (or no code
 * made for that phone).
 */
package cn.smssdk;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SMSSDK-events");
            t.setDaemon(true);
            return t;
        }
    });

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    /** Makes a new 4-digit code for the phone (replacing an older one) and reports the event. */
    public static void getVerificationCode(String country, String phone) {
        final String number = phone == null ? "" : phone.trim();
        if (!isPhoneNumber(country, number)) {
            post(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
            return;
        }
        String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
        CODES.put(number, code);
        Log.i(TAG, "verification code for " + number + ": " + code);
        post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    /** Checks the code against the one last made for the phone and reports the event. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String number = phone == null ? "" : phone.trim();
        if (TextUtils.isEmpty(code) || code.trim().isEmpty()) {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(466, "请填写验证码"));
            return;
        }
        String expected = CODES.get(number);
        if (expected == null || !expected.equals(code.trim())) {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", number);
        post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    /** The code last made for this phone, or null: how a tester reads the "SMS". */
    public static String lastCode(String phone) {
        return phone == null ? null : CODES.get(phone.trim());
    }

    private static boolean isPhoneNumber(String country, String phone) {
        if (!phone.matches("\\d+")) {
            return false;
        }
        if ("86".equals(country) || "+86".equals(country)) {
            return phone.length() == 11;
        }
        return phone.length() >= 5 && phone.length() <= 15;
    }

    private static Throwable error(int status, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("detail", detail);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Throwable(json.toString());
    }

    private static void post(final int event, final int result, final Object data) {
        EVENTS.execute(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : HANDLERS) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
