/*
 * Maps the stage stored in AppPreferences to service URLs, reading prefs.currentStage on every
 * access so a stage change applies to the next URL built.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.data.auth.AccessData

data class Environment(
    private val prefs: AppPreferences
) {
    private val accessData = AccessData()

    val stage get() = prefs.currentStage

    val infoUrl get() = buildUrl(stage, ".well-known/mobileapp-app-infos.json")

    /**
     * The API path depends on accessData.hasFullAccess: "mobileapp/api" when true,
     * "mobileapp/basic/api" otherwise.
     */
    val apiUrl get() = if (accessData.hasFullAccess) buildUrl(stage, "mobileapp/api") else buildUrl(stage, "mobileapp/basic/api")

    enum class Stage {
        DEVELOPMENT,
        LOCAL,
        INTEGRATION,
        PREPROD,
        PREPROD02,
        CROWD,
        PROD;

        val baseUrl: String get() = when (this) {
            LOCAL -> "http://10.0.2.2"
            PROD, CROWD -> "https://portal.insurance.example"
            DEVELOPMENT -> "https://portal.insurance-entwicklung.example"
            else -> "https://portal.insurance-${name.lowercase()}.example"
        }

        // Other stages are capitalised from the lowercase name, so CROWD shows as "Crowd".
        val displayName get() = when (this) {
            PREPROD -> "PreProd"
            PREPROD02 -> "PreProd02"
            else -> toString().lowercase().replaceFirstChar { it.uppercase() }
        }
    }

    fun buildUrl(stage: Stage, path: String): String = when (stage) {
        Stage.LOCAL -> "${prefs.localStageHost}/$path"
        Stage.PROD, Stage.CROWD -> "https://portal.insurance.example/$path"
        Stage.DEVELOPMENT -> "https://portal.insurance-entwicklung.example/$path"
        else -> "https://portal.insurance-${stage.name.lowercase()}.example/$path"
    }

}
