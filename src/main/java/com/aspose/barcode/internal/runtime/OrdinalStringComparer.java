/*
 * Compares strings by their UTF-16 char values through String.compareTo, or through
 * compareToIgnoreCase when ignoreCase is set.
 */
package com.aspose.barcode.internal.runtime;

final class OrdinalStringComparer extends StringComparerBase {

	private boolean ignoreCase;

	public OrdinalStringComparer(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public int compareStrings(String first, String second) {
		return this.ignoreCase ? first.compareToIgnoreCase(second) : first.compareTo(second);
	}

	public boolean stringsEqual(String first, String second) {
		return this.ignoreCase ? this.compareStrings(first, second) == 0 : StringUtil.areEqual(first, second);
	}

	public int stringHashCode(String s) {
		if (s == null) {
			throw new ArgumentNullException("s");
		} else {
			// Lowercasing before hashing gives strings that differ only in case the same hash when
			// ignoreCase is set.
			return this.ignoreCase ? s.toLowerCase().hashCode() : s.hashCode();
		}
	}

	/**
	 * Both arguments must be Strings; any other type throws ClassCastException.
	 */
	@Override
	public int compare(Object first, Object second) {
		return compareStrings((String) first, (String) second);
	}

	@Override
	public int objectHashCode(Object o) {
		return stringHashCode((String) o);
	}

}
