package com.b01t.shopcashcalc

import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileProviderTest {
    @Test
    fun reportFilesInAppStorageGetSharingUris() {
        val context = RuntimeEnvironment.getApplication()
        for (dir in listOf(context.filesDir, context.getExternalFilesDir(null))) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", File(dir, "pdf/1.pdf"))
            assertEquals("com.b01t.shopcashcalc.provider", uri.authority)
        }
    }
}
