/*
 * Sends one message of the bound Message subtype per push.
 */
package com.lc.ibps.cloud.mq.producer.api;

import com.lc.ibps.cloud.mq.core.model.Message;

/**
 * 消息生产者
 */
public interface IMessageQueueProducer<T extends Message> {

	void push(T message);
}
