/*
 * Holds one applet parameter as a public name and value pair.
 */
package ixvedex;

public class HTMLParam
{
  public String   name;
  public String   value;
  public HTMLParam(String n,String v)
  {
    name  = n;
    value = v;
  }
}
