/*
 * Builds page storage, file IO and storage-manager objects for one application. Which page storage
 * class is made depends only on whether the default SharedPreferences contain the key
 * CUSTOM_SDK_FILES_PATH, and that is checked on each call. The file IO choice depends on
 * encryptionConfig, which, like defaultSettings, lives in the companion and is shared by all
 * instances.
 */
package app.di12

import android.app.Application
import android.preference.PreferenceManager
import app.scan.CustomPathPageStorage
import app.scan.CustomPathSnappingStorage
import app.scan.DefaultDraftStorage
import app.scan.DefaultSnappingStorage
import app.scan.DraftSnappingStorage
import app.scan.PageFileManager
import app.scan.PageProcessor
import app.scan.PageStorage
import app.scan.PageStorageSettings
import app.scan.StorageConfig
import imagestore.AndroidFileStorage
import imagestore.BitmapCodec
import imagestore.ImageStorage
import io.gallero.sdk.exceptions.crypto.EncryptionInitException
import io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor

class StorageModule(private val application: Application)
{

    companion object
    {
        // Starts with file encryption off, so while it stays that way createFileIOProcessor
        // returns AndroidFileStorage.
        private var encryptionConfig = StorageConfig.Builder()
                .setFileEncryption(false)
                .build()

        private var defaultSettings: PageStorageSettings? = null

        fun setDefaultSettings(pageStorageSettings: PageStorageSettings)
        {
            defaultSettings = pageStorageSettings
        }

    }

    /**
     * Until setDefaultSettings has been called, every read falls back to a freshly built default
     * PageStorageSettings.
     */
    val defaultSettings: PageStorageSettings
        get() = Companion.defaultSettings ?: PageStorageSettings.Builder().build()

    fun createPageStorage(pageStorageSettings: PageStorageSettings): DraftSnappingStorage
    {
        return PreferenceManager.getDefaultSharedPreferences(application).run {
            // Only the key's presence matters here; its stored value is not read.
            if (contains("CUSTOM_SDK_FILES_PATH"))
                CustomPathPageStorage(application, pageStorageSettings)
            else
                DefaultDraftStorage(application, pageStorageSettings)
        }
    }

    fun createFileIOProcessor(): ImageStorage
    {
        return if (encryptionConfig.isEncryptionEnabled) {
            // A custom processor in the config takes priority. Otherwise a NoClassDefFoundError
            // from constructing EncryptedFileIOProcessor is rethrown as EncryptionInitException.
            encryptionConfig.customFileIOProcessor ?: try {
                EncryptedFileIOProcessor(application)
            } catch (e: NoClassDefFoundError) {
                throw EncryptionInitException("Could not initialize an encrypted image storage! Please, check that you added dependency on io.gallero:sdk-crypto-persistence:VERSION")
            }
        } else {
            AndroidFileStorage(application)
        }
    }

    fun createStorageManager(pageStorageProcessor: PageProcessor, pageStorage: PageStorage, fileIOProcessor: ImageStorage): PageFileManager
    {
        return PageFileManager(pageStorageProcessor, pageStorage, fileIOProcessor)
    }

    fun createPageStorageBackend(pageStorageSettings: PageStorageSettings): PageStorage
    {
        return PreferenceManager.getDefaultSharedPreferences(application).run {
            if (contains("CUSTOM_SDK_FILES_PATH"))
                CustomPathSnappingStorage(application, pageStorageSettings)
            else
                DefaultSnappingStorage(application, pageStorageSettings)
        }
    }

    /**
     * Returns the same object, typed as BitmapCodec.
     */
    fun wrapFileIOProcessor(fileIOProcessor: ImageStorage): BitmapCodec = fileIOProcessor
}
