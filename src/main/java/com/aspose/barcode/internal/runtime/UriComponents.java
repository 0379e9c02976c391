/*
 * Declares URI component selectors as single-bit int flags plus combinations of them, and
 * registers their names with EnumBase as a flags type.
 */
package com.aspose.barcode.internal.runtime;

@TypeMarker
public final class UriComponents extends EnumBase {
    public static final int SCHEME = 1;

    public static final int USER_INFO = 2;

    public static final int HOST = 4;

    public static final int PORT = 8;

    public static final int PATH = 16;

    public static final int QUERY = 32;

    public static final int FRAGMENT = 64;

    public static final int STRONG_PORT = 128;

    public static final int KEEP_DELIMITER = 1073741824;

    /**
     * HOST (4) plus STRONG_PORT (128).
     */
    public static final int HOST_AND_PORT = 132;

    /**
     * USER_INFO, HOST and STRONG_PORT: 2 + 4 + 128.
     */
    public static final int STRONG_AUTHORITY = 134;

    /**
     * The seven single parts from SCHEME (1) through FRAGMENT (64) summed; STRONG_PORT is not
     * included.
     */
    public static final int ABSOLUTE_URI = 127;

    public static final int PATH_AND_QUERY = 48;

    /**
     * SCHEME, HOST, PORT, PATH and QUERY: 1 + 4 + 8 + 16 + 32.
     */
    public static final int HTTP_REQUEST_URL = 61;

    public static final int SCHEME_AND_SERVER = 13;

    /**
     * Only the sign bit of an int, which overlaps no other flag.
     */
    public static final int SERIALIZATION_INFO_STRING = -2147483648;

    private UriComponents() {
        /* empty */
    }

    static {
        // Each name is paired with the same number as its constant, so the constants and this list
        // must change together.
        EnumBase.register(new EnumBase.FlagsInfo(UriComponents.class, Integer.class) {
            {
                addValue("Scheme", 1L);
                addValue("UserInfo", 2L);
                addValue("Host", 4L);
                addValue("Port", 8L);
                addValue("Path", 16L);
                addValue("Query", 32L);
                addValue("Fragment", 64L);
                addValue("StrongPort", 128L);
                addValue("KeepDelimiter", 1073741824L);
                addValue("HostAndPort", 132L);
                addValue("StrongAuthority", 134L);
                addValue("AbsoluteUri", 127L);
                addValue("PathAndQuery", 48L);
                addValue("HttpRequestUrl", 61L);
                addValue("SchemeAndServer", 13L);
                addValue("SerializationInfoString", -2147483648L);

            }
        });
    }


}
