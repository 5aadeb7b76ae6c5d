package com.b01t.shopcashcalc.datalayers.database

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserTransactionDaoTest {
    @Test
    fun smoke() {
        val dao = UserTransactionDatabase.getDataBase(org.robolectric.RuntimeEnvironment.getApplication()).userTransactionDao()
        dao.insertTransaction(UserTransactionTable(name = "a", amount = 2.0))
        assertEquals(1, dao.getAllUserTransaction().size)
    }
}
