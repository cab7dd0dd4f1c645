/*
 * Boots the Spring context, looks up the bean named messageQueueProducer, and pushes one
 * DefaultMessage per command-line argument before the context closes.
 */
package com.lc.ibps.cloud.mq.producer.rabbit;

import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例：启动上下文，把每个命令行参数作为消息推送
 */
@SpringBootApplication
public class RabbitProducerExample {

	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		// The same args also reach Spring, so a --property=value argument both configures the
		// context and is pushed as a message.
		try (ConfigurableApplicationContext context = SpringApplication.run(RabbitProducerExample.class, args)) {
			// The cast is unchecked because the raw interface class cannot carry the
			// DefaultMessage type argument.
			final IMessageQueueProducer<DefaultMessage> producer = context.getBean("messageQueueProducer", IMessageQueueProducer.class);
			for (String arg : args) {
				producer.push(new DefaultMessage(arg));
			}
		}
	}
}
