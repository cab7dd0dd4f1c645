/*
 * Checks against a running broker that pushed messages reach the queue ibps.topic.message in push
 * order with their content intact.
 */
package com.lc.ibps.cloud.mq.producer.rabbit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.utils.SerializationUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 推送的消息到达队列
 */
@SpringBootTest(classes = RabbitProducerExample.class)
class RabbitMessageQueueProducerTest {

	@Autowired
	private IMessageQueueProducer<DefaultMessage> messageQueueProducer;
	@Autowired
	private RabbitAdmin rabbitAdmin;
	@Autowired
	private RabbitTemplate rabbitTemplate;

	@Test
	void pushArrivesOnQueue() {
		// Emptying the queue first keeps messages left from earlier runs from being read as this
		// test's messages.
		this.rabbitAdmin.purgeQueue("ibps.topic.message", false);
		this.messageQueueProducer.push(new DefaultMessage("first"));
		this.messageQueueProducer.push(new DefaultMessage("second"));
		for (String content : new String[] { "first", "second" }) {
			// Waits up to 5000 ms per message; receive returns null on timeout, so a missing
			// message fails here with a NullPointerException.
			final byte[] body = this.rabbitTemplate.receive("ibps.topic.message", 5000).getBody();
			assertEquals(content, ((DefaultMessage) SerializationUtils.deserialize(body)).getContent());
		}
	}
}
