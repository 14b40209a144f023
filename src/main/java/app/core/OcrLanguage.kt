/*
 * Lists the supported OCR languages, each linking an OCR blob tag to the language tags that select
 * it. The companion lookups run in both directions: blob tag to entry, language tag to entry, and
 * a collection of entries to blob tags. Both finders scan values() in declaration order with
 * exact, case-sensitive string equality and return the first match, or null. Entries with an empty
 * tag list can only be found by blob tag.
 */
package app.core

enum class OcrLanguage(
    val ocrBlobLanguageTag: String,
    private val languageTags: List<String>,
) {
    AFR("afr", listOf("af", "afr")),
    AMH("amh", listOf("am", "amh")),
    ARA("ara", listOf("ar", "ara")),
    ASM("asm", listOf("as", "asm")),
    AZE("aze", listOf("az", "aze")),
    /**
     * Only the script-qualified "az-Cyrl" selects this entry; plain "az" resolves to AZE, and
     * "az-cyrl" in lower case matches nothing.
     */
    AZE_CYRL("aze_cyrl", listOf("az-Cyrl")),
    BEL("bel", listOf("be", "bel")),
    BEN("ben", listOf("bn", "ben")),
    BOD("bod", listOf("bo", "bod")),
    BOS("bos", listOf("bs", "bos")),
    BUL("bul", listOf("bg", "bul")),
    CAT("cat", listOf("ca", "cat")),
    /**
     * With no language tags, fromLanguageTag never returns CEB; it is reachable only through
     * findByOcrBlobTag.
     */
    CEB("ceb", emptyList()),
    CES("ces", listOf("cs", "ces")),
    /**
     * There is no bare "zh" tag, so fromLanguageTag("zh") returns null; only "zh-Hans" and
     * "zh-Hant" select the Chinese entries.
     */
    CHI_SIM("chi_sim", listOf("zh-Hans")),
    CHI_TRA("chi_tra", listOf("zh-Hant")),
    CHR("chr", emptyList()),
    CYM("cym", listOf("cy", "cym")),
    DAN("dan", listOf("da", "dan")),
    DEU("deu", listOf("de", "deu")),
    DZO("dzo", listOf("dz", "dzo")),
    ELL("ell", listOf("el", "ell")),
    ENG("eng", listOf("en", "eng")),
    ENM("enm", emptyList()),
    EPO("epo", listOf("eo", "epo")),
    EST("est", listOf("et", "est")),
    EUS("eus", listOf("eu", "eus")),
    FAS("fas", listOf("fa", "fas")),
    FIN("fin", listOf("fi", "fin")),
    FRA("fra", listOf("fr", "fra")),
    FRK("frk", emptyList()),
    FRM("frm", emptyList()),
    GLE("gle", listOf("ga","gle")),
    /**
     * Only "gl" is listed, so fromLanguageTag("glg") returns null even though "glg" is this
     * entry's blob tag.
     */
    GLG("glg", listOf("gl")),
    GRC("grc", emptyList()),
    GUJ("guj", listOf("gu", "guj")),
    HAT("hat", listOf("ht", "hat")),
    HEB("heb", listOf("he", "heb")),
    HIN("hin", listOf("hi", "hin")),
    HRV("hrv", listOf("hr", "hrv")),
    HUN("hun", listOf("hu", "hun")),
    IKU("iku", listOf("iu", "iku")),
    IND("ind", listOf("id", "ind")),
    ISL("isl", listOf("is", "isl")),
    ITA("ita", listOf("it", "ita")),
    ITA_OLD("ita_old", emptyList()),
    JAV("jav", listOf("jv", "jav")),
    JPN("jpn", listOf("ja", "jpn")),
    KAN("kan", listOf("kn", "kan")),
    KAT("kat", listOf("ka", "kat")),
    KAT_OLD("kat_old", emptyList()),
    KAZ("kaz", listOf("kk", "kaz")),
    KHM("khm", listOf("km", "khm")),
    KIR("kir", listOf("ky", "kir")),
    KOR("kor", listOf("ko", "kor")),
    KUR("kur", listOf("ku", "kur")),
    LAO("lao", listOf("lo", "lao")),
    LAT("lat", listOf("la", "lat")),
    LAV("lav", listOf("lv", "lav")),
    LIT("lit", listOf("lt", "lit")),
    MAL("mal", listOf("ml", "mal")),
    MAR("mar", listOf("mr", "mar")),
    MKD("mkd", listOf("mk", "mkd")),
    MLT("mlt", listOf("mt", "mlt")),
    MSA("msa", listOf("ms", "msa")),
    MYA("mya", listOf("my", "mya")),
    NEP("nep", listOf("ne", "nep")),
    NLD("nld", listOf("nl", "nld")),
    NOR("nor", listOf("no", "nor")),
    ORI("ori", listOf("or", "ori")),
    PAN("pan", listOf("pa", "pan")),
    POL("pol", listOf("pl", "pol")),
    POR("por", listOf("pt", "por")),
    PUS("pus", listOf("ps", "pus")),
    RON("ron", listOf("ro", "ron")),
    RUS("rus", listOf("ru", "rus")),
    SAN("san", listOf("sa", "san")),
    SIN("sin", listOf("si", "sin")),
    SLK("slk", listOf("sk", "slk")),
    SLV("slv", listOf("sl", "slv")),
    SPA("spa", listOf("es", "spa")),
    SPA_OLD("spa_old", emptyList()),
    SQI("sqi", listOf("sq", "sqi")),
    SRP("srp", listOf("sr", "srp")),
    /**
     * "sr-Latn" selects this entry, while plain "sr" resolves to SRP.
     */
    SRP_LATN("srp_latn", listOf("sr-Latn")),
    SWA("swa", listOf("sw", "swa")),
    SWE("swe", listOf("sv", "swe")),
    SYR("syr", emptyList()),
    TAM("tam", listOf("ta", "tam")),
    TEL("tel", listOf("te", "tel")),
    TGK("tgk", listOf("tg", "tgk")),
    TGL("tgl", listOf("tl", "tgl")),
    THA("tha", listOf("th", "tha")),
    TIR("tir", listOf("ti", "tir")),
    TUR("tur", listOf("tr", "tur")),
    UIG("uig", listOf("ug", "uig")),
    UKR("ukr", listOf("uk", "ukr")),
    URD("urd", listOf("ur", "urd")),
    UZB("uzb", listOf("uz", "uzb")),
    UZB_CYRL("uzb_cyrl", listOf("uz-Cyrl")),
    VIE("vie", listOf("vi", "vie")),
    YID("yid", listOf("yi", "yid"));

    companion object {
        fun findByOcrBlobTag(ocrBlobName: String): OcrLanguage? {
            // Compares against the blob tag exactly, so "ENG" or "eng " returns null; values()
            // returns a fresh array on each call.
            return values().find { it.ocrBlobLanguageTag == ocrBlobName }
        }

        /** The language listed under [tag] (such as "de" or "deu"), or null for an unknown tag. */
        fun fromLanguageTag(tag: String): OcrLanguage? = values().find { tag in it.languageTags }

        /** Convert a collection of [OcrLanguage] instances to a list of their corresponding ocr blob tags. */
        fun toOcrBlobTags(languages: Collection<OcrLanguage>): List<String> {
            // Keeps the input's iteration order and any duplicates; an empty collection gives an
            // empty list.
            return languages.map { it.ocrBlobLanguageTag }
        }
    }
}
