/*
 * Builds AndroidSVG images of a card's front and back: it picks an SVG asset by card type,
 * replaces its @…@ placeholders with HTML-encoded card fields, and parses the result. Each side
 * has its own in-memory cache keyed by the card object, so a repeat request returns the same
 * parsed SVG without reading or parsing again. The constructor registers the font resolver before
 * any parsing happens here.
 */
package app.card

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import app.card.CardFormatter.formatBirthDateAndGender
import app.card.CardFormatter.formatCardName
import app.card.CardFormatter.formatInsurerName
import app.card.CardFormatter.formatSocialInsuranceNumber
import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.CardType
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.myPelsanix.R
import com.caverock.androidsvg.SVG
import androidx.core.content.res.ResourcesCompat
import com.caverock.androidsvg.SVGExternalFileResolver
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.HashMap
import dortenix.DortenixWrapper

class CardSvgGenerator(private val context: Context) {
    /**
     * Lookups use the key's equals and hashCode. An entry is stored after each successful parse,
     * and this class never removes one.
     */
    private val frontCache = HashMap<DortenixWrapper, SVG>()
    private val backCache = HashMap<DortenixWrapper, SVG>()

    // Maps the font families used in the SVG templates to the bundled font resources
    init {
        // The resolver is registered on the static SVG class, so it applies to all AndroidSVG
        // parsing in the process, not only to this generator. fontWeight and fontStyle are
        // ignored, and a null or unknown family falls back to regular Verdana.
        SVG.registerExternalFileResolver(object : SVGExternalFileResolver() {
            override fun resolveFont(fontFamily: String?, fontWeight: Int, fontStyle: String?): Typeface? {
                val fontResourceId = when (fontFamily) {
                    "ArialMT" -> R.font.arial
                    "ArialNarrow-Bold" -> R.font.arial_narrow_bold
                    "Verdana" -> R.font.verdana_normal
                    "Verdana-Bold" -> R.font.verdana_bold
                    else -> R.font.verdana_normal
                }
                return ResourcesCompat.getFont(context, fontResourceId)
            }
        })
    }

    fun createFront(dortenix: DortenixWrapper): SVG? {
        val cached = frontCache[dortenix]
        if (cached != null) return cached

        val startTime = System.currentTimeMillis()
        // Only VVG and the three KVG variants have templates. Any other type returns null before
        // parsing, so nothing is cached for it. All KVG variants share one front file.
        val file = when (dortenix.cardType) {
            CardType.VVG -> "veka_vvg_front.svg"
            CardType.KVG_DE, CardType.KVG_FR, CardType.KVG_IT -> "veka_kvg_front.svg"
            else -> return null
        }
        // Encoding stops characters such as &, < or quotes in card text from breaking the SVG
        // markup. Null fields become empty strings. The front shows the expiry date as dd.MM.yyyy,
        // while the back uses dd/MM/yyyy.
        val source = readAsset(file)
            .replace("@name@", TextUtils.htmlEncode(formatCardName(dortenix)))
            .replace("@kartenNummerVeka@", TextUtils.htmlEncode(dortenix.cardNumber ?: ""))
            .replace("@versId@", TextUtils.htmlEncode(dortenix.insurerId ?: ""))
            .replace("@sozvsnr@", TextUtils.htmlEncode(formatSocialInsuranceNumber(dortenix.socialInsuranceNumber)))
            .replace("@geburtsdatum@", TextUtils.htmlEncode(formatBirthDateAndGender(dortenix)))
            .replace("@ablaufdatum@", TextUtils.htmlEncode(TextFormatter.formatDate(dortenix.expiryDate, "dd.MM.yyyy")))
            .replace("@freierText1@", TextUtils.htmlEncode(dortenix.frontText1 ?: ""))
            .replace("@freierText2@", TextUtils.htmlEncode(dortenix.frontText2 ?: ""))
            .replace("@freierText3@", TextUtils.htmlEncode(dortenix.frontText3 ?: ""))
            .replace("@freierText4@", TextUtils.htmlEncode(dortenix.frontText4 ?: ""))
            .replace("@freierText5@", TextUtils.htmlEncode(dortenix.frontText5 ?: ""))
            .replace("@freierText6@", TextUtils.htmlEncode(dortenix.frontText6 ?: ""))
        // If parsing throws, the exception propagates and nothing is cached. The logged time
        // covers reading, substitution and parsing.
        return SVG.getFromString(source)
            .also {
                frontCache[dortenix] = it
                val endTime = System.currentTimeMillis()
                AppLog.log("Generated front svg in ${endTime - startTime}ms")
            }
    }

    fun createBack(dortenix: DortenixWrapper): SVG? {
        val cached = backCache[dortenix]
        if (cached != null) return cached
        val startTime = System.currentTimeMillis()
        // Here each KVG language has its own file. For example, KVG_FR loads veka_kvg_back_fr.svg,
        // while its front uses veka_kvg_front.svg.
        val file = when (dortenix.cardType) {
            CardType.VVG -> "veka_vvg_back.svg"
            CardType.KVG_DE -> "veka_kvg_back_de.svg"
            CardType.KVG_FR -> "veka_kvg_back_fr.svg"
            CardType.KVG_IT -> "veka_kvg_back_it.svg"
            else -> return null
        }
        // Names are uppercased before encoding. The insurer id goes through formatInsurerName
        // instead of being inserted raw as on the front.
        val source = readAsset(file)
            .replace("@name@", TextUtils.htmlEncode(dortenix.lastName?.uppercase() ?: ""))
            .replace("@vorname@", TextUtils.htmlEncode(dortenix.firstName?.uppercase() ?: ""))
            .replace("@versichertenNummer@", TextUtils.htmlEncode(formatSocialInsuranceNumber(dortenix.socialInsuranceNumber)))
            .replace("@kartenNummerVeka@", TextUtils.htmlEncode(dortenix.cardNumber ?: ""))
            .replace("@geburtsdatum@", TextUtils.htmlEncode(TextFormatter.formatDate(dortenix.birthDate, "dd/MM/yyyy")))
            .replace("@versichererId@", TextUtils.htmlEncode(formatInsurerName(dortenix.insurerId)))
            .replace("@ablaufdatum@", TextUtils.htmlEncode(TextFormatter.formatDate(dortenix.expiryDate, "dd/MM/yyyy")))
            .replace("@unterschrift1@", TextUtils.htmlEncode(dortenix.signature1 ?: ""))
            .replace("@unterschrift2@", TextUtils.htmlEncode(dortenix.signature2 ?: ""))
        val result = SVG.getFromString(source)
        backCache[dortenix] = result
        val endTime = System.currentTimeMillis()
        AppLog.log("Generated back svg in ${endTime - startTime}ms")
        return result
    }

    /**
     * A missing asset makes open throw IOException, which propagates out of createFront or
     * createBack.
     */
    private fun readAsset(filename: String): String {
        val inputStream = context.assets.open(filename)
        return readStream(inputStream)
    }

    /**
     * All bytes are collected first and decoded once as UTF-8. A multibyte character split across
     * two 1024-byte reads therefore still decodes correctly. use closes the stream even if a read
     * throws.
     */
    private fun readStream(inputStream: InputStream) : String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var length: Int
        inputStream.use {
            do {
                length = it.read(buffer)
                if (length != -1) {
                    byteArrayOutputStream.write(buffer, 0, length)
                }
            } while (length != -1)
        }
        return byteArrayOutputStream.toString("UTF-8")
    }
}
