package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.vertrag.DravoVexListDto

class DravoVexList(private val dto: DravoVexListDto) {

    val advices: List<DravoVex> = dto.embedded.dravoVexList.map(::DravoVex)

    val hint: String? = dto.hint

    /**
     * Null when hint is null or no DravoVexType key equals it exactly.
     */
    val adviceType: DravoVexType? = hint?.let { key ->
        DravoVexType.values().find { e -> e.key == key }
    }

}
