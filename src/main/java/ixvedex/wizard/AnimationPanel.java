/*
 * Lets the user edit an ordered list of animation frames, each an image, a delay and a sound, and
 * turns that list back into applet parameter values. init splits three incoming pipe-separated
 * strings into AnimRecord entries kept in two parallel stores: _frameList shows each record's text
 * and _arv holds the records themselves. handleEvent edits both stores from the buttons and copies
 * a selected row into the three text fields. getValues rebuilds the pipe-separated strings from
 * _arv, pairing them index by index with getParamNames and adding the loop checkbox state.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.StringTokenizer;
import java.util.Vector;

import ixvedex.ActivatorApplet;
import ixvedex.BetterList;

public class AnimationPanel extends WizardPanel
    {
    private BetterList _frameList;
    private TextField _imageTF, _delayTF, _soundTF;
    private String     _paramName;
    private Checkbox   _loopCB;
    
    /**
     * Records behind the list rows; getValues and the LIST_SELECT branch read this vector by list
     * index, so every add, remove or replace changes _arv and _frameList at the same index.
     */
    private Vector _arv;

    
  /**
   * 
   * @param applet ActivatorApplet - the applet
   * @param paramName String - the name of the parameter
   * @param paramList String[] - the values associated with the parameter
   * 
   */
  public void init( ActivatorApplet applet, String paramName, 
                    String[] paramList )
  { 

    setLayout( new BorderLayout() );

    _paramName = paramName;

    _frameList = new BetterList();
    _arv = new Vector();
    try
    {
      // A null or empty list is turned into the same exception that a list with fewer than three
      // entries raises at paramList[2]; in each case no frame has been added yet, so the panel
      // starts with an empty list.
      if( paramList == null || paramList.length == 0 )
        throw new ArrayIndexOutOfBoundsException();

      StringTokenizer st = new StringTokenizer( paramList[0], "|" );
      StringTokenizer sound = new StringTokenizer( paramList[2], "|" );
      StringTokenizer times = new StringTokenizer( paramList[1], "|" );
      // The image string sets the frame count, and delays and sounds are read in step and may run
      // short: images "a|b|c", delays "50|60" and sounds "" give records (a,50,""), (b,60,"") and
      // (c,100,"").
      int numTokens = st.countTokens();
      String frame, delay=null, snd=null;
      AnimRecord ar;
      for( int i=0 ; i<numTokens ; i++ )
      {
        frame = st.nextToken();
        // nextToken throws once the delays run out, so each frame without a delay gets 100.
        try {
          delay = times.nextToken();
        } catch( Exception e ) {
          delay="100";
        }
        // A frame without a sound gets the empty string.
        try {
          snd = sound.nextToken();
        } catch( Exception e ) {
          snd="";
        }
        ar = new AnimRecord( frame, delay, snd );
        _frameList.addItem( ar.toString(), -1 );
        _arv.addElement( ar );
      }
    }
    catch( ArrayIndexOutOfBoundsException e )
    {
    }

    Component butt, lb;
    Container p = new Panel();
    GridBagLayout gb = new GridBagLayout();
    p.setLayout( gb );
    // One constraints object is reused for every component; setConstraints stores a copy, so each
    // change below affects only components set after it.
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridheight = 1;
    gc.gridwidth = 1;
    gc.insets = new Insets( 0, 0, 0, 0 );
    gc.weightx = 0.5;
    gc.weighty = 0.0;
    gc.fill = GridBagConstraints.HORIZONTAL;

    lb = new Label( "Image, Sound, Delay", Label.LEFT );
    gb.setConstraints( lb, gc );
    p.add( lb );

    // REMAINDER makes the next component the last in its row, so the image field sits to the right
    // of the header label.
    gc.gridwidth = GridBagConstraints.REMAINDER;


    Container panel = new Panel();
    gc.weightx = 0.8;
    Label label = new Label( "Image", Label.RIGHT );
    _imageTF = new TextField( 10 );
    panel.add( label );
    panel.add( _imageTF );
    gb.setConstraints( panel, gc );
    p.add( panel );

    // The frame list spans three rows, so the delay, sound and Append/Replace panels added next
    // stack to its right, each ending its own row.
    gc.gridheight = 3;
    gc.gridwidth = 1;
    gc.weighty = 0.0;
    gc.fill = GridBagConstraints.BOTH;
    gb.setConstraints( _frameList, gc );
    p.add( _frameList );

    panel = new Panel();
    gc.gridheight = 1;
    gc.weightx=0.5;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gc.fill = GridBagConstraints.HORIZONTAL;
    label = new Label( "Delay", Label.RIGHT );
    _delayTF = new TextField( 10 );
    panel.add( label );
    panel.add( _delayTF );
    gb.setConstraints( panel, gc );
    p.add( panel );

    panel = new Panel();
    label = new Label( "Sound", Label.RIGHT );
    _soundTF = new TextField( 10 );
    panel.add( label );
    panel.add( _soundTF );
    gb.setConstraints( panel, gc );
    p.add( panel );

    panel = new Panel();
    butt = new Button( "Append" );
    panel.add( butt );
    butt = new Button( "Replace" );
    panel.add( butt );
    gb.setConstraints( panel, gc );
    p.add( panel );

    gc.gridheight = 1;
    gc.gridwidth = 1;
    gc.fill = gc.BOTH;
    gc.weightx = 0.5;

    panel = new Panel();
    // Zero rows means any number of rows in two columns, so the four buttons form a two-by-two
    // grid below the frame list.
    panel.setLayout( new GridLayout( 0, 2 ) );
    butt = new Button( "Move Up" );
    panel.add( butt );
    butt = new Button( "Move Down" );
    panel.add( butt );
    butt = new Button( "Remove" );
    panel.add( butt );
    butt = new Button( "Clear All" );
    panel.add( butt );
    gb.setConstraints( panel, gc );
    p.add( panel );

    gc.gridheight = 1;
    gc.weighty=0;
    // The loop checkbox panel ends the row begun by the move and remove buttons.
    gc.gridwidth = gc.REMAINDER;
    gc.fill = gc.BOTH;
    panel = new Panel();
    _loopCB = new Checkbox( "Animate in loop" );
    // Looping is on by default, so getValues reports "True" unless the user clears the box.
    _loopCB.setState( true );
    panel.add( _loopCB );
    gb.setConstraints( panel, gc );
    p.add( panel );

    this.add( "Center", p );

    return;
  }

  /**
   * getParamNames() returns the parameter to be set in the HTML
   * code generated
   *
   * @return the parameter list
   */
  public String[] getParamNames()
  {
    // The order must match getValues: entry k of both arrays forms one parameter name and value
    // pair.
    String names[] = new String[4];
    names[0] = "Images";
    names[1] = "Delays";
    names[2] = "Sounds";
    names[3] = "Repeat";

    return names;
  }


  /**
   * getValues() returns the values for the parameter list to
   * be set in the HTML code generated
   *
   * @return the values for the parameters in the paramNames list
   */
  public String[] getValues()
  {
    // Each record adds its value plus a trailing separator, so images a.gif and b.gif give
    // "a.gif|b.gif|". StringTokenizer in init skips the empty last token, so reading this back
    // gives the same two frames. With no records, all three strings are empty.
    StringBuffer frameBuf = new StringBuffer();
    StringBuffer delayBuf = new StringBuffer();
    StringBuffer soundBuf = new StringBuffer();

    String values[] = new String[4];
    AnimRecord ar;

    for( int i=0 ; i<_arv.size() ; i++ )
    {
      ar = (AnimRecord) _arv.elementAt( i );

      frameBuf.append( ar.image + "|" );
      soundBuf.append( ar.sound + "|" );
      delayBuf.append( ar.delay + "|" );
    }
    values[0] = frameBuf.toString();
    values[1] = delayBuf.toString();
    values[2] = soundBuf.toString();
    values[3] = ( _loopCB.getState() ? "True" : "False" );

    return values;
  }

  /**
   * handleEvent()
   *
   * @param evt The Event triggering the event
   */
  public boolean handleEvent( Event evt )
  { 
    
    if( evt.target instanceof Button )
    {
      String label = null;

      // Only a button's action event carries its label in arg; when arg is null, toString throws
      // and the event is returned unhandled.
      try
      {
        label = evt.arg.toString();
      }
      catch( Exception e )
      {
        return false;
      }

      // Actions are chosen by label text, so these strings must match the button labels created in
      // init.
      if( label.equals( "Move Up" ) )
      {
        // The index is read before moveUp so the same swap can be applied to _arv; with the first
        // row (0) or no selection (-1), _arv is left unchanged.
        int idx = _frameList.getSelectedIndex();
        _frameList.moveUp();
        if( idx > 0 )
        {
          AnimRecord ar = (AnimRecord) _arv.elementAt( idx );
          _arv.removeElementAt( idx );
          _arv.insertElementAt( ar, idx-1 );
        }
      }
      else if( label.equals( "Move Down" ) )
      {
        int idx = _frameList.getSelectedIndex();
        _frameList.moveDown();
        // moveDown does not change the count, so the last row (idx equal to count-1) and no
        // selection (-1) both leave _arv unchanged.
        if( idx != -1 && idx < _frameList.countItems()-1 )
        {
          AnimRecord ar = (AnimRecord) _arv.elementAt( idx );
          _arv.removeElementAt( idx );
          _arv.insertElementAt( ar, idx+1 );
        }
      }
      else if( label.equals( "Remove" ) )
      {
        int idx = _frameList.getSelectedIndex();
        if( idx != -1 )
        {
          _frameList.delItem( idx );
          _arv.removeElementAt( idx );
        }
      }
      else if( label.equals( "Clear All" ) )
      {
        // The count is read once and row 0 is deleted that many times, because each deletion
        // shifts the remaining rows up.
        int count = _frameList.countItems();
        for( int i=0 ; i<count ; i++ )
          _frameList.delItem( 0 );
        _arv.removeAllElements();
        return true;
      }
      else if( label.equals( "Append" ) )
      {
        // The fields are stored exactly as typed, with no check for empty or numeric text.
        AnimRecord ar = readTextFields();

        _arv.addElement( ar );
        _frameList.addItem( ar.toString(), -1 );
      }
      else if( label.equals( "Replace" ) )
      {
        // Replace does nothing unless a row is selected.
        int idx = _frameList.getSelectedIndex();
        if( idx != -1 )
        {
          AnimRecord ar = readTextFields();

          _arv.setElementAt( ar, idx );
          _frameList.replaceItem( ar.toString(), idx );
        }
      }
      return true;
    }
    else if( evt.target instanceof BetterList &&
             evt.id == Event.LIST_SELECT )
    {
      // Copying the selected record into the fields lets the user edit it and then press Replace;
      // with no selection the fields keep their text.
      int idx = _frameList.getSelectedIndex();
      if( idx == -1 )
        return true;

      AnimRecord ar = (AnimRecord) _arv.elementAt( idx );
      _imageTF.setText( ar.image );
      _soundTF.setText( ar.sound );
      _delayTF.setText( ar.delay );
    }
    // Every event not handled above is passed on, including list selections after the fields have
    // been filled.
    return false;
  }

  /**
   * Builds a new record from the current field text, passing image, delay and sound to the
   * constructor in that order.
   */
  private AnimRecord readTextFields()
  {
    AnimRecord ar;

    ar = new AnimRecord( _imageTF.getText(),
                         _delayTF.getText(), 
                         _soundTF.getText() );

    return ar;
  }
}
