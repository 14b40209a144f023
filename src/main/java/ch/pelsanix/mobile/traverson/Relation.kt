/*
 * Holds a relation name and exposes it through getRelation.
 */
package ch.pelsanix.mobile.traverson

class Relation(private val relation: String) {
    fun getRelation(): String = relation
}
