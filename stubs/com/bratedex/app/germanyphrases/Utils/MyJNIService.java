// Stand-in for the app's native library (its .so is not here). It decodes nothing: every routine
// hands back the bytes it is given, and initialize() has nothing to prepare.
package com.bratedex.app.germanyphrases.Utils;

public class MyJNIService {
    private static final MyJNIService instance = new MyJNIService();

    public static MyJNIService getInstance() {
        return instance;
    }

    public static void initialize() {
    }

    public static byte[] PlayBuffer(byte[] data) {
        return data;
    }

    public byte[] run1(byte[] data) {
        return data;
    }

    public byte[] run2(byte[] data) {
        return data;
    }
}
