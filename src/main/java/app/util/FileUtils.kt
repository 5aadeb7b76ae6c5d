package app.util

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.Writer

/**
 * mkdir creates only the last directory level. The path is returned even if creation fails.
 */
fun Context.getPdfDirectory(): String {
    val dir = File(pdfDirectoryPath())
    if (!dir.exists()) {
        dir.mkdir()
    }

    return dir.absolutePath
}

fun Context.getPdfFile(fileType: String, fileName: String): File {
    // Every file type is currently stored with the .pdf extension.
    val file: File = if (fileType == "pdf_file") {
        File(getPdfDirectory() + "/" + fileName + ".pdf")
    } else {
        File(getPdfDirectory() + "/" + fileName + ".pdf")
    }

    return file
}

fun Context.deleteDataFile() {
    val dir = File(applicationInfo.dataDir + "/" + dataFileName())
    if (dir.exists()) {
        dir.delete()
    }
}

/**
 * Reads the whole file in one buffer sized by available(). Returns an empty string on any
 * IOException, including a missing file.
 */
fun Context.readDataFile(): String {
    try {
        val dir = File(applicationInfo.dataDir + "/" + dataFileName())
        val fin = FileInputStream(dir)
        val ret: ByteArray
        ret = ByteArray(fin.available())
        fin.read(ret)
        fin.close()
        return String(ret)
    } catch (e: IOException) {
        e.printStackTrace()
        return ""
    }

}

/**
 * Replaces any existing content. Write errors are logged and swallowed.
 */
fun Context.writeDataFile(mJsonResponse: String) {
    try {
        val writer: Writer = FileWriter(applicationInfo.dataDir + "/" + dataFileName())
        // use closes the writer even when writing or flushing fails.
        writer.use {
            writer.write(mJsonResponse)
            writer.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return
    }

}

/**
 * Reports are written under the app's own files, which the FileProvider shares.
 */
fun Context.pdfDirectoryPath(): String = filesDir.absolutePath + "/Reports"

/**
 * The ad-config data file, kept in the app's data directory.
 */
fun dataFileName(): String = "ad_data.json"
