package app.mapper

// 간단한 래퍼
class UserMapperHolder(
  val userMapper: UserMapper
)
