/*
 * Defines a GraphQL mutation that updates a user's push notification settings and returns the
 * refreshed user through the UserInfoDto fragment. Each of the seven flags is an Optional<Boolean>
 * that defaults to absent, so a caller sets only the flags it wants to change.
 * NotificationSettingsInputAdapter writes them as variables, and PushSettingAdapter parses the
 * reply into Data. The response reports each setting as an ...EnabledAt field rather than echoing
 * back the booleans sent.
 */
package app.graphql.operation

import app.graphql.adapter.NotificationSettingsInputAdapter
import app.graphql.adapter.PushSettingAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import com.apollographql.apollo3.api.CompiledField

/**
 * For example, UpdatePushMutation(nightPushEnabled = Optional.present(false)) gives one flag a
 * value while the other six stay Optional.Absent. A present value is always true or false, never
 * null, because the type argument is the non-null Boolean.
 */
data class UpdatePushMutation(
  val pushEnabled: Optional<Boolean> = Optional.absent(),
  val nightPushEnabled: Optional<Boolean> = Optional.absent(),
  val likeStoryPushEnabled: Optional<Boolean> = Optional.absent(),
  val nestedCommentPushEnabled: Optional<Boolean> = Optional.absent(),
  val commentLikePushEnabled: Optional<Boolean> = Optional.absent(),
  val eventPushEnabled: Optional<Boolean> = Optional.absent(),
  val authorUpdatePushEnabled: Optional<Boolean> = Optional.absent()
) : Mutation<UpdatePushMutation.Data> {
  /**
   * The root field is built on the schema's Mutation type rather than Query, because this
   * operation is a mutation.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

  public override fun id(): String =
      "7852bacaf00d5145115c89e996441817e4434cea482c9e910dfd50734dbb97e2"

  public override fun document(): String =
      OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = NotificationSettingsInputAdapter.writeNotificationSettings(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = ObjectAdapter(PushSettingAdapter, false)

  public data class Data(
    public val updateUserDetailPushSetting: UpdateUserDetailPushSetting
  ) : Mutation.Data

  public data class UpdateUserDetailPushSetting(
    public val __typename: String,
    public val userInfoDto: UserInfoDto
  )

  public companion object {
    /**
     * Every variable here is a nullable Boolean, so the document accepts any subset of the seven
     * flags. The names must match what writeNotificationSettings writes.
     */
    public val OPERATION_DOCUMENT: String = "mutation UpdatePush(${'$'}pushEnabled: Boolean, ${'$'}nightPushEnabled: Boolean, ${'$'}likeStoryPushEnabled: Boolean, ${'$'}nestedCommentPushEnabled: Boolean, ${'$'}commentLikePushEnabled: Boolean, ${'$'}eventPushEnabled: Boolean, ${'$'}authorUpdatePushEnabled: Boolean) { updateUserDetailPushSetting(data: { pushEnabled: ${'$'}pushEnabled nightPushEnabled: ${'$'}nightPushEnabled likeStoryPushEnabled: ${'$'}likeStoryPushEnabled nestedCommentPushEnabled: ${'$'}nestedCommentPushEnabled commentLikePushEnabled: ${'$'}commentLikePushEnabled eventPushEnabled: ${'$'}eventPushEnabled authorUpdatePushEnabled: ${'$'}authorUpdatePushEnabled } ) { __typename ...UserInfoDto } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

    /**
     * Must equal the operation name in OPERATION_DOCUMENT, which is UpdatePush.
     */
    public val OPERATION_NAME: String = "UpdatePush"
  }
}
