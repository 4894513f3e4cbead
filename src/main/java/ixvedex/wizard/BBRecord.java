/*
 * Holds six public string fields for one entry and has no behavior of its own.
 */
package ixvedex.wizard;

class BBRecord {
  public String image;
  public String effect;
  public String delay;
  public String URLstr;
  public String effectSpeed;
  public String scanLines;
}
