/*
 * Forwards child, bounds and resource-id writes to ViewStructure so callers can describe a virtual
 * view hierarchy through one object.
 */
package autofill

import android.view.ViewStructure

object ViewStructureHelper {
    /**
     * Returns the index of the first of num newly added child slots, which newChild then fills by
     * index.
     */
    fun addChildCount(structure: ViewStructure, num: Int) = structure.addChildCount(num)

    fun newChild(structure: ViewStructure, index: Int) = structure.newChild(index)

    fun setDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int,
    ) = structure.setDimens(left, top, scrollX, scrollY, width, height)

    fun setId(
        structure: ViewStructure,
        id: Int,
        packageName: String?,
        typeName: String?,
        entryName: String?,
    ) = structure.setId(id, packageName, typeName, entryName)
}
