/*
 * Holds the app configuration as parsed by Gson, with each property's JSON key given by its
 * @SerializedName annotation. Every property is a list of VersionedConfigItemDto entries rather
 * than a single value, so choosing one entry from a list happens outside this type. Most settings
 * come in pairs: a base key with a non-null list, and a matching ".basic" key with a nullable
 * list. Keys that hold dots, such as "payment.methodsURL" or "lerb.hausarzt.basic", are matched by
 * Gson as whole literal names, not as paths into nested objects.
 */
package ch.pelsanix.mobile.myhelsana.data.appconfig

import annotations.FieldOrMethodMarker
import annotations.FieldOrMethodTag
import annotations.ValueDefault
import com.google.gson.annotations.SerializedName

data class ConfigDto(
    @FieldOrMethodMarker
    @SerializedName("webRootURL")
    val webRootURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("webRootURL.basic")
    val webRootURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("portalRootURL")
    val portalRootURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("portalRootURL.basic")
    val portalRootURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("loginURL")
    val loginURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("loginURL.basic")
    val loginURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("passwordResetURL")
    val passwordResetURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("passwordResetURL.basic")
    val passwordResetURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("registrationURL")
    val registrationURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("registrationURL.basic")
    val registrationURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("basicUpgradeRegistrationURL")
    val basicUpgradeRegistrationURL: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @SerializedName("selfServiceEmailChangeURL")
    val selfServiceEmailChangeURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("selfServiceEmailChangeURL.basic")
    val selfServiceEmailChangeURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("selfServicePWChangeURL")
    val selfServicePWChangeURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("selfServicePWChangeURL.basic")
    val selfServicePWChangeURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("selfServiceMTanChangeURL")
    val selfServiceMTanChangeURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("selfServiceMTanChangeURL.basic")
    val selfServiceMTanChangeURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("plzOrtSearchURL")
    val plzOrtSearchURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("plzOrtSearchURL.basic")
    val plzOrtSearchURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("faqURL")
    val faqURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("faqURL.basic")
    val faqURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("imprintURL")
    val imprintURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("imprintURL.basic")
    val imprintURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("termsURL")
    val termsURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("termsURL.basic")
    val termsURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("insuranceCardInfoURL")
    val insuranceCardInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("insuranceCardInfoURL.basic")
    val insuranceCardInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("kobeInfoURL")
    val kobeInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("kobeInfoURL.basic")
    val kobeInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("accidentChangeInfoURL")
    val accidentChangeInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("accidentChangeInfoURL.basic")
    val accidentChangeInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("franchiseChangeInfoURL")
    val franchiseChangeInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("franchiseChangeInfoURL.basic")
    val franchiseChangeInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("payment.methodsURL")
    val paymentMethodsUrl: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("payment.methodsURL.basic")
    val paymentMethodsUrlBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("payment.frequencyURL")
    val paymentFrequencyUrl: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("payment.frequencyURL.basic")
    val paymentFrequencyUrlBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("eBillInfoURL")
    val eBillInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("eBillInfoURL.basic")
    val eBillInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("lerb.fitnesscenter")
    val lerbFitnesscenter: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("lerb.fitnesscenter.basic")
    val lerbFitnesscenterBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("lerb.hausarzt")
    val lerbHausarzt: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("lerb.hausarzt.basic")
    val lerbHausarztBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("lerb.komplementaer")
    val lerbKomplementaer: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("lerb.komplementaer.basic")
    val lerbKomplementaerBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("lerb.kursleiter")
    val lerbKursleiter: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("lerb.kursleiter.basic")
    val lerbKursleiterBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("lerb.psychotherapeuten")
    val lerbPsychotherapeuten: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("lerb.psychotherapeuten.basic")
    val lerbPsychotherapeutenBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("lerb.kinderarzt")
    val lerbKinderArzt: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("lerb.kinderarzt.basic")
    val lerbKinderArztBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("lerbURL")
    val lerbUrl: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("lerbURL.basic")
    val lerbUrlBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("medi24HealthSupport")
    val medi24HealthSupport: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("medi24HealthSupport.basic")
    val medi24HealthSupportBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @SerializedName("basicAboutPelsanixURL")
    val basicAboutPelsanixURL: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @SerializedName("isInAppReviewActive")
    val isInAppReviewActive: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @SerializedName("scanShutterButtonEnabled")
    val scanShutterButtonEnabled: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @SerializedName("scanBlurThreshold")
    @ValueDefault(defaultValue = "1.0")
    val scanBlurThreshold: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @SerializedName("galleRoAutoCaptureSensitivity")
    @ValueDefault(defaultValue = "0.7")
    val galleRoAutoCaptureSensitivity: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @SerializedName("scanHintDuration")
    @ValueDefault(defaultValue = "2000")
    val scanHintDuration: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @SerializedName("scanHintTriggerThreshold")
    @ValueDefault(defaultValue = "400")
    val scanHintTriggerThreshold: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @SerializedName("isInAppReviewActive.basic")
    val isInAppReviewActiveBasic: List<VersionedConfigItemDto>?,
)
