package app.util2

import android.app.Activity.RESULT_OK
import android.content.Context
import androidx.activity.result.ActivityResult
import app.mapper.CardMapper
import callback.ActivityResultListener
import com.android.billingclient.api.ProxyBillingActivityV2
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.internal.play_billing.zzb
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import core.Holder
import java.io.InputStream
import java.net.URL
import java.util.LinkedHashMap
import java.util.LinkedList
import org.mockito.exceptions.base.MockitoException
import plugin.PluginSwitch
import registry.RegistryEntry
import wots.WotsParameters
import wots.WotsUtil

/**
 * Holds values of unrelated kinds. tag records which constructor built the instance, and each
 * method casts value to the type that constructor stored, so calling a method with the wrong tag
 * throws ClassCastException.
 */
class TaggedValue(var value: Any?, private val tag: Int) : ActivityResultListener, Holder {

    companion object {
        /**
         * Asserts that the public key is 32 bytes long.
         * @param publicKey Public key in byte array representation.
         * @return Public key if check is OK
         * @throws IllegalArgumentException Throws if public key has no a valid length.
         */
        private inline fun checkPublicKeyLength(publicKey: ByteArray): ByteArray {
            // Exactly 32 bytes; any other length, including empty, is rejected.
            if (publicKey.size != 32) {
                throw IllegalArgumentException(
                    String.format(
                        "Given public key's length is not %s.",
                        32
                    )
                )
            }
            return publicKey
        }

        private fun checkPublicKey(
            params: WotsParameters?,
            publicKey: Array<ByteArray>?
        ): Any? {
            if (params == null) {
                throw NullPointerException("params == null")
            }
            if (WotsUtil.hasNullPointer(publicKey)) {
                throw NullPointerException("publicKey byte array == null")
            }
            // There must be one entry per params.len, and each entry must be digestSize bytes
            // long.
            if (publicKey!!.size != params.len) {
                throw IllegalArgumentException("wrong publicKey size")
            }
            var hlen = params.digestSize
            for (i in publicKey.indices) {
                if (publicKey[i].size != hlen) {
                    throw IllegalArgumentException("wrong publicKey format")
                }
            }
            return WotsUtil.cloneArray(publicKey)
        }
    }

    /**
     * Returns the first plugin implementation name read from the given resources, or null.
     */
    fun readFirstResource(resources: LinkedList<URL>): String? {
        // Resources are tried in order and the first one yielding a name wins. Any read error
        // stops the search by throwing instead of moving on to the next URL.
        for (url in resources) {
            var urlStream: InputStream? = null
            try {
                urlStream = FirebasePerfUrlConnection.openStream(url)
                val implementation: String? = androidx.compose.foundation.text.o_2.e(urlStream)
                if (implementation != null) {
                    (value as PluginSwitch).isEnabled()
                    return implementation
                }
            } catch (e: Exception) {
                throw MockitoException("Problems reading plugin implementation from: $url", e)
            } finally {
                // Runs on every path, including the early return and the throw.
                kotlinx.coroutines.flow.g_2.h(urlStream)
            }
        }
        return null
    }

    constructor(decimalPrecission: Int) : this(
        null,
        7
    ) {
        // Capacity for 8 entries at the default load factor.
        var capacity = (8 / 0.75F + 1.0F).toInt()
        // 8 / 0.75 + 1 = 11.67, truncated to 11; 11 * 0.75 = 8.25, so 8 entries stay under the
        // resize threshold.
        value = LinkedHashMap<Any, Any>(capacity)
    }

    constructor(params: WotsParameters?, publicKey: Array<ByteArray>?) : this(checkPublicKey(params, publicKey), 12)

    override fun toString(): String {
        // Only the String form (tag 11) and tag 8 give their own text; other tags fall back to the
        // default toString.
        return when (tag) {
            8 -> value.toString()
            11 -> value as String
            else -> super.toString()
        }
    }

    /**
     * Expects value to be a map keyed by placement, then by note. Returns the first float stored,
     * or NaN when either key is missing, maps to null, or the array is empty.
     */
    fun getFloatValue(placementName: Any?, note: String): Float {
        val keys: HashMap<Any?, HashMap<String, FloatArray>> =
            value as HashMap<Any?, HashMap<String, FloatArray>>

        if (keys.containsKey(placementName)) {
            val pitches = keys[placementName]
            if (pitches != null && pitches.containsKey(note)) {
                val notes = pitches[note]
                if (notes != null) {
                    if (notes.size > 0) return notes[0].toFloat()
                } else return Float.NaN
            }
        } else {
            return Float.NaN;
        }
        return Float.NaN;
    }

    constructor(securePreferenceService: SecurePreferenceService) : this(securePreferenceService, 9)

    constructor(text: String) : this(text, 11)

    constructor(play: CardMapper) : this(play, 10)

    /**
     * Needs a mutable map in value, as with tag 0 or 7; an existing key is overwritten.
     */
    fun putValue(placementName: String, note: RegistryEntry) {
        (value as MutableMap<String, RegistryEntry>).put(placementName, note)
    }

    constructor(source: Any?) : this(null, 4)

    constructor() : this(HashMap<Any?, Any?>(), 0)

    constructor(
        context: AppLovinSdk,
        adSize: AppLovinAdSize,
        activity: Context
    ) : this(AppLovinAdView(context, adSize, activity), 2)

    /**
     * The length is checked before d_2 receives the bytes, so a wrong size never reaches it.
     */
    constructor(publicKey: ByteArray) : this(
        androidx.compose.runtime.d_2(checkPublicKeyLength(publicKey), publicKey.size),
        6
    )

    override fun onActivityResult(output: Any) {
         val proxyActivity = value as ProxyBillingActivityV2
         val result = output as ActivityResult
        val resultCode: Int = result.resultCode
         val intent = result.data
         val responseCode = zzb.zze(intent, "ProxyBillingActivityV2").a
         val resultInfo = proxyActivity.d
         // The result is forwarded before the success check, so the receiver also gets failures.
         if (resultInfo != null) {
                // A missing intent sends null extras instead of failing.
                resultInfo.send(responseCode, if (intent == null) null else intent.getExtras())
            }
          // Success needs both RESULT_OK and a response code of 0; anything else is logged.
          if (resultCode != RESULT_OK || responseCode != 0) {
            zzb.zzk(
                    "ProxyBillingActivityV2",
                    "Alternative billing only dialog finished with resultCode "
                            + resultCode + " and billing's responseCode: " + responseCode
                )
        }
         // The activity finishes on every outcome, success or not.
         proxyActivity.finish()
    }
}
