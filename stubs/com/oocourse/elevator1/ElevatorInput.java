// Stand-in for the input/output library com.oocourse.elevator1, which no registry here serves.
package com.oocourse.elevator1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads one request a line, as ID-PRI-PRIORITY-FROM-FLOOR-TO-FLOOR-BY-CAR.
 */
public class ElevatorInput {
    private static final String FLOOR = "(B[1-4]|F[1-7])";
    private static final Pattern LINE = Pattern.compile(
            "(\\d{1,9})-PRI-(\\d{1,9})-FROM-" + FLOOR + "-TO-" + FLOOR + "-BY-([1-6])");
    private final BufferedReader reader;

    public ElevatorInput(InputStream inputStream) {
        this.reader = new BufferedReader(new InputStreamReader(inputStream,
                StandardCharsets.UTF_8));
    }

    // The next request, skipping lines not of the form; null once the stream ends.
    public Request nextRequest() {
        while (true) {
            String line;
            try {
                line = this.reader.readLine();
            } catch (IOException e) {
                System.err.println("Input failed, taken as its end: " + e.getMessage());
                return null;
            }
            if (line == null) {
                return null;
            }
            Matcher matcher = LINE.matcher(line.strip());
            if (matcher.matches()) {
                return new PersonRequest(Integer.parseInt(matcher.group(1)),
                        Integer.parseInt(matcher.group(2)), matcher.group(3), matcher.group(4),
                        Integer.parseInt(matcher.group(5)));
            }
            System.err.println("Skipped, not a request: " + line);
        }
    }

    public void close() throws IOException {
        this.reader.close();
    }
}
