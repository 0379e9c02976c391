/*
 * Immutable version with two to four non-negative parts, where -1 marks an unset build or
 * revision. The public constructors pass a part count to the private one, which checks only the
 * parts that count covers. copy and toString get the count back from which parts are negative.
 * Ordering compares the parts in turn, so an unset part (-1) sorts before any set one, and equals
 * follows that ordering.
 */
package com.aspose.barcode.internal.runtime;

/**
 * A version number of two to four parts: major, minor, build and revision; an unset part is -1.
 */
public final class Version implements NetEnumerable, Comparable<Version> {
    private final int major;
    private final int minor;
    private final int build;
    private final int revision;

    public Version(int major, int minor) {
        this(major, minor, -1, -1, 2);
    }

    public Version(int major, int minor, int build) {
        this(major, minor, build, -1, 3);
    }

    public Version(int major, int minor, int build, int revision) {
        this(major, minor, build, revision, 4);
    }

    private Version(int major, int minor, int build, int revision, int parts) {
        // The two-part form passes build -1 and gets through this check. new Version(1, 2, -1)
        // throws, because with three parts the build must be at least 0.
        if (major < 0 || minor < 0 || (parts > 2 && build < 0) || (parts > 3 && revision < 0)) {
            throw new ArgumentOutOfRangeException("version", "Version's parameters must be greater than or equal to zero.");
        }
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getBuild() {
        return build;
    }

    public int getRevision() {
        return revision;
    }

    @Override
    public Object copy() {
        // The part count comes from the fields: build below 0 gives 2, revision below 0 gives 3,
        // otherwise 4.
        return new Version(major, minor, build, revision, build < 0 ? 2 : revision < 0 ? 3 : 4);
    }

    /**
     * All set parts joined by dots, for example "6.1.7601".
     */
    @Override
    public String toString() {
        return toString(build < 0 ? 2 : revision < 0 ? 3 : 4);
    }

    /**
     * The first fieldCount parts joined by dots; more parts than are set throws.
     */
    public String toString(int fieldCount) {
        // Example: for 6.1.7601, available is 3. toString(2) gives "6.1", toString(4) throws, and
        // toString(0) gives "".
        int available = build < 0 ? 2 : revision < 0 ? 3 : 4;
        if (fieldCount < 0 || fieldCount > available) {
            throw new ArgumentException("Argument must be between 0 and " + available + ".", "fieldCount");
        }
        int[] parts = {major, minor, build, revision};
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < fieldCount; i++) {
            if (i > 0) {
                result.append('.');
            }
            result.append(parts[i]);
        }
        return result.toString();
    }

    @Override
    public int compareTo(Version other) {
        if (major != other.major) {
            return Integer.compare(major, other.major);
        }
        if (minor != other.minor) {
            return Integer.compare(minor, other.minor);
        }
        // 1.2 sorts before 1.2.0 because its build is -1, which is less than 0.
        if (build != other.build) {
            return Integer.compare(build, other.build);
        }
        return Integer.compare(revision, other.revision);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Version && compareTo((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        return (major & 0xF) << 28 | (minor & 0xFF) << 20 | (build & 0xFF) << 12 | (revision & 0xFFF);
    }
}
