/*
 * Evaluates condition expressions against PlayData using a JavaScript calculator script that is
 * downloaded from the server into a LiquidCore JSContext. Every evaluator method creates the
 * context lazily on first use, so that first call blocks on the download; initialize does the same
 * work up front. Play data is serialized to JSON with Moshi, escaped, and passed as a
 * single-quoted string to the script's calculate function. The result is then read back from a
 * global variable.
 */
package com.evnetra.welnezo.data.source.remote

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.PlayData
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.joda.time.DateTime
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSValue

class JsEvaluator : PlayDataEvaluator {
    /**
     * Created by createContext when first needed and reused afterwards, so state set through
     * setSeed stays in the same JavaScript context that later evaluations use.
     */
    var context: JSContext? = null

    companion object {
        fun evaluateToInt(
            context: JSContext,
            condition: String,
            data: PlayData,
        ): Int {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val json = moshi.adapter<PlayData>(PlayData::class.java).toJson(data)
            // Escaped so the JSON stays intact inside the single-quoted script literal
            val literal = json.replace("\\", "\\\\").replace("'", "\\'")

            return try {
                // Any failure yields 0, including a script error or a result whose string form is
                // not an integer; for example a result of 2 gives 2, while 2.5 or true gives 0.
                return evaluateScript(context, condition, "'$literal'").toString().toInt()
            } catch (e: Exception) {
                0
            }
        }

        fun evaluateScript(
            context: JSContext,
            condition: String,
            playData: String,
        ): JSValue {
            // The condition is spliced in as raw JavaScript source, so it must already be a valid
            // expression; the result goes into the global calculate_value and is read back as a
            // context property.
            val script =
                "var calculate_value = calculate(" + condition + ", " + playData + ");"

            context.evaluateScript(script)
            return context.property("calculate_value")
        }

        fun createContext(): JSContext {
            var jsCode = ""
            // Network I/O runs on the calling thread with a 10-second connect timeout; a non-200
            // status and any failure while connecting or reading are all rethrown as
            // NetworkException.
            val conn = try {
                (FirebasePerfUrlConnection.instrument(calculatorUrl().openConnection()) as HttpURLConnection).also {
                    it.connectTimeout = 10000
                    it.requestMethod = "GET"

                    val responseCode = it.responseCode

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        val reader = BufferedReader(InputStreamReader(it.inputStream))
                        var line = reader.readLine()
                        while (line != null) {
                            // Lines are rejoined with newlines so that line-based constructs in
                            // the script, such as line comments, keep their meaning.
                            jsCode += line + "\n"
                            line = reader.readLine()
                        }
                        reader.close()
                    } else {
                        throw WelneZoException.NetworkException()
                    }
                }
            } catch (e: Throwable) {
                throw WelneZoException.NetworkException()
            }

            // The downloaded code runs once in the new context and must define the calculate and
            // setSeed functions that later scripts call; the connection is closed only after this
            // evaluation.
            return JSContext().apply {
                evaluateScript(jsCode)
            }.also {
                conn?.disconnect()
            }
        }

        fun calculatorUrl(): URL =
            if ("prod".equals("prod", false) || "prod".equals("stg", false)) {
                // The ts query parameter carries the current time, which gives each download a
                // distinct URL.
                URL(ServerSetting.url("https://media.service.example/PlayerData/playDataCalculator.js?ts=${DateTime()}"))
            } else {
                URL(ServerSetting.url("https://media.dev.service.example/PlayerData/playDataCalculator.js?ts=${DateTime()}"))
            }
    }

    override fun setSeed(seed: Int) {
        if (context == null) {
            context = createContext()
        }
        // Calls the script's setSeed in the shared context; a createContext failure propagates
        // from here as NetworkException.
        context?.evaluateScript("setSeed($seed);")
    }

    override fun initialize() {
        // Downloads the script only if no context exists yet, so repeated calls do nothing.
        if (context == null) {
            context =
                createContext()
        }
    }

    override fun evaluateInt(
        executeCondition: String,
        playData: PlayData,
    ): Int {
        if (context == null) {
            context = createContext()
        }
        return context?.let { evaluateToInt(it, executeCondition, playData) } ?: 0
    }

    override fun evaluateBoolean(
        executeCondition: String,
        playData: PlayData,
    ): Boolean {
        if (context == null) {
            context = createContext()
        }
        // Nonzero means true, so a script result of 0, a non-integer result or any evaluation
        // failure reads as false.
        return context?.let { evaluateToInt(it, executeCondition, playData) != 0 } ?: false
    }

    override fun evaluateString(
        executeCondition: String,
        playData: PlayData,
    ): String? {
        if (context == null) {
            context = createContext()
        }

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val json = moshi.adapter<PlayData>(PlayData::class.java).toJson(playData)
        // Escaped so the JSON stays intact inside the single-quoted script literal
        val literal = json.replace("\\", "\\\\").replace("'", "\\'")

        return try {
            // The inner return exits the method with the result's string form; an exception gives
            // null rather than 0.
            context?.let { return evaluateScript(it, executeCondition, "'$literal'").toString() }
        } catch (e: Exception) {
            null
        }
    }
}
