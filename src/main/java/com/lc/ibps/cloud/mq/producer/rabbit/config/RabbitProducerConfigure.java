/*
 * Holds RabbitMQ connection settings read from spring.rabbitmq properties, each falling back to
 * its built-in default when the property is absent, and exposes them read-only through getters.
 */
package com.lc.ibps.cloud.mq.producer.rabbit.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Rabbit生产者的连接设置
 */
@Component
public class RabbitProducerConfigure {

	@Value("${spring.rabbitmq.host:localhost}")
	private String host;
	/**
	 * Spring converts the property text to int, so a non-numeric value fails context startup.
	 */
	@Value("${spring.rabbitmq.port:5672}")
	private int port;
	@Value("${spring.rabbitmq.username:guest}")
	private String username;
	@Value("${spring.rabbitmq.password:guest}")
	private String password;
	@Value("${spring.rabbitmq.virtual-host:/}")
	private String virtualHost;
	/**
	 * Defaults to false, so publisher confirms stay off unless set.
	 */
	@Value("${spring.rabbitmq.publisher-confirms:false}")
	private boolean publisherConfirms;

	public String getHost() {
		return this.host;
	}

	public int getPort() {
		return this.port;
	}

	public String getUsername() {
		return this.username;
	}

	public String getPassword() {
		return this.password;
	}

	public String getVirtualHost() {
		return this.virtualHost;
	}

	public boolean isPublisherConfirms() {
		return this.publisherConfirms;
	}
}
