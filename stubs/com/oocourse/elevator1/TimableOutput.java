// Stand-in for the input/output library com.oocourse.elevator1, which no registry here serves.
package com.oocourse.elevator1;

/**
 * Prints each line behind the seconds since initStartTimestamp, one whole line at a time.
 */
public class TimableOutput {
    private static long startTime = System.currentTimeMillis();

    public static synchronized void initStartTimestamp() {
        startTime = System.currentTimeMillis();
    }

    public static synchronized void println(String string) {
        double seconds = (System.currentTimeMillis() - startTime) / 1000.0;
        System.out.println(String.format("[%10.4f]%s", seconds, string));
    }
}
