/*
 * Room entity for one payment mode row, with its default and removed-by-user flags kept as
 * columns.
 */
package com.b01t.shopcashcalc.datalayers.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class PaymentModeTable(
    @PrimaryKey(autoGenerate = true)
    var paymentModeId:Int=0,
    var paymentModeName:String="",
    var isDefaultMode:Boolean=false,
    var isRemoveByUser:Boolean=false
){
    /**
     * Room skips this field, so each loaded row starts with it false.
     */
    @Ignore
    var isClick:Boolean=false

}
