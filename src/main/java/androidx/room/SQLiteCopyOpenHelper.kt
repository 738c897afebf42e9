/*
 * Implements OpenHelper and d_2, keeping a database configuration and a verified flag. On each
 * access, writableDatabase first calls openDatabase(true) and only then sets verified, while
 * verified is still false.
 */
package androidx.room

import java.io.File
import java.io.IOException
import sqlite.Database
import sqlite.OpenHelper

class SQLiteCopyOpenHelper : OpenHelper, d_2 {

    @JvmField
    var databaseConfiguration: c_2? = null

    /**
     * Set only by the writableDatabase getter, after openDatabase(true) returns; nothing shown
     * here resets it to false.
     */
    @JvmField
    var verified = false

    override fun a(): OpenHelper? = null

    @Throws(IOException::class)
    fun copyDatabaseFile(destinationFile: File?) {
        throw IllegalStateException(
            "copyFromAssetPath, copyFromFile and copyFromInputStream are all null!"
        )
    }

    /**
     * Locks on this helper instance, so close() cannot run at the same time as other synchronized
     * calls on it.
     */
    @Synchronized
    override fun close() {
        throw NullPointerException()
    }

    fun openDatabase(verifyDatabase: Boolean) {
        throw NullPointerException()
    }

    override val databaseName: String?
        get() = throw NullPointerException()

    override val writableDatabase: Database
        get() {
            if (!verified) {
                openDatabase(true)
                verified = true
            }
            throw NullPointerException()
        }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
