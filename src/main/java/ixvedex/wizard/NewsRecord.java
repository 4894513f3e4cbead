package ixvedex.wizard;

/**
 * Wraps one line of text; toString returns it for display in the list.
 */
class NewsRecord {
	String text;

	public NewsRecord(String t) {
		text = t;
	}

	public String toString() {
		return text;
	}
}
