/*
 * Edits a list of form fields, each a FormGen2Record holding label text, a field type chosen from
 * _list, and a mandatory flag. _srv holds the records and _lineList shows one row per record at
 * the same index, so every edit updates both. init fills _list from the type names in values[2].
 * It then pairs texts from values[0] with type names from values[1]. getValues writes the records
 * back as three "|"-terminated strings under the fixed names text, list and comp.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import ixvedex.ActivatorApplet;
import ixvedex.BetterList;

public class FormGen2Panel extends WizardPanel
{
	private BetterList   _lineList;
	private TextField _textTF;
	private List _list;

	private Checkbox _cb;

	private String _paramName;

	private Vector _srv;


	public void init( ActivatorApplet a, String paramName, String values[] )
	{
		setLayout( new BorderLayout() );
		_paramName = paramName;

		_lineList = new BetterList( 3, false );
		_srv      = new Vector();

		_list = new List();
		// For values[2] of "Text|Email", h maps "Text" to "0" and "Email" to "1", letting init
		// turn type names back into list indexes.
		StringTokenizer st = new StringTokenizer( values[ 2 ], "|" );
		Hashtable h = new Hashtable();

		for( int i = 0; st.hasMoreTokens(); i++ )
		{
			String t = st.nextToken();
			h.put( t, "" + i );
			_list.addItem( t );
		}

		try
		{
			if( (values == null) || (values.length == 0 ) )
				throw( new ArrayIndexOutOfBoundsException() );

			StringTokenizer stA = new StringTokenizer( values[ 0 ], "|" );
			StringTokenizer stB = new StringTokenizer( values[ 1 ], "|" );

			// Texts and type names are paired by position, and tokens beyond the shorter string
			// are ignored.
			int len = Math.min( stA.countTokens(), stB.countTokens() );
			FormGen2Record rec = null;

			for( int i = 0; i < len; i++ )
			{
				String txt = stA.nextToken();
				String txt2 = stB.nextToken();
				// A type name absent from values[2] gives null, and parseInt then fails. Loading
				// stops in the catch, and records added before it are kept.
				txt2 = (String)h.get( txt2 );
				// Loaded records are created with mandatory false, so they show as optional.
				rec = new FormGen2Record( txt, Integer.parseInt( txt2 ), _list, false );
				_lineList.addItem( rec.toString() );
				System.out.println( "Added" +rec.toString() );
				_srv.addElement( rec );
			}
		}
		catch( Exception ex )
		{
			System.out.println( "HI:"+ex.getMessage() );
			ex.printStackTrace();
		}


		final int    fillNone       = GridBagConstraints.NONE;
		final int    fillHorizontal = GridBagConstraints.HORIZONTAL;
		final int    fillBoth       = GridBagConstraints.BOTH;


		Container cont = null;

		cont = new Panel();
		GridBagLayout gbl = new GridBagLayout();
		cont.setLayout( gbl );
		GridBagConstraints gbc   = new GridBagConstraints();


		gbc.gridheight           = 1;
		gbc.gridwidth            = GridBagConstraints.REMAINDER;
		gbc.insets               = new Insets( 0, 0, 0, 0 );
		// Insets and this weightx of 0.5 carry over to _lineList, because the next block does not
		// reset them.
		gbc.weightx              = 0.5;
		gbc.weighty              = 0.0;
		gbc.fill                 = fillHorizontal;


		gbc.gridheight           = 1;
		// REMAINDER ends the row, so each component gets its own row until _list sets gridwidth to
		// 1.
		gbc.gridwidth            = GridBagConstraints.REMAINDER;
		gbc.weighty              = 0.0;
		gbc.fill                 = fillHorizontal;
		gbl.setConstraints( _lineList, gbc );
		cont.add( _lineList );

		gbc.gridheight           = 1;
		gbc.gridwidth            = GridBagConstraints.REMAINDER;
		gbc.fill                 = fillHorizontal;
		gbc.weighty              = 0.2;
		gbc.weightx              = 0.2;
		Panel buttonPanel2 = new Panel();
		buttonPanel2.setLayout( new GridLayout(1, 4 ) );
		buttonPanel2.add( new Button( "Move Up" ) );
		buttonPanel2.add( new Button( "Move Down" ) );
		buttonPanel2.add( new Button( "Remove" ) );
		buttonPanel2.add( new Button( "Clear All" ) );
		gbl.setConstraints( buttonPanel2, gbc  );
		cont.add( buttonPanel2 );

		gbc.gridwidth  = GridBagConstraints.REMAINDER;


		Panel textPanel = null;

		textPanel = new Panel();
		gbc.fill        = fillHorizontal;
		gbc.weightx     = 0.8;
		gbc.weighty     = 0.3;

		Label label = new Label( "Text", Label.RIGHT );
		_textTF = new TextField( 30 );
		textPanel.add( label );
		textPanel.add( _textTF );
		gbl.setConstraints( textPanel, gbc );
		cont.add( textPanel );

		// With a width of 1, _list shares its row with the Optional checkbox to its right, and
		// BOTH lets the list take the spare space.
		gbc.gridwidth = 1;
		gbc.weighty   = 0.7;
		gbc.weightx   = 0.7;
		gbc.fill      = fillBoth;

		gbl.setConstraints( _list, gbc );
		cont.add( _list );

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weighty   = 0.4;


		_cb = new Checkbox( "Optional" );
		gbc.fill = fillNone;
		gbl.setConstraints( _cb, gbc );
		cont.add( _cb );

		Panel confPanel = new Panel();
		gbc.weightx   = 0.7;
		gbc.weighty   = 0.0;
		gbc.fill        = fillHorizontal;


		confPanel.add( new Button("Append") );
		confPanel.add( new Button("Replace") );

		gbl.setConstraints( confPanel, gbc );
		cont.add( confPanel );

		add( "Center", cont );

		// Preselecting the first type lets Append work without the user picking a type first.
		_list.select( 0 );
	}

	public String[] getParamNames()
	{
		// These fixed names are used instead of _paramName.
		String names[]= new String[3];

		names[0] = "text";
		names[1] = "list";
		names[2] = "comp";
		return names;
	}

	public String[] getValues()
	{
		StringBuffer sv1, sv2, sv3;
		sv1 = new StringBuffer();
		sv2 = new StringBuffer();
		sv3 = new StringBuffer();
		String retVal[] = new String[3];

		for( int i = 0; i < _srv.size(); i++ )
		{
			FormGen2Record rec = (FormGen2Record)(_srv.elementAt( i ));
			// Every entry ends with "|", so two records give, for example, a comp value of "1|0|".
			sv1.append( rec.text+"|" );
			// The type is written by name, matching how init reads values[1] back.
			sv2.append( _list.getItem( rec.index )+"|" );
			sv3.append( (rec.manditory == true ? "1":"0")+"|" );
		}

		retVal[0] = sv1.toString();
		retVal[1] = sv2.toString();
		retVal[2] = sv3.toString();

		return retVal;
	}

	public boolean handleEvent( Event e )
	{

		if( e.target instanceof Button )
		{
			String label = null;
			try
			{
				label = e.arg.toString();
			}
			catch( Exception ex )
			{
				return false;
			}

			if( label.equals( "Move Up" ) )
			{
				// The index is read before moveUp, so it is the record's old position. _srv is
				// shifted only when a row exists above it; -1 and 0 leave it unchanged.
				int ind = _lineList.getSelectedIndex();
				_lineList.moveUp();

				if( ind > 0 )
				{
					FormGen2Record rec = (FormGen2Record)_srv.elementAt( ind );
					_srv.removeElementAt( ind );
					_srv.insertElementAt( rec, ind-1 );
				}

			}

			else if( label.equals( "Move Down" ) )
			{
				int ind = _lineList.getSelectedIndex();
				_lineList.moveDown();

				// The row count does not change on a move, so this test excludes no selection and
				// the last row.
				if( ind != -1 && ind < _lineList.countItems() - 1 )
				{
					FormGen2Record rec = (FormGen2Record)_srv.elementAt( ind );
					_srv.removeElementAt( ind );
					_srv.insertElementAt( rec, ind+1 );
				}
			}
			else if( label.equals( "Remove" ) )
			{
				int index = _lineList.getSelectedIndex();
				if( index != -1 )
				{
					// Both structures drop the same index to stay parallel.
					_lineList.delItem( index );
					_srv.removeElementAt( index );
				}
			}
			else if( label.equals( "Clear All" ) )
			{
				int len = _lineList.countItems();
				// Row 0 is deleted len times. _srv is emptied on the first pass, and an empty list
				// skips the loop.
				for( int i = 0; i < len; i++ )
				{
					_lineList.delItem( 0 );
					_srv.removeAllElements();
				}
				return true;
			}
			else if( label.equals( "Append" ) )
			{
				FormGen2Record rec = readTextFields();
				// A null record means no type is selected; the event then goes unconsumed.
				if( rec == null )
					return false;

				_srv.addElement( rec );
				_lineList.addItem( rec.toString(), -1 );
				// Selecting the new last row keeps the list display on the record that was just
				// appended.
				_lineList.select( _lineList.countItems() -1 );
				return true;
			}
			else if( label.equals( "Replace" ) )
			{
				int ind = _lineList.getSelectedIndex();
				if( ind != -1 )
				{
					FormGen2Record rec = readTextFields();
					if( rec == null )
						return false;


					// Replace writes to the selected index in both structures. With no selection
					// it falls through and changes nothing.
					_srv.setElementAt( rec, ind );
					_lineList.replaceItem( rec.toString(), ind );
					return true;
				}
			}

			// Every button event is consumed, even when its label matches no case.
			return true;
		}

		else if( e.target instanceof BetterList )
		{
			FormGen2Record rec = null;
			if( e.id == e.LIST_SELECT )
			{
				int ind = _lineList.getSelectedIndex();
				if( ind == -1 )
					return true;
				rec = (FormGen2Record)_srv.elementAt( ind );
				// Selecting a row loads its text and type back into the editors ready for Replace.
				// The Optional checkbox is not updated.
				_textTF.setText( rec.text );
				_list.select( rec.index );
			}
		}

		// List events are handled here but are not consumed.
		return false;
	}

	private FormGen2Record readTextFields()
	{
		FormGen2Record rec = null;
		if( _list.getSelectedIndex() == -1 )
		{
			showStatus( "Select a field type" );
			return null;
		}
		// The checkbox reads "Optional", so checked means not mandatory, which writes "0" in comp.
		rec = new FormGen2Record( _textTF.getText(), _list.getSelectedIndex(), _list, !_cb.getState() );
		return rec;
	}
}
