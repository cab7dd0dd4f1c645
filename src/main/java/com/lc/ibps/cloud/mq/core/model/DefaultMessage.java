/*
 * Wraps one immutable string as a serializable message; the tests read it back by deserializing
 * the queued body.
 */
package com.lc.ibps.cloud.mq.core.model;

/**
 * 默认消息
 */
public class DefaultMessage implements Message {

	private static final long serialVersionUID = 1L;

	private final String content;

	public DefaultMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	@Override
	public String toString() {
		return "DefaultMessage [content=" + this.content + "]";
	}
}
