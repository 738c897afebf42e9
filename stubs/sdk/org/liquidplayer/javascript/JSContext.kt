// Stand-in for LiquidCore's org.liquidplayer.javascript.JSContext (native; the registry does not serve it):
// the same calls handed on to Mozilla Rhino (org.mozilla:rhino), in one scope kept for the context's life.
package org.liquidplayer.javascript

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable

class JSContext {
    private val scope: Scriptable = withRhino { it.initStandardObjects() }

    fun evaluateScript(script: String): JSValue =
        JSValue(withRhino { it.evaluateString(scope, script, "script", 1, null) })

    fun property(prop: String): JSValue = JSValue(withRhino { scope.get(prop, scope) })
}

/** Rhino ties a Context to the thread that entered it: each call enters and leaves its own. */
internal fun <T> withRhino(block: (Context) -> T): T {
    val cx = Context.enter()
    try {
        cx.optimizationLevel = -1
        return block(cx)
    } finally {
        Context.exit()
    }
}
