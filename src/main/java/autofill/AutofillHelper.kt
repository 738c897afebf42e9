/*
 * Forwards autofill calls to ViewStructure and AutofillValue through one object, reading ids and
 * value kinds and writing hints, virtual ids and types.
 */
package autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillHelper {
    fun getAutofillId(structure: ViewStructure) = structure.autofillId

    fun isDate(value: AutofillValue) = value.isDate

    fun isList(value: AutofillValue) = value.isList

    fun isText(value: AutofillValue) = value.isText

    fun isToggle(value: AutofillValue) = value.isToggle

    fun setAutofillHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }

    fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
        structure.setAutofillId(parent, virtualId)
    }

    fun setAutofillType(structure: ViewStructure, autofillType: Int) {
        structure.setAutofillType(autofillType)
    }

    /**
     * Call only after isText returns true, since AutofillValue throws IllegalStateException for
     * other value kinds.
     */
    fun getTextValue(value: AutofillValue): CharSequence = value.textValue
}
