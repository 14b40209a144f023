/*
 * Carries out DeviceService requests by building Android intents and launching them from the
 * stored Context. Each launch goes through startIntent, which adds the new-task flag first. The
 * calling method decides what happens when no app can handle the intent: it shows a toast, tries a
 * web address instead, or lets the exception through. Toasts are resolved from string resources
 * when needed and are always shown through runOnUiThread.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.service

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.widget.Toast
import ch.pelsanix.mobile.myhelsana.util.runOnUiThread
import ch.pelsanix.myPelsanix.R

class DeviceServiceImpl(val context: Context) : DeviceService {


    // ----------------------------------------------------------------------------------------
    //
    // Open Url
    //
    // ----------------------------------------------------------------------------------------


    override fun openUrl(url: String) {

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)

        try {
            startIntent(intent)

        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles the view intent for this URI, so the user gets
            // a long toast instead of a crash.
            toastResource(R.string.general_error_noBrowserInstalled)
        }
    }


    // ----------------------------------------------------------------------------------------
    //
    // TEL
    //
    // ----------------------------------------------------------------------------------------


    override fun dial(telNr: String) {

        val intent = Intent(Intent.ACTION_DIAL)
        // For example, telNr 0441234567 becomes tel:0441234567. ACTION_DIAL only opens the dialer
        // with the number filled in; it does not place the call.
        intent.data = Uri.parse("tel:" + telNr)

        try {
            startIntent(intent)

        } catch (e: ActivityNotFoundException) {
            toastResource(R.string.general_error_noTelephonySupported)
        }
    }


    // ----------------------------------------------------------------------------------------
    //
    // Open App Store
    //
    // ----------------------------------------------------------------------------------------


    override fun openAppStore(applicationId: String) {
        try {

            startIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$applicationId")
                )
            )

        } catch (exception: ActivityNotFoundException) {

            // This fallback runs when no app handles market: links and opens the same store page
            // as a web address. If this also finds no handler, the exception is not caught here.
            startIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")
                )
            )
        }

    }


    // ----------------------------------------------------------------------------------------
    //
    // Show Location
    //
    // ----------------------------------------------------------------------------------------


    override fun showMap(address: String) {
        // Uri.encode makes the address safe inside the query, so Main St 1 becomes Main%20St%201.
        // The 0,0 coordinates leave the search to the q text.
        val uri = "geo:0,0?q=${Uri.encode(address)}"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        // Restricting the intent to this one package makes it fail rather than offer other map
        // apps, which sends control to the browser fallback.
        intent.setPackage("com.google.android.apps.maps")

        try {
            startIntent(intent)

        } catch (e: ActivityNotFoundException) {
            // Alternatively use browser
            openUrl("https://www.google.com/maps/search/?api=1&query=${Uri.encode(address)}")
        }
    }


    // ----------------------------------------------------------------------------------------
    //
    // EMail
    //
    // ----------------------------------------------------------------------------------------


    override fun sendEmail(mailToURL: String) {
        // MailTo.parse expects a mailto: string and throws on anything else. Its to and cc values
        // are single strings, so each is wrapped as a one-element array.
        val parsedMailTo: MailTo = MailTo.parse(mailToURL)

        val mailDeviceIntentEmail = Intent(Intent.ACTION_SEND).apply {

            type = "text/plain"

            putExtra(Intent.EXTRA_EMAIL, arrayOf(parsedMailTo.to))
            putExtra(Intent.EXTRA_SUBJECT, parsedMailTo.subject)
            // When the link has no cc, the extra is stored as null.
            putExtra(Intent.EXTRA_CC, parsedMailTo.cc?.let { arrayOf(it) })
            putExtra(Intent.EXTRA_TEXT, parsedMailTo.body)
        }
        val mailDeviceIntentEmailChooser = Intent.createChooser(
            mailDeviceIntentEmail,
            context.getString(R.string.general_email_send_using)
        )

        startIntent(mailDeviceIntentEmailChooser)
    }


    // ----------------------------------------------------------------------------------------
    //
    // Interactions
    //
    // ----------------------------------------------------------------------------------------


    override fun toastResource(resId: Int) {
        val text = context.getString(resId)
        toastInfo(text)
    }

    override fun toastInfo(text: String) {
        runOnUiThread {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }


    // ----------------------------------------------------------------------------------------
    //
    // Start
    //
    // ----------------------------------------------------------------------------------------


    private fun startIntent(intent: Intent) {
        // To call an activity outside the current host activity context, it requires the FLAG_ACTIVITY_NEW_TASK flag
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Every intent launched by this class passes through here, so all of them start in a new
        // task.
        context.startActivity(intent)
    }
}
