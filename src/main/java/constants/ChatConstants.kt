package constants

/** Milliseconds between two chats while the chat plays on by itself. */
var AUTO_SCROLL_DELAY = 1000L
