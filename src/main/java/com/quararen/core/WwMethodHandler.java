package com.quararen.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 被此注解标注的方法将被视为消息处理。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface WwMethodHandler {
  /**
   * @return 消息包中的service字段，代表被处理的协议组
   */
  int service() default 0;

  /**
   * 可以填入服务名，用于获取服务id。
   * 在service为0时，本字段有效。
   * @return 服务名
   */
  String serviceName() default "";
}
