/*
 * Computes a 16-bit CRC one bit at a time with polynomial 0x1021. Each byte's bits are fed most
 * significant first into the low end of a register that starts at zero.
 */
package ixvedex;

public class CRC16 
{
  public int value;
  public CRC16()
  {
    value = 0;
  }
  public void update(byte b)
  {
    int b2 = b;
    for ( int i = 7; i >= 0; i-- )
    {
      b2 = b2 << 1;
      int bit = (b2 >>> 8) & 1;
      if ((value & 0x8000) != 0)
      {
        value = (value << 1) + bit;
        value = value ^ 0x1021;
      }
      else
        value = (value << 1) + bit;
    }
    // The shifts carry bits above bit 15, so the value is masked back to 16 bits.
    value = value & 0xFFFF;
  }
  public void reset()
  {
    value = 0;
  }
}
