/*
 * Lets the user pick a font face, a bold/italic style and a point size, with a live preview in
 * FontPanelDemo. The choice is stored under one parameter as "face|style|size". init parses that
 * same format from values[0] and builds the lists and checkboxes, preselecting the current choice.
 * handleEvent then keeps the three _curr fields and the preview in step with what the user
 * selects.
 */
package ixvedex.wizard;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.Toolkit;
import java.util.StringTokenizer;

import ixvedex.ActivatorApplet;

public class FontPanel extends WizardPanel
{

	private Toolkit       _toolkit;
	private List          _fontList;
	private Checkbox      _italicCB, _boldCB;
	private List          _sizeList;

	private String        _paramName;
	private FontPanelDemo _fpd;
	private String        _currFontStr;
	private int           _currAttrib;
	private int           _currSize;

	public void init( ActivatorApplet a, String paramName, String values[] )
	{
		setLayout( new BorderLayout() );
		_paramName = paramName;

		try
		{
			// The expected form is "Helvetica|1|12", meaning Helvetica, Font.BOLD (1), 12 point.
			StringTokenizer st = new StringTokenizer( values[0], "|" );
			_currFontStr       = st.nextToken();
			_currAttrib        = Integer.parseInt( st.nextToken() );
			_currSize          = Integer.parseInt( st.nextToken() );
		}
		catch( Exception ex )
		{
			_currFontStr = "TimesRoman";
			_currAttrib  = Font.PLAIN;
			_currSize    = 20;
		}

		boolean awtSupport = true;

		try
		{
			// getDefaultToolkit throws AWTError when no toolkit is available, and the list then
			// falls back to two fixed names.
			_toolkit = Toolkit.getDefaultToolkit();
		}
		catch(AWTError e2)
		{
			awtSupport = false;
		}

		Panel pnl = new Panel();
		pnl.setLayout( new BorderLayout() );

		Panel pnl2 = new Panel();
		pnl2.setLayout( new BorderLayout() );

		_fontList = new List();
		_fontList.setMultipleSelections( false );

		if( awtSupport )
		{
			String sa[] = _toolkit.getFontList();

			for( int i = 0; i < sa.length; i++ )
			{
				_fontList.addItem( sa[ i ] );
				// Only an exact name match is selected; if the current face is not installed, no
				// row is selected.
				if( sa[i].equals( _currFontStr ) )
				{
					_fontList.select( i );
					_fontList.makeVisible( i );
				}
			}
		}
		else // just add some default values
		{
			_fontList.addItem( "TimesRoman" );
			_fontList.addItem( "Helvetica" );
		}

		pnl2.add( "Center", _fontList );

		Panel cbPnl = new Panel();
		cbPnl.setLayout( new GridLayout( 0, 1 ) );
		cbPnl.add( _boldCB = new Checkbox( "Bold" ) );
		// This is a bit test, so a style of 3 (BOLD|ITALIC) checks both boxes.
		if( (_currAttrib & Font.BOLD) == Font.BOLD )
			_boldCB.setState( true );
		cbPnl.add( _italicCB = new Checkbox( "Italic" ) );
		if( (_currAttrib & Font.ITALIC) == Font.ITALIC )
			_italicCB.setState( true );

		Panel pnl3 = new Panel();
		pnl3.add( cbPnl );
		_sizeList = new List();
		_sizeList.setMultipleSelections( false );

		// Each size sits at list index size-6, so 20 is at index 14. A size outside 6..60 selects
		// nothing, but the preview still uses it.
		for( int i = 6; i <= 60; i++ )
		{
			_sizeList.addItem( "" + i );
			if( _currSize == i )
			{
				_sizeList.select( i - 6 );
				_sizeList.makeVisible( i - 6 );
			}
		}

		pnl3.add( _sizeList );

		pnl2.add( "East", pnl3 );
		pnl.add( "North", pnl2 );
		_fpd = new FontPanelDemo( this, _currFontStr, _currAttrib, _currSize );
		pnl.add( "South", _fpd );
		add( "Center", pnl );
	}


	private void setFontString( String fontString )
	{
		_currFontStr = fontString;
		_fpd.setFont( _currFontStr, _currAttrib, _currSize );
	}


	private void setAttrib( int attrib )
	{
		_currAttrib = attrib;
		_fpd.setFont( _currFontStr, _currAttrib, _currSize );
	}


	private void setSize( int size )
	{
		_currSize = size;
		_fpd.setFont( _currFontStr, _currAttrib, _currSize );
	}


	public String[] getParamNames()
	{
		String values[] = new String[ 1 ];

		values[ 0 ] = _paramName;

		return values;
	}


	public String[] getValues()
	{
		String values[] = new String[ 1 ];

		// The output round-trips through init's parsing, for example "TimesRoman|2|20" for italic
		// 20 point.
		values[ 0 ] = _currFontStr + "|" + _currAttrib + "|" + _currSize;

		return values;
	}

	public boolean handleEvent( Event e )
	{
		if( e.target == _fontList )
		{
			if( e.id == e.LIST_SELECT )
			{
				// For LIST_SELECT, e.arg holds the index of the chosen row, which is turned back
				// into the item text.
				_currFontStr = _fontList.getItem( Integer.parseInt( e.arg.toString() ) );
				_fpd.setFont( _currFontStr, _currAttrib, _currSize );
				return true;
			}
		}
		else if( e.target == _sizeList )
		{
			if( e.id == e.LIST_SELECT )
			{
				// The item text is the size itself, so row 4 gives "10", which is parsed to 10.
				_currSize = Integer.parseInt( _sizeList.getItem( Integer.parseInt( e.arg.toString() ) ) );
				_fpd.setFont( _currFontStr, _currAttrib, _currSize );
				return true;
			}
		}
		else if( e.target instanceof Checkbox )
		{
			// The style is rebuilt from both boxes rather than toggled, so it always matches them;
			// with both checked it is 1|2 = 3.
			int newAttrib = Font.PLAIN;
			if( _boldCB.getState() )
				newAttrib = Font.BOLD;
			if( _italicCB.getState() )
				newAttrib |= Font.ITALIC;
			_currAttrib = newAttrib;
			_fpd.setFont( _currFontStr, _currAttrib, _currSize );
		}

		// Checkbox events and any list event other than LIST_SELECT end here unconsumed.
		return false;
	}
}
