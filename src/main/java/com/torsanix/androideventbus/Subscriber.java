package com.torsanix.androideventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能描述：订阅函数的注解。函数只能有一个参数，事件的 tag 与参数类型都匹配时才会被调用
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    /**
     * 事件的 tag，post(event, tag) 的 tag 与之相等才会投递
     */
    String tag() default "";
}
