package com.lc.ibps.cloud.mq.core.model;

import java.io.Serializable;

/**
 * 消息
 */
public interface Message extends Serializable {
}
