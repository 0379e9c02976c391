package com.aspose.barcode.internal.runtime;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

/**
 * A parsed URI. Its query and fragment keep their leading '?' and '#', and missing parts read as
 * empty; a missing port is -1.
 */
public final class ParsedUri {
    public static final String DEFAULT_SCHEME = "http";
    public static final String SCHEME_DELIMITER = "://";
    /** Characters escaped in a path. */
    public static final char[] PATH_ESCAPES = {' ', '"', '#', '<', '>', '?', '[', '\\', ']', '^', '`', '{', '|', '}'};

    private final URI uri;

    /**
     * Parses an absolute URI; anything else throws UriFormatException.
     */
    public ParsedUri(String text) {
        // Relative or malformed text reaches the private constructor as null and throws
        // UriFormatException.
        this(parse(text, UriKind.ABSOLUTE));
    }

    private ParsedUri(URI uri) {
        // Here parse's null, whether from bad syntax or the wrong kind, becomes
        // UriFormatException.
        if (uri == null) {
            throw new UriFormatException();
        }
        this.uri = uri;
    }

    private static URI parse(String text, int kind) {
        // Null text throws here, so tryCreate checks for it first.
        if (text == null) {
            throw new ArgumentNullException("uriString");
        }
        try {
            URI result = new URI(text);
            // Any other UriKind accepts both absolute and relative URIs.
            if ((kind == UriKind.ABSOLUTE && !result.isAbsolute()) || (kind == UriKind.RELATIVE && result.isAbsolute())) {
                return null;
            }
            return result;
        } catch (URISyntaxException ex) {
            return null;
        }
    }

    /**
     * Stores the parsed URI in result[0] and returns true when the text is a URI of the given
     * UriKind; otherwise stores null and returns false.
     */
    public static boolean tryCreate(String text, int kind, ParsedUri[] result) {
        // Null is checked here so that tryCreate returns false rather than throwing.
        URI parsed = text == null ? null : parse(text, kind);
        result[0] = parsed == null ? null : new ParsedUri(parsed);
        return parsed != null;
    }

    public static ParsedUri fromJavaUri(URI uri) {
        return new ParsedUri(uri);
    }

    public static URI toJavaUri(ParsedUri uri) {
        return uri.uri;
    }

    /**
     * What follows the scheme: "://" for schemes with an authority, ":" for the others.
     */
    public static String getDelimiter(String scheme) {
        // A null scheme reads as empty and gets "://". Locale.ROOT keeps the lowercasing
        // independent of the default locale.
        String lower = scheme == null ? "" : scheme.toLowerCase(java.util.Locale.ROOT);
        switch (lower) {
            case "mailto":
            case "news":
            case "urn":
            case "data":
                return ":";
            default:
                return SCHEME_DELIMITER;
        }
    }

    /**
     * Writes the given characters, and characters outside ASCII, as %XX escapes of their UTF-8
     * bytes.
     */
    public static String escapeString(String value, char[] escapes) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Control characters and non-ASCII characters are always escaped, whatever escapes
            // holds. 0x7F is escaped only if it is listed.
            boolean escape = c > 0x7F || c < 0x20;
            for (char e : escapes) {
                escape |= c == e;
            }
            if (!escape) {
                result.append(c);
                continue;
            }
            // A high surrogate is taken together with the next char and i skips past that char, so
            // U+1F600 gives %F0%9F%98%80. A lone high surrogate at the end encodes as '?', which
            // gives %3F.
            String text = Character.isHighSurrogate(c) && i + 1 < value.length()
                    ? value.substring(i, ++i + 1) : String.valueOf(c);
            for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
                // Masked to 0..255 so that a negative byte such as -61 prints as "C3".
                result.append('%').append(String.format("%02X", b & 0xFF));
            }
        }
        return result.toString();
    }

    public String getScheme() {
        // A relative URI has no scheme and reads as "".
        return uri.getScheme() != null ? uri.getScheme() : "";
    }

    public String getHost() {
        return uri.getHost() != null ? uri.getHost() : "";
    }

    public int getPort() {
        // -1 when the URI gives no port.
        return uri.getPort();
    }

    /**
     * The escaped path; "/" for an absolute URI without one.
     */
    public String getPath() {
        // Raw, so escapes such as %20 stay as written.
        String path = uri.getRawPath();
        if (path == null || path.length() == 0) {
            return uri.isAbsolute() && !uri.isOpaque() ? "/" : "";
        }
        return path;
    }

    public String getQuery() {
        return uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "";
    }

    public String getFragment() {
        return uri.getRawFragment() != null ? "#" + uri.getRawFragment() : "";
    }

    public String getUserInfo() {
        return uri.getRawUserInfo() != null ? uri.getRawUserInfo() : "";
    }

    /**
     * Equal to another parsed URI, or to a string, with the same text.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ParsedUri) {
            // URI.equals ignores case in the scheme and host, while the string comparison below is
            // exact.
            return uri.equals(((ParsedUri) obj).uri);
        }
        return obj instanceof String && toString().equals(obj);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
