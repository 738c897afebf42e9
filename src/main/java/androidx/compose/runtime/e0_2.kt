package androidx.compose.runtime

import hashing.Hasher
import hashing.VariableLengthHasher
import util.ByteHelpers

class e0_2 {
  @JvmField
  var a: Int = 0

  @JvmField
  var b: Any? = null

  /**
   * This form makes b an int stack; the hashing methods need b to hold a Hasher instead.
   */
  constructor() {
    b = IntArray(10)
  }

fun a(key: ByteArray, address: ByteArray): ByteArray {
    if (key.size != a) {
        throw IllegalArgumentException("wrong key length")
    } else if (address.size != 32) {
        throw IllegalArgumentException("wrong address length")
    }
    // The prefix value is fixed at 3; key must be a bytes long and address 32.
    return b(key, 3, address)
}

    // Hashes the prefix, key and address into an output of [a] bytes.
    fun b(key: ByteArray, prefixValue: Int, address: ByteArray): ByteArray {
        val prefix: ByteArray = ByteHelpers.toBytes(a, prefixValue)
        val hasher: Hasher = b as Hasher
        // Prefix, key, then address feed the hash; changing the order changes the output.
        hasher.update(0, prefix.size, prefix)
        hasher.update(0, key.size, key)
        hasher.update(0, address.size, address)
        val length: Int = a
        val out: ByteArray = ByteArray(length)
        val finisher: Hasher = b as Hasher
        // Only a VariableLengthHasher is given the output length.
        if (finisher is VariableLengthHasher) {
            (finisher as VariableLengthHasher).doFinal(0, length, out)
        } else {
            finisher.doFinal(0, out)
        }
        return out
    }

  /**
   * Removes the last item off the stack and returns it, or throws an exception if
   * there aren't any.
   */
  fun c(): Int = (b as IntArray)[--a]

  /**
   * Inserts the given [item] onto the top of the stack.
   */
  fun d(item: Int) {
    val size = a
    val content = b
    // Capacity doubles when full: 10, then 20, then 40.
    if (size >= (content as IntArray).size) {
      b = content.copyOf(content.size * 2)
    }
    (b as IntArray)[a++] = item
  }

  constructor(variant: Int)
}
