package com.lc.ibps.cloud.mq.producer.rabbit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.DirectExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * 连接的配置：按设置连接，保留应用自己的connectionFactory，声明持久的交换机和队列
 */
class RabbitProducerConfigTest {

	@Test
	void connectionFollowsSettings() {
		// No broker listens on port 1, so the test expects startup to fail with
		// BeanCreationException, which shows the port setting is used at startup.
		assertThrows(BeanCreationException.class, () -> SpringApplication.run(RabbitProducerExample.class, "--spring.rabbitmq.port=1"));
	}

	@Test
	void ownConnectionFactoryKept() {
		try (ConfigurableApplicationContext context = SpringApplication.run(new Class<?>[] { OwnConnection.class, RabbitProducerExample.class }, new String[0])) {
			final CachingConnectionFactory connectionFactory = context.getBean("connectionFactory", CachingConnectionFactory.class);
			assertEquals("127.0.0.1", connectionFactory.getHost());
			// The same-instance check shows the template is wired to the bean from OwnConnection,
			// not to a second factory built from the settings.
			assertSame(connectionFactory, context.getBean(RabbitTemplate.class).getConnectionFactory());
		}
	}

	@Test
	void declarationsDurable() {
		final RabbitAdmin rabbitAdmin = new RabbitAdmin(new CachingConnectionFactory("127.0.0.1"));
		// Deleting both first makes the context start declare them afresh, so leftover
		// declarations with other arguments cannot hide the result.
		rabbitAdmin.deleteQueue("ibps.topic.message");
		rabbitAdmin.deleteExchange("ibps.exchange.message");
		SpringApplication.run(RabbitProducerExample.class).close();
		// A durable declaration fails where the start declared them not durable
		rabbitAdmin.declareExchange(new DirectExchange("ibps.exchange.message", true, false));
		rabbitAdmin.declareQueue(new Queue("ibps.topic.message", true));
	}

	// Not a @Configuration, so the example's component scan does not register it a second time.
	static class OwnConnection {

		@Bean
		public ConnectionFactory connectionFactory() {
			return new CachingConnectionFactory("127.0.0.1");
		}
	}
}
