package jiguang.chat.entity;

/** What an {@link Event} tells the conversation list: a conversation made or deleted. */
public enum EventType {
    createConversation,
    deleteConversation
}
