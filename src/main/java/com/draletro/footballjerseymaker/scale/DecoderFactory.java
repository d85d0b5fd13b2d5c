package com.draletro.footballjerseymaker.scale;

import java.lang.reflect.InvocationTargetException;

/**
 * 获得Decoder工厂
 */
public interface DecoderFactory<T> {

    /**
     * 创建Decoder对象
     *
     * @return T 解码器对象
     * @throws IllegalAccessException    非法访问异常
     * @throws InstantiationException    实例化异常
     * @throws NoSuchMethodException     没有这样的方法异常
     * @throws InvocationTargetException 调用目标异常
     */
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
