/*
 * Pair of strings, shown in a list as "first, second".
 */
package ixvedex.wizard;

class TwoStringRecord {
	String str1;
	String str2;
	
	public TwoStringRecord(String str1, String str2) {
		this.str1 = str1;
		this.str2 = str2;
	}
	
	public String toString() {
		return str1+", "+str2;
	}
}
