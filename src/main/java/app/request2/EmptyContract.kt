package app.request2

/**
 * 파라미터가 없는 API
 */
interface EmptyContract
