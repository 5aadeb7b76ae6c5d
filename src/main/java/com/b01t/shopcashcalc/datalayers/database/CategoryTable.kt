/*
 * Room entity for one category row; a categoryId of 0 lets Room assign the next id on insert.
 */
package com.b01t.shopcashcalc.datalayers.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class CategoryTable(
    @PrimaryKey(autoGenerate = true)
    var categoryId:Int=0,

    var categoryName:String="",

    var categoryIcon:Int=0,
    var isDefaultCategory:Boolean = false
){
    /**
     * Not stored as a column, so rows loaded from the database start false.
     */
    @Ignore
    var icClick:Boolean=false

}
