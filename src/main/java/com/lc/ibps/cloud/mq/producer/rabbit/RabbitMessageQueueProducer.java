/*
 * Publishes messages to RabbitMQ. push logs each message at debug level and hands it to the
 * injected AMQP template, which converts it and sends it to a fixed exchange with a fixed routing
 * key.
 */
package com.lc.ibps.cloud.mq.producer.rabbit;

import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <pre>
 * 描述：rabbit消息生产者实现
 * </pre>
 */
public class RabbitMessageQueueProducer<T extends Message> implements IMessageQueueProducer<T> {

	private Logger logger = LoggerFactory.getLogger(this.getClass());
	@Autowired
	private AmqpTemplate rabbitTemplate;

	@Override
	public void push(T message) {
		this.logger.debug("send message {}.", message);
		// The exchange name and routing key must match the binding declared in
		// RabbitProducerConfig.channel(), since a direct exchange routes a message only on an
		// exact routing-key match.
		this.rabbitTemplate.convertAndSend("ibps.exchange.message", "ibps.routing.key.message", message);
	}
}
