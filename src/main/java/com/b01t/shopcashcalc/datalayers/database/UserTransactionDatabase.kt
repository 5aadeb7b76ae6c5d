/*
 * Builds one Room database for transactions, categories and payment modes, and hands it out with a
 * single DAO for all queries.
 */
package com.b01t.shopcashcalc.datalayers.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * When version changes with no migration, the destructive fallback makes Room drop and recreate
 * the tables, losing their rows.
 */
@Database( entities = [
    UserTransactionTable::class,CategoryTable::class,PaymentModeTable::class
], version = 2, exportSchema = false)
abstract class UserTransactionDatabase: RoomDatabase() {

    abstract fun userTransactionDao():UserTransactionDao

    companion object {

        @Volatile
        private var instance: UserTransactionDatabase? = null
        fun getDataBase(context: Context): UserTransactionDatabase {
            if (instance == null) {
                synchronized(this) {
                    // One shared instance keeps every caller on the same "Transaction" database
                    // file; a caller that waited here keeps the instance built meanwhile.
                    instance = instance ?: Room.databaseBuilder(
                        context,
                        UserTransactionDatabase::class.java,
                        "Transaction"
                    )
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                }
            }
            // Not null here, because the block above assigns it whenever it was null.
            return instance!!
        }
    }


}
