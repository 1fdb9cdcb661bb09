package hsh.anzh.gn.events;

/**
 * EventBus subscriber annotation text using the main thread mode.
 */
public class EventBusConstants {
    
    /**
     * Kept as plain text, so this class compiles without EventBus on the classpath.
     */
    public static final String SUBSCRIBE_ANNOTATION = "@org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)";
    
}
