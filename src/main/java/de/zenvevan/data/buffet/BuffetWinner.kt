/*
 * Holds an id, a winner id and a superlike flag, all null by default.
 */
package de.zenvevan.data.buffet

class BuffetWinner(
    var id:String? = null,
    var winnerId:String? = null,
    var superlike:Boolean? = null
)
