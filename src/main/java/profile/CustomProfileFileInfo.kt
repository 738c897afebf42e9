/*
 * Profile file reference with hash id, temp flag, required file name and storage type.
 */
package profile

import com.evnetra.welnezo.data.graphql.type.Storages

data class CustomProfileFileInfo(
    val hashId: String,
    val isTemp: Boolean,
    val fileName: String,
    val storageType: Storages
)
