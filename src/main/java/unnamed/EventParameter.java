package unnamed;

/**
 * Keys of the parameters that the predefined events attach to their builder.
 */
public final class EventParameter {
    public static final String ELEMENT_NAME = "element_name";
    public static final String ELEMENT_ID = "element_id";
    public static final String METHOD = "method";
    public static final String AD_SDK_NAME = "ad_sdk_name";
    public static final String AD_NETWORK = "ad_network";
    public static final String AD_PLACEMENT = "ad_placement";

    private EventParameter() {
    }
}
