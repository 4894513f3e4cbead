/*
 * Turns strings into uppercase letters. smear chains each character with the previous output
 * letter, crc maps the running CRC16 after each character to a letter, and encrypt interleaves the
 * two results with splice. main prints each result for its first argument.
 */
package ixvedex;

public class Smear
{
	public static void main(String[] args)
	{
		System.out.println(args[0] + "=" + smear(args[0],'X'));
		System.out.println(args[0] + "=" + smear(args[0],'E'));
		System.out.println(args[0] + "=" + smear(args[0],5,'X'));
		System.out.println(args[0] + "=" + smear(args[0],5,'E'));
		System.out.println("crc=" + crc(args[0]));
		System.out.println("splice=" + splice("123","ABC"));
		System.out.println("splice=" + splice("12345","ABC"));
		System.out.println("splice=" + splice("12345","ABCDEFG"));
		System.out.println("encrypt=" + encrypt(args[0],'X'));
		System.out.println("encrypt=" + encrypt(args[0],'E'));
	}

	public static String encrypt(String data,char dummy)
	{ 
		return splice(smear(data,dummy),crc(data));
	}

	public static String crc(String data)
	{
		StringBuffer sb = new StringBuffer();
		CRC16 crc       = new CRC16();
		for(int i=0;i<data.length();i++)
		{
      // Only the low 8 bits of each char are fed into the CRC.
      crc.update((byte)data.charAt(i));
			// Adds one letter per input character, taken from the running CRC modulo 26, so the
			// output length equals the input length.
			sb.append(""+(char)(((char)('A') + (((char)(crc.value)) % 26))));
		}
		return sb.toString();
	}

	// Interleaves the two strings, then appends the rest of the longer one.
	public static String splice(String str,String str2)
	{
		StringBuffer sb = new StringBuffer();
		int i = 0;
		for(;i<Math.min(str.length(),str2.length());i++)
		{
			sb.append(str.charAt(i));
			sb.append(str2.charAt(i));
		}
		// For example, splice("12345","ABC") builds 1A2B3C and then appends 45, giving 1A2B3C45.
		String buf = str.length() > str2.length() ? str : str2;
		for(;i<buf.length();i++)
			sb.append(buf.charAt(i));
		return sb.toString();
	}

  public static String smear(String data,int len,char dummy)
  {
    String buf;
    if(data.length() > len)
      buf = data.substring(0,len);
    else
      len = (buf = data).length();
    StringBuffer sb = new StringBuffer();
    int prev      = dummy;
    for(int i=0;i<len;i++)
    {
      // Each letter depends on the one before, starting from dummy. For example, dummy 'X' (88)
      // and data "A" (65) give 88 ^ 65 = 25, and 'A' + 25 = 'Z'.
      int next    = (char)('A') + ((prev ^ buf.charAt(i)) % 26);
      sb.append(""+(char)next);
      prev        = next;
    }
    return sb.toString();
  }
  public static String smear(String data,char dummy)
	{
    return smear(data,data.length(),dummy);
	}
}
