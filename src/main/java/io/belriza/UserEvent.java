/*
 * Defines a catalog of event descriptors and an event type that adds nothing to its base class.
 * Each descriptor is an EventDetails built from a full name followed by three parts, and the full
 * name is always those parts joined with underscores, so "user_card_click" comes from "user",
 * "card" and "click". The UserEvent constructors only forward their arguments to the matching
 * BaseEvent constructor. When the class initializes, every descriptor is also added to
 * PREDEFINED_EVENTS, so the package holds all of them in one collection. Wrapper classes such as
 * UserNotificationClickEvent take a descriptor from here and hand it to a BaseEvent.
 */
package io.belriza;

import java.util.HashSet;
import java.util.Set;

import unnamed.BaseEvent;

/**
 * UserEvent declares no fields of its own. Each constructor passes its arguments to super
 * unchanged and in the same order, so any checking or defaulting of a name, dimension, value, unit
 * or money happens in BaseEvent. The annotation only silences unused warnings for members that
 * callers may never touch.
 */
@SuppressWarnings("unused")
public class UserEvent extends BaseEvent {

    /**
     * This is the only constructor that takes a raw string instead of an EventDetails, so a caller
     * can name an event that is not in the catalog below.
     */
    public UserEvent(final String name) {
        super(name);
    }

    /**
     * Gives the descriptor alone, with no dimensions and no value.
     */
    public UserEvent(final EventDetails details) {
        super(details);
    }

    /**
     * Fills only the first dimension slot. The two- and three-dimension forms below fill the slots
     * in argument order, so swapping arguments puts values into different slots.
     */
    public UserEvent(final EventDetails details, final String dimension1) {
        super(details, dimension1);
    }

    /**
     * Fills dimension slots one and two from the arguments in that order.
     */
    public UserEvent(final EventDetails details, final String dimension1, final String dimension2) {
        super(details, dimension1, dimension2);
    }

    /**
     * Fills all three dimension slots, first to third in argument order.
     */
    public UserEvent(final EventDetails details, final String dimension1, final String dimension2, final String dimension3) {
        super(details, dimension1, dimension2, dimension3);
    }

    /**
     * Carries a numeric value with its unit but no dimensions. The double and the Unit are passed
     * together, so the unit always describes this value.
     */
    public UserEvent(final EventDetails details, final double value, final Unit unit) {
        super(details, value, unit);
    }

    /**
     * Combines all three dimensions with a double value and its unit in a single call.
     */
    public UserEvent(final EventDetails details, final String dimension1, final String dimension2, final String dimension3, final double value, final Unit unit) {
        super(details, dimension1, dimension2, dimension3, value, unit);
    }

    /**
     * Takes a Money object in place of a double and unit. Money and the double-plus-unit forms are
     * separate constructors, so one call uses one or the other.
     */
    public UserEvent(final EventDetails details, final Money money) {
        super(details, money);
    }

    /**
     * Combines all three dimensions with a Money amount, matching the double-and-unit form above
     * but for money.
     */
    public UserEvent(final EventDetails details, final String dimension1, final String dimension2, final String dimension3, final Money money) {
        super(details, dimension1, dimension2, dimension3, money);
    }

