/*
 * Required origin name; every other field is an Apollo Optional that may also carry null.
 */
package profile

import com.apollographql.apollo3.api.Optional

data class OtherCharacterInfo(
    val originName: String,
    val customFirstName: Optional<String?>,
    val customLastName: Optional<String?>,
    val profileImageFileId: Optional<Int?>,
    val customProfileFileInfo: Optional<CustomProfileFileInfo?>
)
