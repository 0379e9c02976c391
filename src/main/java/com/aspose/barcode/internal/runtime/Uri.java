/*
 * Holds a URI as separately editable parts and builds a string or parsed form from them on demand.
 * Constructors either parse a string through ParsedUri and copy its parts, or take the parts
 * directly. Both paths go through initParts, which resets every part before applying the given
 * values. Each setter normalizes its input and sets isDirty, and getParsedUri reparses toString()
 * only while that flag is set. toUri, equals and hashCode all read that cached parse.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.encoding.DecodedText;

import java.net.URI;

public class Uri {

    private String scheme;

    private String host;

    private int port;

    private String path;

    private String query;

    private String fragment;

    private String userInfo;

    private String password;

    /**
     * Cached parse of toString(); it matches the current parts only while isDirty is false.
     */
    private ParsedUri parsedUri;

    private boolean isDirty;

    public Uri()
    {
        // The result has path "/", because setPath maps an empty path to "/", and port -1, which
        // toString leaves out.
        initParts(ParsedUri.DEFAULT_SCHEME, "localhost", -1, StringUtil.EMPTY, StringUtil.EMPTY);
    }

    public Uri(String uriString) {
        if (uriString == null) {
            throw new ArgumentNullException("uriString");
        }

        ParsedUri result[] = new ParsedUri[1];
        // If absolute parsing fails and the string has no scheme delimiter, the default scheme and
        // delimiter are put in front and it is parsed again. If the string does contain the
        // delimiter, it is rejected as malformed.
        boolean parsed = ParsedUri.tryCreate(uriString, UriKind.ABSOLUTE, result);
        ParsedUri tmpParsedUri = result[0];
        if (!parsed) {
            if (StringUtil.contains(uriString, ParsedUri.SCHEME_DELIMITER)) {
                throw new UriFormatException();
            }
            tmpParsedUri = new ParsedUri(StringUtil.concat(new String[]{ParsedUri.DEFAULT_SCHEME, ParsedUri.SCHEME_DELIMITER, uriString}));
        }

        this.initFromParsed(tmpParsedUri);
    }


    public Uri(URI uri) {
        this(ParsedUri.fromJavaUri(uri));
    }

    Uri(ParsedUri parsedUri) {
        initFromParsed(parsedUri);
    }

    public Uri(String scheme, String host) {
        initParts(scheme, host, -1, StringUtil.EMPTY, StringUtil.EMPTY);
    }

    public Uri(String scheme, String host, int portNumber) {
        initParts(scheme, host, portNumber, StringUtil.EMPTY, StringUtil.EMPTY);
    }

    public Uri(String scheme, String host, int portNumber, String path) {
        initParts(scheme, host, portNumber, path, StringUtil.EMPTY);
    }

    public Uri(String scheme, String host, int portNumber, String path, String extraValue) {
        initParts(scheme, host, portNumber, path, extraValue);
    }


    /**
     * Query, fragment and user info are copied as ParsedUri returns them, without going through
     * the setters. User info is split at its first colon, so "user:pw" gives userInfo "user" and
     * password "pw".
     */
    private void initFromParsed(ParsedUri parsedUri) {
        this.initParts(parsedUri.getScheme(), parsedUri.getHost(), parsedUri.getPort(), parsedUri.getPath(), StringUtil.EMPTY);
        this.fragment = parsedUri.getFragment();
        this.query = parsedUri.getQuery();
        this.userInfo = parsedUri.getUserInfo();

        int index = StringUtil.indexOf(this.userInfo, ':');
        if (index != -1) {
            this.password = StringUtil.substringFrom(this.userInfo, index + 1);
            this.userInfo = StringUtil.substring(this.userInfo, 0, index);
        } else {
            this.password = StringUtil.EMPTY;
        }
    }

    /**
     * Every call clears query, fragment, user info and password before applying extraValue.
     * extraValue must be empty or start with '#' or '?'. For example, "?a=1" ends up as query
     * "?a=1", while "a=1" throws ArgumentException.
     */
    private void initParts(String scheme, String host, int port, String path, String query) {
        this.isDirty = true;
        this.setScheme(scheme);
        this.setHost(host);
        this.setPort(port);
        this.setPath(path);
        this.query = StringUtil.EMPTY;
        this.fragment = StringUtil.EMPTY;
        this.setPath(path);
        this.userInfo = StringUtil.EMPTY;
        this.password = StringUtil.EMPTY;
        if (StringUtil.isNullOrEmpty(query)) {
            return;
        }
        if (query.charAt(0) == '#')
            this.setFragment(StringUtil.remove(query, 0, 1));
        else if (query.charAt(0) == '?')
            this.setQuery(StringUtil.remove(query, 0, 1));
        else
            throw new ArgumentException("extraValue");
    }

    public String getFragment() {
        return this.fragment;
    }

    public void setFragment(String value) {
        this.fragment = value;
        if (this.fragment == null)
            this.fragment = StringUtil.EMPTY;
        else if (this.fragment.length() > 0) {
            // The fragment is stored with its leading '#' so toString can append it unchanged, and
            // "%23" is turned back into '#'. For example, "a%23b" becomes "#a#b"; an empty value
            // stays empty.
            this.fragment = StringUtil.concat(new String[]{"#", StringUtil.replace(value, "%23", "#")});
        }

        this.isDirty = true;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String value) {
        if (StringUtil.isNullOrEmpty(value))
            this.host = StringUtil.EMPTY;
        else if (StringUtil.indexOf(value, ':') != -1 && value.charAt(0) != '[') {
            this.host = StringUtil.concat(new String[]{"[", value, "]"});
        } else
            this.host = value;
        this.isDirty = true;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String value) {
        this.password = value == null ? StringUtil.EMPTY : value;
        this.isDirty = true;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String value) {
        if (value == null || value.length() == 0)
            this.path = "/";
        else {
            // Backslashes become forward slashes before escaping, so "a\b" is escaped as "a/b".
            this.path = ParsedUri.escapeString(value.replace('\\', '/'), ParsedUri.PATH_ESCAPES);
        }
        this.isDirty = true;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int value) {
        // -1 means no port. toString writes the port only when it is above zero, so 0 is left out
        // as well.
        if (value < -1) {
            throw new IndexOutOfRangeException("value");
        }
        this.port = value;
        this.isDirty = true;
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String value) {
        if (value == null || value.length() == 0) {
            this.query = StringUtil.EMPTY;
        } else {
            // The query is stored with its leading '?', which is what toString appends.
            this.query = StringUtil.concat(new String[]{"?", value});
        }
        this.isDirty = true;
    }

    public String getScheme() {
        return this.scheme;
    }

    public void setScheme(String value) {
        if (value == null)
            value = StringUtil.EMPTY;

        // Everything from the first colon on is dropped and the rest is lowercased, so "HTTP:" is
        // stored as "http".
        int index = StringUtil.indexOf(value, ':');
        if (index != -1)
            value = StringUtil.substring(value, 0, index);
        this.scheme = StringUtil.toLower(value);
        this.isDirty = true;
    }


    public URI toUri() {
        return ParsedUri.toJavaUri(this.getParsedUri());
    }


    ParsedUri getParsedUri() {
        if (!this.isDirty)
            return parsedUri;

        // Host and path are replaced by the parser's forms, so the getters and later toString
        // calls agree with the cache.
        parsedUri = new ParsedUri(this.toString());
        this.host = parsedUri.getHost();
        this.path = parsedUri.getPath();
        this.isDirty = false;
        return parsedUri;
    }

    public String getUserInfo() {
        return userInfo;
    }


    public void setUserInfo(String value) {
        this.userInfo = value == null ? StringUtil.EMPTY : value;
        this.isDirty = true;
    }

    @Override
    public boolean equals(Object rparam) {
        if (rparam == null)
            return false;

        // Passes the other object's string form to ParsedUri.equals, so the comparison is against
        // text rather than another Uri's parts. Calling this may also rebuild the cache.
        return getParsedUri().equals(rparam.toString());
    }

    @Override
    public int hashCode() {
        return getParsedUri().hashCode();
    }

    @Override
    public String toString() {
        DecodedText result = new DecodedText();

        result.append(this.scheme);
        result.append(ParsedUri.getDelimiter(this.scheme));

        // User info, followed by ":password" only when a password is set, is written before '@'. A
        // password without user info is not written at all.
        if (!StringUtil.areEqual(this.userInfo, StringUtil.EMPTY)) {
            result.append(this.userInfo);
            if (!StringUtil.areEqual(this.password, StringUtil.EMPTY))
                result.append(StringUtil.concat(new String[]{":", this.password}));

            result.append('@');
        }
        if (this.host.length() > 0) {
            result.append(this.host);
            // The port is written only after a non-empty host.
            if (this.port > 0)
                result.append(StringUtil.concat(new String[]{":", BigIntegerConverter.format(this.port)}));
        }
        if (!StringUtil.areEqual(this.path, StringUtil.EMPTY)) {
            // A '/' is added only when the text so far does not end with one and the path does not
            // start with one.
            if (result.charAt(result.length() - 1) != '/')
                if (this.path.length() > 0 && this.path.charAt(0) != '/')
                    result.append('/');
        }
        result.append(this.path);
        result.append(this.query);
        result.append(this.fragment);
        return result.toString();
    }
}
