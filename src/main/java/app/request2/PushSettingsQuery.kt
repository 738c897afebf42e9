package app.request2

interface PushSettingsQuery {
    /**
     * All eight flags are required together, so changing one toggle still means sending every
     * other current value.
     */
    data class Param(
        val pushEnabled: Boolean, // 전체 푸시 알림
        val nightPushEnabled: Boolean, // 야간알림
        val likeStoryPushEnabled: Boolean, // 스틱- 공감한 스토리 소식
        val nestedCommentPushEnabled: Boolean, // 스틱- 작성한 댓글에 대댓글이 달린 경우
        val commentLikePushEnabled: Boolean, // 스틱- 작성한 댓글에 좋아요를 받은 경우
        val eventPushEnabled: Boolean, // 이벤트 및 혜택 소식
        val authorUpdatePushEnabled: Boolean, // 좋아하는 작가의 신작 전해드릴게요
        val osPushEnabled: Boolean, // os 알림값
    )
}
