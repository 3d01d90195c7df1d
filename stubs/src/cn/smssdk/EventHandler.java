package cn.smssdk;

/** Stand-in for Mob SMSSDK's EventHandler: told how each SMSSDK request ended. */
public abstract class EventHandler {

    /**
     * event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or an error; data: for a completed
     * code submit a HashMap with "country" and "phone", for an error the Throwable.
     */
    public abstract void afterEvent(int event, int result, Object data);
}
