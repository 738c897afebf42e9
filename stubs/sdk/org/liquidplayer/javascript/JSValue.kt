// Stand-in for LiquidCore's org.liquidplayer.javascript.JSValue (native; the registry does not serve it): a value
// from the Rhino-backed JSContext, converted to text as JavaScript's String() does.
package org.liquidplayer.javascript

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.Undefined

class JSValue internal constructor(private val value: Any?) {
    override fun toString(): String =
        withRhino { Context.toString(if (value === Scriptable.NOT_FOUND) Undefined.instance else value) }
}
