package com.b01t.shopcashcalc.datalayers.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Serializable lets a whole row travel as one Bundle or Intent extra. Rows sort by date, oldest
 * first.
 */
@Entity
data class UserTransactionTable(
    @PrimaryKey(autoGenerate = true)
    var id:Int=0,

    var name:String="",
    var amount:Double=0.0,
    var category:Int=0,
    var mode:Int=0,
    var date:Long=0,
    var cashInOut:Boolean=false
): Serializable, Comparable<UserTransactionTable> {
    override fun compareTo(other: UserTransactionTable): Int = date.compareTo(other.date)
}
