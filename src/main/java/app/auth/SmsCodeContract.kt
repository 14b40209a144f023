/*
 * Activity result contract that launches the intent it is given, unchanged, and turns the returned
 * intent into the SMS message text, or null when there is none.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import androidx.activity.result.contract.ActivityResultContract

class SmsCodeContract : ActivityResultContract<Intent, String?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(
        resultCode: Int,
        result: Intent?
    ): String? =
        (result?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
            .let {
                // Null covers both a cancelled result and a missing extra, so a non-null value
                // always means RESULT_OK with message text.
                if (resultCode == Activity.RESULT_OK && it != null) it
                else null
            }
}
