/*
 * Converts a duration to server ticks through whole seconds at 20 per second; for example, 30
 * seconds gives 600 ticks.
 */
package dev.melsavex.main.utils;

import java.util.concurrent.TimeUnit;

public class Ticks
{
    // 20 server ticks per second
    public static long of(final long duration, final TimeUnit timeUnit)
    {
        return (timeUnit.toSeconds(duration)) * 20L;
    }
}