    /**
     * The session and tracking descriptors have no public modifier, so only classes in io.belriza
     * can name them directly. The same holds for AD_INTERNAL_SUCCESS and the two purchase success
     * descriptors further down. The first argument of each EventDetails is the full name and the
     * next three are its parts, in order.
     */
    static final EventDetails SESSION_TRACKING_START = new EventDetails("session_tracking_start", "session", "tracking", "start");
    static final EventDetails SESSION_TRACKING_END = new EventDetails("session_tracking_end", "session", "tracking", "end");
    static final EventDetails SESSION_APP_OPEN = new EventDetails("session_app_open", "session", "app", "open");
    static final EventDetails SESSION_APP_INSTALL = new EventDetails("session_app_install", "session", "app", "install");
    static final EventDetails SESSION_APP_LOAD = new EventDetails("session_app_load", "session", "app", "load");
    static final EventDetails SESSION_APP_UPDATE = new EventDetails("session_app_update", "session", "app", "update");
    static final EventDetails SESSION_DEEPLINK_HANDLED = new EventDetails("session_deeplink_handled", "session", "deeplink", "handled");
    /**
     * Both the full name and the last part keep the capital H in "notHandled", while the constant
     * name is all upper case, so any string comparison against this name must use that exact case.
     */
    static final EventDetails SESSION_DEEPLINK_NOTHANDLED = new EventDetails("session_deeplink_notHandled", "session", "deeplink", "notHandled");
    /**
     * The tracking permission descriptors cover five outcomes under the same "tracking",
     * "permission" prefix: requested, authorized, denied, restricted and revoked.
     */
    static final EventDetails TRACKING_PERMISSION_REQUESTED = new EventDetails("tracking_permission_requested", "tracking", "permission", "requested");
    static final EventDetails TRACKING_PERMISSION_AUTHORIZED = new EventDetails("tracking_permission_authorized", "tracking", "permission", "authorized");
    static final EventDetails TRACKING_PERMISSION_DENIED = new EventDetails("tracking_permission_denied", "tracking", "permission", "denied");
    static final EventDetails TRACKING_PERMISSION_RESTRICTED = new EventDetails("tracking_permission_restricted", "tracking", "permission", "restricted");
    static final EventDetails TRACKING_PERMISSION_REVOKED = new EventDetails("tracking_permission_revoked", "tracking", "permission", "revoked");
    /**
     * The public descriptors start here. Screen, dialog and button have a show event, and
     * notification and card have both show and click. Button also has click, declared a few lines
     * below.
     */
    public static final EventDetails USER_SCREEN_SHOW = new EventDetails("user_screen_show", "user", "screen", "show");
    public static final EventDetails USER_NOTIFICATION_SHOW = new EventDetails("user_notification_show", "user", "notification", "show");
    public static final EventDetails USER_DIALOG_SHOW = new EventDetails("user_dialog_show", "user", "dialog", "show");
    public static final EventDetails USER_BUTTON_SHOW = new EventDetails("user_button_show", "user", "button", "show");
    public static final EventDetails USER_CARD_SHOW = new EventDetails("user_card_show", "user", "card", "show");
    /**
     * The click descriptors come after all the show descriptors rather than next to their matching
     * show entries.
     */
    public static final EventDetails USER_BUTTON_CLICK = new EventDetails("user_button_click", "user", "button", "click");
    public static final EventDetails USER_NOTIFICATION_CLICK = new EventDetails("user_notification_click", "user", "notification", "click");
    public static final EventDetails USER_CARD_CLICK = new EventDetails("user_card_click", "user", "card", "click");
    /**
     * Rating has a plain provide event plus one event for each sentiment. UserRatingNeutralEvent
     * and UserRatingNegativeEvent wrap the neutral and negative descriptors.
     */
    public static final EventDetails USER_RATING_PROVIDE = new EventDetails("user_rating_provide", "user", "rating", "provide");
    public static final EventDetails USER_RATING_POSITIVE = new EventDetails("user_rating_positive", "user", "rating", "positive");
    public static final EventDetails USER_RATING_NEUTRAL = new EventDetails("user_rating_neutral", "user", "rating", "neutral");
    public static final EventDetails USER_RATING_NEGATIVE = new EventDetails("user_rating_negative", "user", "rating", "negative");
    /**
     * Registration covers the overall process with start, finish and fail. It also covers three
     * prompts, terms of service, age and gender, and each prompt has its own request or show
     * event, an accept or provide event, and a decline event.
     */
    public static final EventDetails REGISTRATION_PROCESS_START = new EventDetails("registration_process_start", "registration", "process", "start");
    public static final EventDetails REGISTRATION_PROCESS_FINISH = new EventDetails("registration_process_finish", "registration", "process", "finish");
    public static final EventDetails REGISTRATION_PROCESS_FAIL = new EventDetails("registration_process_fail", "registration", "process", "fail");
    public static final EventDetails REGISTRATION_TOS_SHOW = new EventDetails("registration_tos_show", "registration", "tos", "show");
    public static final EventDetails REGISTRATION_TOS_ACCEPT = new EventDetails("registration_tos_accept", "registration", "tos", "accept");
    public static final EventDetails REGISTRATION_TOS_DECLINE = new EventDetails("registration_tos_decline", "registration", "tos", "decline");
    public static final EventDetails REGISTRATION_AGE_REQUEST = new EventDetails("registration_age_request", "registration", "age", "request");
    public static final EventDetails REGISTRATION_AGE_PROVIDE = new EventDetails("registration_age_provide", "registration", "age", "provide");
    public static final EventDetails REGISTRATION_AGE_DECLINE = new EventDetails("registration_age_decline", "registration", "age", "decline");
    public static final EventDetails REGISTRATION_GENDER_REQUEST = new EventDetails("registration_gender_request", "registration", "gender", "request");
    public static final EventDetails REGISTRATION_GENDER_PROVIDE = new EventDetails("registration_gender_provide", "registration", "gender", "provide");
    public static final EventDetails REGISTRATION_GENDER_DECLINE = new EventDetails("registration_gender_decline", "registration", "gender", "decline");
    /**
     * Multi-word parts such as "loginmethod" and "providerauthorization" are written as one word
     * with no inner underscore. Every part in this catalog follows that rule, so splitting a full
     * name on underscores always gives back exactly its three parts.
     */
    public static final EventDetails LOGIN_LOGINMETHOD_SELECT = new EventDetails("login_loginmethod_select", "login", "loginmethod", "select");
    public static final EventDetails LOGIN_PROVIDERAUTHORIZATION_START = new EventDetails("login_providerauthorization_start", "login", "providerauthorization", "start");
    public static final EventDetails LOGIN_PROVIDERAUTHORIZATION_FINISH = new EventDetails("login_providerauthorization_finish", "login", "providerauthorization", "finish");
    public static final EventDetails LOGIN_PROVIDERAUTHORIZATION_FAIL = new EventDetails("login_providerauthorization_fail", "login", "providerauthorization", "fail");
    /**
     * The login process has its own start, finish and fail events, separate from the provider
     * authorization step above.
     */
    public static final EventDetails LOGIN_PROCESS_START = new EventDetails("login_process_start", "login", "process", "start");
    public static final EventDetails LOGIN_PROCESS_FINISH = new EventDetails("login_process_finish", "login", "process", "finish");
    public static final EventDetails LOGIN_PROCESS_FAIL = new EventDetails("login_process_fail", "login", "process", "fail");
    /**
     * The usage descriptors pair a permission that is required or granted with a request that is
     * shown, accepted or declined.
     */
    public static final EventDetails USAGE_PERMISSION_REQUIRED = new EventDetails("usage_permission_required", "usage", "permission", "required");
    public static final EventDetails USAGE_PERMISSION_GRANT = new EventDetails("usage_permission_grant", "usage", "permission", "grant");
    public static final EventDetails USAGE_REQUEST_SHOW = new EventDetails("usage_request_show", "usage", "request", "show");
    public static final EventDetails USAGE_REQUEST_ACCEPT = new EventDetails("usage_request_accept", "usage", "request", "accept");
    public static final EventDetails USAGE_REQUEST_DECLINE = new EventDetails("usage_request_decline", "usage", "request", "decline");
    /**
     * Every verification descriptor uses "process" as its middle part, and the last part names the
     * step, for example "numberrequested" or "codevalid". Those last parts are also single words
     * with no underscore.
     */
    public static final EventDetails VERIFICATION_PROCESS_START = new EventDetails("verification_process_start", "verification", "process", "start");
    public static final EventDetails VERIFICATION_PROCESS_CANCEL = new EventDetails("verification_process_cancel", "verification", "process", "cancel");
    public static final EventDetails VERIFICATION_PROCESS_FINISH = new EventDetails("verification_process_finish", "verification", "process", "finish");
    public static final EventDetails VERIFICATION_PROCESS_FAIL = new EventDetails("verification_process_fail", "verification", "process", "fail");
    public static final EventDetails VERIFICATION_PROCESS_NUMBERREQUESTED = new EventDetails("verification_process_numberrequested", "verification", "process", "numberrequested");
    public static final EventDetails VERIFICATION_PROCESS_NUMBERVALID = new EventDetails("verification_process_numbervalid", "verification", "process", "numbervalid");
    public static final EventDetails VERIFICATION_PROCESS_CODEREQUESTED = new EventDetails("verification_process_coderequested", "verification", "process", "coderequested");
    public static final EventDetails VERIFICATION_PROCESS_CODEVALID = new EventDetails("verification_process_codevalid", "verification", "process", "codevalid");
    /**
     * AD_INTERNAL_SUCCESS is the only ad descriptor without the public modifier, so code outside
     * the package cannot refer to it even though the others beside it are public.
     */
    static final EventDetails AD_INTERNAL_SUCCESS = new EventDetails("ad_internal_success", "ad", "internal", "success");
    /**
     * Each of the four ad formats, offerwall, interstitial, rewarded and banner, gets the same
     * five actions in the same order: load, open, close, click and show.
     */
    public static final EventDetails AD_OFFERWALL_LOAD = new EventDetails("ad_offerwall_load", "ad", "offerwall", "load");
    public static final EventDetails AD_OFFERWALL_OPEN = new EventDetails("ad_offerwall_open", "ad", "offerwall", "open");
    public static final EventDetails AD_OFFERWALL_CLOSE = new EventDetails("ad_offerwall_close", "ad", "offerwall", "close");
    public static final EventDetails AD_OFFERWALL_CLICK = new EventDetails("ad_offerwall_click", "ad", "offerwall", "click");
    public static final EventDetails AD_OFFERWALL_SHOW = new EventDetails("ad_offerwall_show", "ad", "offerwall", "show");
    public static final EventDetails AD_INTERSTITIAL_LOAD = new EventDetails("ad_interstitial_load", "ad", "interstitial", "load");
    public static final EventDetails AD_INTERSTITIAL_OPEN = new EventDetails("ad_interstitial_open", "ad", "interstitial", "open");
    public static final EventDetails AD_INTERSTITIAL_CLOSE = new EventDetails("ad_interstitial_close", "ad", "interstitial", "close");
    public static final EventDetails AD_INTERSTITIAL_CLICK = new EventDetails("ad_interstitial_click", "ad", "interstitial", "click");
    public static final EventDetails AD_INTERSTITIAL_SHOW = new EventDetails("ad_interstitial_show", "ad", "interstitial", "show");
    public static final EventDetails AD_REWARDED_LOAD = new EventDetails("ad_rewarded_load", "ad", "rewarded", "load");
    public static final EventDetails AD_REWARDED_OPEN = new EventDetails("ad_rewarded_open", "ad", "rewarded", "open");
    public static final EventDetails AD_REWARDED_CLOSE = new EventDetails("ad_rewarded_close", "ad", "rewarded", "close");
    public static final EventDetails AD_REWARDED_CLICK = new EventDetails("ad_rewarded_click", "ad", "rewarded", "click");
    public static final EventDetails AD_REWARDED_SHOW = new EventDetails("ad_rewarded_show", "ad", "rewarded", "show");
    public static final EventDetails AD_BANNER_LOAD = new EventDetails("ad_banner_load", "ad", "banner", "load");
    public static final EventDetails AD_BANNER_OPEN = new EventDetails("ad_banner_open", "ad", "banner", "open");
    public static final EventDetails AD_BANNER_CLOSE = new EventDetails("ad_banner_close", "ad", "banner", "close");
    public static final EventDetails AD_BANNER_CLICK = new EventDetails("ad_banner_click", "ad", "banner", "click");
    public static final EventDetails AD_BANNER_SHOW = new EventDetails("ad_banner_show", "ad", "banner", "show");
    /**
     * Start and stop exist only for the interstitial and rewarded formats. They are declared after
     * the banner block, not next to their own format's other actions.
     */
    public static final EventDetails AD_INTERSTITIAL_START = new EventDetails("ad_interstitial_start", "ad", "interstitial", "start");
    public static final EventDetails AD_INTERSTITIAL_STOP = new EventDetails("ad_interstitial_stop", "ad", "interstitial", "stop");
    public static final EventDetails AD_REWARDED_START = new EventDetails("ad_rewarded_start", "ad", "rewarded", "start");
    public static final EventDetails AD_REWARDED_STOP = new EventDetails("ad_rewarded_stop", "ad", "rewarded", "stop");
    /**
     * The level and quest start events are declared together before their finish and fail events.
     * Resource has only sink and source.
     */
    public static final EventDetails PROGRESSION_LEVEL_START = new EventDetails("progression_level_start", "progression", "level", "start");
    public static final EventDetails PROGRESSION_QUEST_START = new EventDetails("progression_quest_start", "progression", "quest", "start");
    public static final EventDetails PROGRESSION_LEVEL_FINISH = new EventDetails("progression_level_finish", "progression", "level", "finish");
    public static final EventDetails PROGRESSION_LEVEL_FAIL = new EventDetails("progression_level_fail", "progression", "level", "fail");
    public static final EventDetails PROGRESSION_QUEST_FINISH = new EventDetails("progression_quest_finish", "progression", "quest", "finish");
    public static final EventDetails PROGRESSION_QUEST_FAIL = new EventDetails("progression_quest_fail", "progression", "quest", "fail");
    public static final EventDetails PROGRESSION_RESOURCE_SINK = new EventDetails("progression_resource_sink", "progression", "resource", "sink");
    public static final EventDetails PROGRESSION_RESOURCE_SOURCE = new EventDetails("progression_resource_source", "progression", "resource", "source");
    /**
     * The purchase option click and confirm events are public. The product and subscription
     * success events below are package-private.
     */
    public static final EventDetails PURCHASE_OPTION_CLICK = new EventDetails("purchase_option_click", "purchase", "option", "click");
    public static final EventDetails PURCHASE_OPTION_CONFIRM = new EventDetails("purchase_option_confirm", "purchase", "option", "confirm");
    static final EventDetails PURCHASE_PRODUCT_SUCCESS = new EventDetails("purchase_product_success", "purchase", "product", "success");
    static final EventDetails PURCHASE_SUBSCRIPTION_SUCCESS = new EventDetails("purchase_subscription_success", "purchase", "subscription", "success");
    /**
     * Payout mirrors the purchase option pair with click and confirm, and it has no success
     * events.
     */
    public static final EventDetails PAYOUT_OPTION_CLICK = new EventDetails("payout_option_click", "payout", "option", "click");
    public static final EventDetails PAYOUT_OPTION_CONFIRM = new EventDetails("payout_option_confirm", "payout", "option", "confirm");

