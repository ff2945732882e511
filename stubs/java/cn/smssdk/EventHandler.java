/*
 * Small stand-in for Mob SMSSDK's EventHandler (cn.smssdk), not the library itself. SMSSDK calls
 * afterEvent on its own background thread (as the real SDK does); callers hand the result to a
 * main-thread Handler.
 */
package cn.smssdk;

public class EventHandler {

    /**
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   on error a Throwable whose message is JSON {"status":..,"detail":".."}
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
