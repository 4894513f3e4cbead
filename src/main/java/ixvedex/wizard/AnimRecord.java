/*
 * Holds one animation frame's image, delay and sound strings, and joins them with commas for
 * display in a list.
 */
package ixvedex.wizard;

class AnimRecord {
  String image;
  String delay;
  String sound;
   
  public AnimRecord( String image, String delay, String sound )
  {
    this.image = image;
    this.delay = delay;
    this.sound = sound;
  }

  public String toString()
  {
    return image + ", " + delay + ", " + sound;
  }
}
