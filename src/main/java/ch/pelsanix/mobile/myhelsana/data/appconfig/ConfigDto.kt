package ch.pelsanix.mobile.myhelsana.data.appconfig

import annotations.FieldOrMethodMarker
import annotations.FieldOrMethodTag
import annotations.ValueDefault
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Constructor order fixes the data class's componentN functions and positional arguments.
 * "isInAppReviewActive.basic" is declared last, apart from its pair, so moving any parameter would
 * silently rebind positional calls and destructuring.
 */
data class ConfigDto(
    @FieldOrMethodMarker
    @JsonKey("webRootURL")
    val webRootURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("webRootURL.basic")
    val webRootURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("portalRootURL")
    val portalRootURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("portalRootURL.basic")
    val portalRootURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("loginURL")
    val loginURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("loginURL.basic")
    val loginURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("passwordResetURL")
    val passwordResetURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("passwordResetURL.basic")
    val passwordResetURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("registrationURL")
    val registrationURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("registrationURL.basic")
    val registrationURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("basicUpgradeRegistrationURL")
    val basicUpgradeRegistrationURL: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @JsonKey("selfServiceEmailChangeURL")
    val selfServiceEmailChangeURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("selfServiceEmailChangeURL.basic")
    val selfServiceEmailChangeURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("selfServicePWChangeURL")
    val selfServicePWChangeURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("selfServicePWChangeURL.basic")
    val selfServicePWChangeURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("selfServiceMTanChangeURL")
    val selfServiceMTanChangeURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("selfServiceMTanChangeURL.basic")
    val selfServiceMTanChangeURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("plzOrtSearchURL")
    val plzOrtSearchURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("plzOrtSearchURL.basic")
    val plzOrtSearchURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("faqURL")
    val faqURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("faqURL.basic")
    val faqURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("imprintURL")
    val imprintURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("imprintURL.basic")
    val imprintURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("termsURL")
    val termsURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("termsURL.basic")
    val termsURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("insuranceCardInfoURL")
    val insuranceCardInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("insuranceCardInfoURL.basic")
    val insuranceCardInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("kobeInfoURL")
    val kobeInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("kobeInfoURL.basic")
    val kobeInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("accidentChangeInfoURL")
    val accidentChangeInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("accidentChangeInfoURL.basic")
    val accidentChangeInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("franchiseChangeInfoURL")
    val franchiseChangeInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("franchiseChangeInfoURL.basic")
    val franchiseChangeInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("payment.methodsURL")
    val paymentMethodsUrl: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("payment.methodsURL.basic")
    val paymentMethodsUrlBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("payment.frequencyURL")
    val paymentFrequencyUrl: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("payment.frequencyURL.basic")
    val paymentFrequencyUrlBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("eBillInfoURL")
    val eBillInfoURL: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("eBillInfoURL.basic")
    val eBillInfoURLBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("lerb.fitnesscenter")
    val lerbFitnesscenter: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("lerb.fitnesscenter.basic")
    val lerbFitnesscenterBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("lerb.hausarzt")
    val lerbHausarzt: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("lerb.hausarzt.basic")
    val lerbHausarztBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("lerb.komplementaer")
    val lerbKomplementaer: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("lerb.komplementaer.basic")
    val lerbKomplementaerBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("lerb.kursleiter")
    val lerbKursleiter: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("lerb.kursleiter.basic")
    val lerbKursleiterBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("lerb.psychotherapeuten")
    val lerbPsychotherapeuten: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("lerb.psychotherapeuten.basic")
    val lerbPsychotherapeutenBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("lerb.kinderarzt")
    val lerbKinderArzt: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("lerb.kinderarzt.basic")
    val lerbKinderArztBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("lerbURL")
    val lerbUrl: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("lerbURL.basic")
    val lerbUrlBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("medi24HealthSupport")
    val medi24HealthSupport: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("medi24HealthSupport.basic")
    val medi24HealthSupportBasic: List<VersionedConfigItemDto>?,

    @FieldOrMethodMarker
    @JsonKey("basicAboutPelsanixURL")
    val basicAboutPelsanixURL: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @JsonKey("isInAppReviewActive")
    val isInAppReviewActive: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @JsonKey("scanShutterButtonEnabled")
    val scanShutterButtonEnabled: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @JsonKey("scanBlurThreshold")
    @ValueDefault(defaultValue = "1.0")
    val scanBlurThreshold: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @JsonKey("galleRoAutoCaptureSensitivity")
    @ValueDefault(defaultValue = "0.7")
    val galleRoAutoCaptureSensitivity: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @JsonKey("scanHintDuration")
    @ValueDefault(defaultValue = "2000")
    val scanHintDuration: List<VersionedConfigItemDto>,

    @FieldOrMethodMarker
    @JsonKey("scanHintTriggerThreshold")
    @ValueDefault(defaultValue = "400")
    val scanHintTriggerThreshold: List<VersionedConfigItemDto>,

    @FieldOrMethodTag
    @JsonKey("isInAppReviewActive.basic")
    val isInAppReviewActiveBasic: List<VersionedConfigItemDto>?,
)
