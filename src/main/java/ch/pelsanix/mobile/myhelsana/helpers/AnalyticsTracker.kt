/*
 * Sends screen-view and custom events to Firebase Analytics, writing a Timber debug line before
 * each one. Screen and event names come from the two nested enums: each lowercases its constant
 * name and appends a fixed suffix, so the strings sent follow directly from the constants. Every
 * call fetches the FirebaseAnalytics instance again for its context and the class keeps no state
 * between calls, so the methods can be called in any order.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import timber.log.Timber

class AnalyticsTracker(private val context: Context) {
    /**
     * Track a browser-like view event.
     */
    fun trackScreenView(view: ScreenView) {
        Timber.d(
            "Tracking browser event: ${view.viewName}"
        )
        // Only the screen name goes into the bundle here, with no screen class, unlike
        // trackActivityScreen.
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.SCREEN_NAME,
            view.viewName
        )
        FirebaseAnalytics.getInstance(context)
            .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Track a custom event.
     */
    fun trackEvent(event: AnalyticsEvent, bundle: Bundle? = null) {
        Timber.d("Tracking event: ${event.eventName}")
        // The bundle defaults to null, and logEvent accepts null, so the event is then sent with
        // no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(event.eventName, bundle)
    }

    fun trackActivityScreen(activity: Activity, screenName: String) {
        Timber.d("Tracking view: $screenName")
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        // The screen class is the runtime class's simple name, so an instance of a class named
        // LoginActivity is reported as "LoginActivity".
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        // Uses the activity as the Firebase context rather than the context held by the tracker.
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Constant names feed eventName directly, so renaming a constant changes the event name that
     * reaches Firebase.
     */
    enum class AnalyticsEvent {
        LOGIN_WITH_BIOMETRICS,
        LOGIN_WITHOUT_BIOMETRICS,
        BIOMETRIC_SAVE_SUCCESS,
        BIOMETRIC_ERROR_USER_NOT_AUTHENTICATED,
        NO_PDF_APP_AVAILABLE,

        // Review Events
        REVIEW_DATE_TARGET_REACHED,
        REVIEW_ACTION_TARGET_REACHED,
        REVIEW_START_FAILED,
        REVIEW_DIALOG_OPENED,

        MEDICALCONTACT_PARTNERHOME,
        MEDICALCONTACT_PARTNEROVERVIEW,

        INSURANCECARD_PARTNERHOME,
        INSURANCECARD_PARTNEROVERVIEW

        ;

        /**
         * Locale.ROOT keeps lowercasing independent of the device locale; LOGIN_WITH_BIOMETRICS
         * becomes "login_with_biometrics_event".
         */
        val eventName: String
            get() = name.lowercase(Locale.ROOT) + "_event"
    }

    enum class ScreenView {
        WELCOME,
        CONTACT,
        ACTIVATION,
        LOGIN,
        MTAN,
        HOME,
        PARTNER_OVERVIEW,
        INSURANCE_CARD,
        INSURANCE_CARD_DETAIL,
        CO_PAYMENTS_DETAIL,
        CO_PAYMENTS_INFO,
        CONTRACTS,
        CONTRACT_DETAIL,
        CONTRACT_INFO,
        PARTNER_DETAIL,
        INVOICE_SCAN,
        MORE,
        HEALTH,
        HEALTH_TERMS_CONDITIONS,
        SERVICE_PROVIDER,
        FAQ,
        SETTINGS,
        DOCUMENT_PREFERENCES,
        TERMS,
        IMPRINT,
        CONVERSATIONS,
        CONVERSATION_DETAIL,
        NEW_CONVERSATION,
        DOCUMENTS,
        DOCUMENT_DETAIL,
        INVOICES,
        INVOICE_DETAIL,
        BENEFIT_DETAIL,
        ORDERS,
        ORDER_DETAIL,
        NEW_INVOICE_ORDER,
        ADDRESS_EDIT,
        ADDRESS_EDIT_REVIEW,
        CONTACT_EDIT,
        CONTACT_EDIT_REVIEW,
        PARTNER_BASEDATA_EDIT,
        PARTNER_BASEDATA_EDIT_REVIEW,
        ACCIDENT_EDIT,
        ACCIDENT_REVIEW,
        FRANCHISE_EDIT,
        FRANCHISE_REVIEW,
        ORDER_INSURANCECARD_EDIT,
        ORDER_INSURANCECARD_EDIT_REVIEW,
        INKASSO_EDIT_INFO,
        INKASSO_EDIT_SELECTION,
        INKASSO_EDIT,
        INKASSO_EDIT_REVIEW,
        INKASSO_EDIT_CONFIRMATION,
        SCAN_WELCOME_TUTORIAL,
        SCAN_TUTORIAL,
        PAYMENT_INFORMATION,
        PAYMENT_FREQUENCY_EDIT,
        PAYMENT_FREQUENCY_EDIT_REVIEW,
        EXKASSO_EDIT,
        EXKASSO_EDIT_REVIEW,
        CURA_MAILING_EDIT,
        CURA_MAILING_REVIEW,
        OTP,
        PASSWORD_CHANGE_REQUIRED,
        CHANGE_EMAIL,
        CHANGE_MOBILE_MTAN,
        CHANGE_PASSWORD,
        TECHNICAL_SUPPORT,
        HEALTH_ACUTE_ADVICE_INFO,
        HEALTH_CONFIRM,
        HEALTH_PARTNER_SELECTION_TIPS,
        HEALTH_CLARIFICATION,
        MESSAGE_CONFIRMATION,
        WEBVIEW,
        ORDER_CONFIRMATION,
        PROFILE_VIEW,
        ROLE_INFO,
        DEMO_UNAVAILABLE,
        REGISTRATION,
        BASIC_ACCOUNT_SET_PASSWORD,
        BASIC_ACCOUNT_UPGRADE,
        BASIC_CONFIRM_EMAIL,
        SELF_TEST_TEASER,
        SELF_TEST_ORDER,
        SELF_TEST_INFO,
        SELF_TEST_CONFIRM,
        SELF_TEST_SUCCESS,
        MEDICALCONTACT

        ;

        /**
         * Built the same way as eventName, so PARTNER_OVERVIEW becomes "partner_overview_view".
         */
        val viewName: String
            get() = name.lowercase(Locale.ROOT) + "_view"
    }
}
