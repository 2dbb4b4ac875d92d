package com.nd.hy.android.commons.bus.ann;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the commons bus's @ReceiveEvents: the method gets (event name, data) of that event. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ReceiveEvents {
    String name();
}
