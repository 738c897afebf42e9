/*
 * A concrete typed key, built from a factory passed to c_2.
 */
package androidx.compose.ui.modifier

import factory.ValueFactory

class i_2<T>(
    factory: ValueFactory<T>
) : c_2<T>(factory)
