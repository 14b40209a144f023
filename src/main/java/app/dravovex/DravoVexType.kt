package app.dravovex

/**
 * key is compared exactly with the list hint by DravoVexList.
 */
enum class DravoVexType(val key: String) {
    MITGLIED("akutberatung.hinweis.mitglied"),
    FAVOR("akutberatung.hinweis.favor")
}
