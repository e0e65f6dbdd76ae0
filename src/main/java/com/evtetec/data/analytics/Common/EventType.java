/*
 * Lists the kinds of analytics event as bare enum constants with no fields or methods; adding or
 * reordering constants changes their ordinal() values.
 */
package com.evtetec.data.analytics.Common;

public enum EventType {
    GUEST_INFO,
    PAYMENT_ACTION,
    AD_ACTION,
    IN_APP_CURRENCY_ACTION,
    TEST_IMPRESSION,
    ACTION,
    LEVEL_CHANGE,
    SOCIAL_ACTION,
    STATE,
    TIMING,
    PAGE_VIEW,
    NAVIGATION_ACTION,
    TOUCH_ACTION,
    REVIEW_ACTION,
    FUNNEL_ACTION,
    INTERNAL_SEARCH_ACTION,
    ERROR,
    PERF,
    MEDIA_ACTION,
    BACKGROUND,
    FOREGROUND,
    START,
    END,
    SESSION_END,
    SESSION_IDLE
}
