/*
 * Wraps a Database, forwarding each of its members to the delegate.
 */
package androidx.room

import sqlite.Database

class QueryInterceptorDatabase(
    private val delegate: Database
) : Database by delegate
