/*
 * Hands out increasing notification ids starting at 1, going back to 1 after Integer.MAX_VALUE.
 */
package com.welrilix.utiles;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationID 
{
    private final static AtomicInteger c = new AtomicInteger(0);
    public static int getID() 
    {
    	c.compareAndSet(Integer.MAX_VALUE, 0);
        return c.incrementAndGet();
    }
}
