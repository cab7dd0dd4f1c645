/*
 * Builds the Spring beans used to publish to RabbitMQ. If no bean named connectionFactory already
 * exists, a caching connection factory is built from the settings in RabbitProducerConfigure. The
 * admin, template and channel beans reach the broker through a connection factory. The channel
 * bean declares the exchange and queue and binds them when the context starts, and the producer
 * bean sends to that exchange with the bound routing key.
 */
package com.lc.ibps.cloud.mq.producer.rabbit.config;

import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;
import com.lc.ibps.cloud.mq.producer.rabbit.RabbitMessageQueueProducer;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;

import java.io.IOException;

import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

/**
 * Rabbit的配置管理
 */
@Configuration
public class RabbitProducerConfig {

	@Autowired
	private RabbitProducerConfigure rabbitProducerConfigure;

	// =================================================================================//
	// Bean
	@Bean
	@ConditionalOnMissingBean(name = "connectionFactory")
	public ConnectionFactory connectionFactory() {
		// CachingConnectionFactory reuses connections and channels instead of opening new ones for
		// each operation.
		final CachingConnectionFactory connectionFactory = new CachingConnectionFactory();
		connectionFactory.setHost(this.rabbitProducerConfigure.getHost());
		connectionFactory.setPort(this.rabbitProducerConfigure.getPort());
		connectionFactory.setUsername(this.rabbitProducerConfigure.getUsername());
		connectionFactory.setPassword(this.rabbitProducerConfigure.getPassword());
		connectionFactory.setVirtualHost(this.rabbitProducerConfigure.getVirtualHost());
		// When publisher confirms are on, the broker acknowledges each published message back to
		// the client. The flag is read from configuration.
		connectionFactory.setPublisherConfirms(this.rabbitProducerConfigure.isPublisherConfirms());
		return connectionFactory;
	}

	@Bean
	public RabbitAdmin rabbitAdmin(@Qualifier("connectionFactory") final ConnectionFactory connectionFactory) {
		return new RabbitAdmin(connectionFactory);
	}

	@Bean
	@Scope("prototype")
	@ConditionalOnMissingBean(name = "rabbitTemplate")
	public RabbitTemplate rabbitTemplate() {
		// Prototype scope gives each injection point its own template instance.
		return new RabbitTemplate(connectionFactory());
	}

	@Bean
	public Channel channel() {
		// The channel is created without transactions (false) and kept open as a bean, so the
		// declarations below run once at context startup.
		final Channel channel = connectionFactory().createConnection().createChannel(false);
		try {
			// Direct exchange, durable and not auto-deleted, so it survives a broker restart.
			channel.exchangeDeclare("ibps.exchange.message", BuiltinExchangeType.DIRECT, true, false, null);
			// Queue is durable, not exclusive and not auto-deleted, so queued messages survive a
			// broker restart.
			channel.queueDeclare("ibps.topic.message", true, false, false, null);
			// The producer's push sends with this routing key, so messages reach this queue.
			channel.queueBind("ibps.topic.message", "ibps.exchange.message", "ibps.routing.key.message");
		} catch (IOException e) {
			// A declaration failure is only logged. The channel is still returned, so context
			// startup goes on.
			LoggerFactory.getLogger(this.getClass()).error("RabbitMQ initial failed:", e);
		}
		return channel;
	}

	/**
	 * The producer is returned as a bean, so the container injects its AmqpTemplate field. Its
	 * message type is fixed here to DefaultMessage.
	 */
	@Bean(value = "messageQueueProducer")
	public IMessageQueueProducer<DefaultMessage> rabbitMessageQueueProducer() {
		return new RabbitMessageQueueProducer<>();
	}
}