    // all predefined event details declared above
    static final Set PREDEFINED_EVENTS = new HashSet();

    static {
        // Static field initializers and static blocks run in the order they appear in the file, so
        // every descriptor above is already built when it is added here. If this block were moved
        // above the declarations, it would add nulls instead. There are 96 add calls, one for each
        // descriptor, in declaration order. A HashSet does not keep that order, and it keeps only
        // one of any descriptors that EventDetails.equals treats as equal. A new descriptor must
        // also be added here, or it will be missing from the set.
        PREDEFINED_EVENTS.add(SESSION_TRACKING_START);
        PREDEFINED_EVENTS.add(SESSION_TRACKING_END);
        PREDEFINED_EVENTS.add(SESSION_APP_OPEN);
        PREDEFINED_EVENTS.add(SESSION_APP_INSTALL);
        PREDEFINED_EVENTS.add(SESSION_APP_LOAD);
        PREDEFINED_EVENTS.add(SESSION_APP_UPDATE);
        PREDEFINED_EVENTS.add(SESSION_DEEPLINK_HANDLED);
        PREDEFINED_EVENTS.add(SESSION_DEEPLINK_NOTHANDLED);
        PREDEFINED_EVENTS.add(TRACKING_PERMISSION_REQUESTED);
        PREDEFINED_EVENTS.add(TRACKING_PERMISSION_AUTHORIZED);
        PREDEFINED_EVENTS.add(TRACKING_PERMISSION_DENIED);
        PREDEFINED_EVENTS.add(TRACKING_PERMISSION_RESTRICTED);
        PREDEFINED_EVENTS.add(TRACKING_PERMISSION_REVOKED);
        PREDEFINED_EVENTS.add(USER_SCREEN_SHOW);
        PREDEFINED_EVENTS.add(USER_NOTIFICATION_SHOW);
        PREDEFINED_EVENTS.add(USER_DIALOG_SHOW);
        PREDEFINED_EVENTS.add(USER_BUTTON_SHOW);
        PREDEFINED_EVENTS.add(USER_CARD_SHOW);
        PREDEFINED_EVENTS.add(USER_BUTTON_CLICK);
        PREDEFINED_EVENTS.add(USER_NOTIFICATION_CLICK);
        PREDEFINED_EVENTS.add(USER_CARD_CLICK);
        PREDEFINED_EVENTS.add(USER_RATING_PROVIDE);
        PREDEFINED_EVENTS.add(USER_RATING_POSITIVE);
        PREDEFINED_EVENTS.add(USER_RATING_NEUTRAL);
        PREDEFINED_EVENTS.add(USER_RATING_NEGATIVE);
        PREDEFINED_EVENTS.add(REGISTRATION_PROCESS_START);
        PREDEFINED_EVENTS.add(REGISTRATION_PROCESS_FINISH);
        PREDEFINED_EVENTS.add(REGISTRATION_PROCESS_FAIL);
        PREDEFINED_EVENTS.add(REGISTRATION_TOS_SHOW);
        PREDEFINED_EVENTS.add(REGISTRATION_TOS_ACCEPT);
        PREDEFINED_EVENTS.add(REGISTRATION_TOS_DECLINE);
        PREDEFINED_EVENTS.add(REGISTRATION_AGE_REQUEST);
        PREDEFINED_EVENTS.add(REGISTRATION_AGE_PROVIDE);
        PREDEFINED_EVENTS.add(REGISTRATION_AGE_DECLINE);
        PREDEFINED_EVENTS.add(REGISTRATION_GENDER_REQUEST);
        PREDEFINED_EVENTS.add(REGISTRATION_GENDER_PROVIDE);
        PREDEFINED_EVENTS.add(REGISTRATION_GENDER_DECLINE);
        PREDEFINED_EVENTS.add(LOGIN_LOGINMETHOD_SELECT);
        PREDEFINED_EVENTS.add(LOGIN_PROVIDERAUTHORIZATION_START);
        PREDEFINED_EVENTS.add(LOGIN_PROVIDERAUTHORIZATION_FINISH);
        PREDEFINED_EVENTS.add(LOGIN_PROVIDERAUTHORIZATION_FAIL);
        PREDEFINED_EVENTS.add(LOGIN_PROCESS_START);
        PREDEFINED_EVENTS.add(LOGIN_PROCESS_FINISH);
        PREDEFINED_EVENTS.add(LOGIN_PROCESS_FAIL);
        PREDEFINED_EVENTS.add(USAGE_PERMISSION_REQUIRED);
        PREDEFINED_EVENTS.add(USAGE_PERMISSION_GRANT);
        PREDEFINED_EVENTS.add(USAGE_REQUEST_SHOW);
        PREDEFINED_EVENTS.add(USAGE_REQUEST_ACCEPT);
        PREDEFINED_EVENTS.add(USAGE_REQUEST_DECLINE);
        PREDEFINED_EVENTS.add(VERIFICATION_PROCESS_START);
        PREDEFINED_EVENTS.add(VERIFICATION_PROCESS_CANCEL);
        PREDEFINED_EVENTS.add(VERIFICATION_PROCESS_FINISH);
        PREDEFINED_EVENTS.add(VERIFICATION_PROCESS_FAIL);
        PREDEFINED_EVENTS.add(VERIFICATION_PROCESS_NUMBERREQUESTED);
        PREDEFINED_EVENTS.add(VERIFICATION_PROCESS_NUMBERVALID);
        PREDEFINED_EVENTS.add(VERIFICATION_PROCESS_CODEREQUESTED);
        PREDEFINED_EVENTS.add(VERIFICATION_PROCESS_CODEVALID);
        // The package-private descriptors are added just like the public ones, so the set's
        // contents do not depend on visibility.
        PREDEFINED_EVENTS.add(AD_INTERNAL_SUCCESS);
        PREDEFINED_EVENTS.add(AD_OFFERWALL_LOAD);
        PREDEFINED_EVENTS.add(AD_OFFERWALL_OPEN);
        PREDEFINED_EVENTS.add(AD_OFFERWALL_CLOSE);
        PREDEFINED_EVENTS.add(AD_OFFERWALL_CLICK);
        PREDEFINED_EVENTS.add(AD_OFFERWALL_SHOW);
        PREDEFINED_EVENTS.add(AD_INTERSTITIAL_LOAD);
        PREDEFINED_EVENTS.add(AD_INTERSTITIAL_OPEN);
        PREDEFINED_EVENTS.add(AD_INTERSTITIAL_CLOSE);
        PREDEFINED_EVENTS.add(AD_INTERSTITIAL_CLICK);
        PREDEFINED_EVENTS.add(AD_INTERSTITIAL_SHOW);
        PREDEFINED_EVENTS.add(AD_REWARDED_LOAD);
        PREDEFINED_EVENTS.add(AD_REWARDED_OPEN);
        PREDEFINED_EVENTS.add(AD_REWARDED_CLOSE);
        PREDEFINED_EVENTS.add(AD_REWARDED_CLICK);
        PREDEFINED_EVENTS.add(AD_REWARDED_SHOW);
        PREDEFINED_EVENTS.add(AD_BANNER_LOAD);
        PREDEFINED_EVENTS.add(AD_BANNER_OPEN);
        PREDEFINED_EVENTS.add(AD_BANNER_CLOSE);
        PREDEFINED_EVENTS.add(AD_BANNER_CLICK);
        PREDEFINED_EVENTS.add(AD_BANNER_SHOW);
        PREDEFINED_EVENTS.add(AD_INTERSTITIAL_START);
        PREDEFINED_EVENTS.add(AD_INTERSTITIAL_STOP);
        PREDEFINED_EVENTS.add(AD_REWARDED_START);
        PREDEFINED_EVENTS.add(AD_REWARDED_STOP);
        PREDEFINED_EVENTS.add(PROGRESSION_LEVEL_START);
        PREDEFINED_EVENTS.add(PROGRESSION_QUEST_START);
        PREDEFINED_EVENTS.add(PROGRESSION_LEVEL_FINISH);
        PREDEFINED_EVENTS.add(PROGRESSION_LEVEL_FAIL);
        PREDEFINED_EVENTS.add(PROGRESSION_QUEST_FINISH);
        PREDEFINED_EVENTS.add(PROGRESSION_QUEST_FAIL);
        PREDEFINED_EVENTS.add(PROGRESSION_RESOURCE_SINK);
        PREDEFINED_EVENTS.add(PROGRESSION_RESOURCE_SOURCE);
        PREDEFINED_EVENTS.add(PURCHASE_OPTION_CLICK);
        PREDEFINED_EVENTS.add(PURCHASE_OPTION_CONFIRM);
        // Both package-private purchase success descriptors are added here between the public
        // purchase and payout entries.
        PREDEFINED_EVENTS.add(PURCHASE_PRODUCT_SUCCESS);
        PREDEFINED_EVENTS.add(PURCHASE_SUBSCRIPTION_SUCCESS);
        PREDEFINED_EVENTS.add(PAYOUT_OPTION_CLICK);
        PREDEFINED_EVENTS.add(PAYOUT_OPTION_CONFIRM);
    }
}
