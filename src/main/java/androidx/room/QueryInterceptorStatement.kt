/*
 * Wraps a Statement, forwarding each of its members to the wrapped statement.
 */
package androidx.room

import sqlite.Statement

class QueryInterceptorStatement(
    private val statement: Statement
) : Statement by statement
