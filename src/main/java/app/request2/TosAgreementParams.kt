package app.request2

/**
 * Terms agreement parameters
 *
 * @param tosId Terms of service id
 * @param collectionAndUseOfPrivacyId Collection and use of privacy id
 * @param ppId ppId
 */
interface TosAgreementParams {
    /**
     * Only tosId is required; the other two ids may be null.
     */
    data class Param(
        val tosId: Int,
        val collectionAndUseOfPrivacyId: Int?,
        val ppId: Int?
    )
}
