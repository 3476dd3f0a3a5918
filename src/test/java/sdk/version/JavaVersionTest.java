/*
 * Checks JavaVersion against Runtime.version().feature(). feature() exists only from Java 10, so
 * any JVM that runs this test is also Java 9 or later.
 */
package sdk.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JavaVersionTest {
    @Test
    public void majorVersionIsTheRunningOne() {
        assertEquals(Runtime.version().feature(), JavaVersion.getMajorVersion());
        assertTrue(JavaVersion.isJava9OrLater());
    }
}
