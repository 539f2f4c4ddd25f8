package util;

/**
 * String joining helper used by the screens' labels.
 */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
