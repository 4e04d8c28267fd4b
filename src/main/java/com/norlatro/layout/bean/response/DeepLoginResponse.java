package com.norlatro.layout.bean.response;

/**
 * The login reply; LoginCheckTask hands it to the callback whole instead of its data.
 */
public class DeepLoginResponse extends ResultWrapper<Object> {
}
