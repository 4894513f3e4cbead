/*
 * One spreadsheet cell entry made of a cell reference, a type index into types, and text. toString
 * gives the list display form, and getFormula gives a compact form such as "B1:v100".
 */
package ixvedex.wizard;

class SSRecord {
	public static final int FORMULA = 0;
	public static final int VALUE = 1;
	public static final int CONSTANT = 2;

	public static final String[] types = {"formula", "value", "constant"};

	public int type;
	public String ref = "A1";
	public String text = "";

	public SSRecord(String ref, int type, String text) {
		this.ref = ref;
		this.type = type;
		this.text = text;
	}

	public String toString() {
		return ref + ", " + types[type] + ", " + text;
	}

	public String getFormula()
	{
		return ref+":"+types[type].charAt(0)+text;
	}
}
