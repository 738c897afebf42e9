package androidx.compose.ui.modifier

import factory.ValueFactory

/**
 * A key that is compared by identity and carries the factory [a].
 */
sealed class c_2<T>(
    @JvmField val a: ValueFactory<T>
)
