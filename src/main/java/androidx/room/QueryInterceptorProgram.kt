/*
 * Declares a Program implementation with an empty class body.
 */
package androidx.room

import sqlite.Program

class QueryInterceptorProgram : Program
