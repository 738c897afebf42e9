package com.evnetra.welnezo.data.source.remote

/**
 * The chat-stream client the application component creates: the stream itself is
 * [ChatGptApiServiceImpl]'s, over its own OkHttp client with the token header interceptor.
 */
class ChatGptApiClient(interceptor: TokenHeaderInterceptor) : ChatGptApiServiceImpl(interceptor)
