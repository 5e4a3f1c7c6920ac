package util;

public class StringHelper {
    // Starts a StringBuilder chain with the given text.
    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }
}
