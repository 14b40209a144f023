package preferences

/** Told by the document-preferences screen that the preferences were saved. */
interface DocumentPreferencesCallback {
    fun onPreferencesSaved()
}
