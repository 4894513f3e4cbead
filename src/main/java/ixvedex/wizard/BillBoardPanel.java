/*
 * Edits a list of billboard entries, each held as a BBRecord of six string fields, through one
 * form that shows the entry at _index. Every navigation or editing button first copies the form
 * into the current record, then changes _index or the Vector and loads the chosen record back into
 * the form. exiting does the same copy, so edits made since the last button press are kept.
 * getValues walks the Vector in order and builds six pipe-terminated strings, one per name from
 * getParamNames, so the k-th segment of each string belongs to the same entry.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

import ixvedex.ActivatorApplet;

public class BillBoardPanel extends WizardPanel
{
	private TextField _url;
	private TextField _image;
	private List _effect;
	private TextField _delay;
	private TextField _effectSpeed;
	private TextField _scanLines;

	/**
	 * Never empty: init adds one record, and Delete refuses to remove the last one.
	 */
	private Vector _v;			//	Vector of BBRecord objects
	/**
	 * Every button branch leaves this within 0 to _v.size()-1, so the elementAt calls that follow
	 * never go past either end.
	 */
	private int _index;			//	the current element 


	/**
	 * Builds the button row (south) and the form (centre), then creates one default record and
	 * loads it into the form, so _v, the form and _index 0 start in step.
	 */
	public void init( ActivatorApplet appletref, String dataname, String[] params )
	{
		//	Call constructor of type Vector
		_v	=	new Vector();

		//	Call super method SetLayout with BorderLayout
		setLayout( new BorderLayout() );
		
		//	We create a panel and call it p
		Panel p	=	null;

		//	These next lines creates the Button panel
		p	=	new Panel();
		Button b;
		// Button labels double as commands: handleEvent compares the event argument with these
		// exact strings, so renaming a button needs the matching branch changed.
		p.add(	(b=new Button("<<<"))	);
		b.setFont(new Font("Dialog",Font.BOLD,12));
		p.add(	(b=new Button(">>>"))	);
		b.setFont(new Font("Dialog",Font.BOLD,12));
		p.add(	new Button("Insert")	);
		p.add(	new Button("Append") );
		p.add(	new Button("Delete") );
		add("South",p);

		//	Adds a second Panel called q
		Panel	q	=	new Panel();
		// Each label takes one cell, and the control after it either ends the row (REMAINDER) or
		// stays in it, so Image shares a row with Delay and Effect speed shares a row with Scan
		// lines.
		GridBagLayout	g	=	new GridBagLayout();
		GridBagConstraints	gc	=	new GridBagConstraints();
		q.setLayout( g );
		gc.gridwidth	=	1;
		gc.fill	=	gc.NONE;
		gc.weightx	=	0.0;
		//-
		Label	label	=	new Label("Effect:", Label.RIGHT);
		// setConstraints stores a copy of gc, which is why the same object can be edited and
		// reused for each following component.
		g.setConstraints( label, gc );
		q.add(label);
		// The list fills the rest of the first row; weighty set here is never reset, so later
		// components get 0.5 as well.
		gc.gridwidth	=	gc.REMAINDER;
		gc.fill		=	gc.BOTH;
		gc.weightx	=	1.0;
		gc.weighty	=	0.5;
		gc.insets	=	new Insets(0,10,10,10);
		// Single-selection list showing 3 rows at a time; records store the effect as a 1-based
		// string, so item k in this list is effect k+1 (29 effects, numbered 1 to 29).
		_effect	=	new List( 3, false );
		_effect.addItem("Left to right grow");
		_effect.addItem("Right to Left Grow");
		_effect.addItem("Top to Bottom Grow");
		_effect.addItem("Bottom to Top Grow");
		_effect.addItem("Center Grow");
		_effect.addItem("Vertical Centre Grow");
		_effect.addItem("Horizontal Centre Grow");
		_effect.addItem("Top Left Corner Grow");
		_effect.addItem("Bottom Left Corner Grow");
		_effect.addItem("Top Right Corner Grow");
		_effect.addItem("Bottom Right Corner Grow");
		_effect.addItem("Left to Right Roll");
		_effect.addItem("Right to Left Roll");
		_effect.addItem("Top to Bottom Roll");
		_effect.addItem("Bottom to Top Roll");
		_effect.addItem("Left to Right Wipe");
		_effect.addItem("Right to Left Wipe");
		_effect.addItem("Top to Bottom Wipe");
		_effect.addItem("Bottom to Top Wipe");
		_effect.addItem("Horizontal Wipe In");
		_effect.addItem("Horizontal Wipe Out");
		_effect.addItem("Vertical Wipe In");
		_effect.addItem("Vertical Wipe Out");
		_effect.addItem("Horizontal Interlace");
		_effect.addItem("Left to Right Horizontal Slide");
		_effect.addItem("Right to Left Horizontal Slide");
		_effect.addItem("Top to Bottom Vertical Slide");
		_effect.addItem("Bottom to Top Vertical Slide");
		_effect.addItem("No effect");

		g.setConstraints( _effect, gc );
		q.add( _effect );
		//-
		gc.gridwidth	=	1;
		gc.fill			=	gc.NONE;
		gc.weightx		=	0.1;
		gc.insets		=	new Insets(0,0,0,0);
		//-
		label	=	new Label("URL:", Label.RIGHT);
		g.setConstraints( label, gc );
		gc.fill	=	gc.NONE;
		q.add(label);
		gc.weightx	=	0.4;
		gc.fill		=	gc.HORIZONTAL;
		gc.gridwidth	=	gc.REMAINDER;
		gc.insets		=	new Insets(0,0,0,10);
		_url	=	new TextField( 15 );
		g.setConstraints( _url, gc );
		q.add( _url );
		//-
		gc.weightx		=	0.1;
		gc.gridwidth	=	1;
		gc.insets		=	new Insets(0,0,0,0);
		gc.fill	=	gc.NONE;
		label	=	new Label("Image:", Label.RIGHT);
		g.setConstraints( label, gc );
		q.add(label);
		gc.weightx		=	0.4;
		gc.gridwidth	=	1;
		gc.fill	=	gc.HORIZONTAL;
		_image	=	new TextField(15);
		g.setConstraints( _image, gc );
		q.add( _image );
		//-
		gc.gridwidth	=	1;
		gc.fill	=	gc.NONE;
		gc.weightx	=	0.1;
		label	=	new Label("Delay (ms):", Label.RIGHT);
		g.setConstraints( label, gc );
		q.add(label);
		gc.weightx	=	0.4;
		gc.gridwidth	=	gc.REMAINDER;
		gc.insets		=	new Insets(0,0,0,10);
		gc.fill		=	gc.HORIZONTAL;
		_delay	=	new TextField(15);
		g.setConstraints( _delay, gc );
		q.add( _delay );
		//-
		gc.weightx		=	0.1;
		gc.insets		=	new Insets(0,0,0,0);
		gc.gridwidth	=	1;
		gc.fill	=	gc.NONE;
		label	=	new Label("Effect speed: (ms)", Label.RIGHT);
		g.setConstraints( label, gc );
		q.add(label);
		gc.weightx		=	0.4;
		gc.fill			=	gc.HORIZONTAL;
		_effectSpeed	=	new TextField(15);
		g.setConstraints( _effectSpeed, gc );
		q.add( _effectSpeed );
		//-
		gc.weightx		=	0.1;
		gc.gridwidth	=	1;
		gc.fill			=	gc.NONE;
		label	=	new Label("Scan lines:", Label.RIGHT);
		g.setConstraints( label, gc );
		q.add(label);
		gc.weightx		=	0.4;
		gc.gridwidth	=	gc.REMAINDER;
		gc.insets		=	new Insets(0,0,0,10);
		gc.fill			=	gc.HORIZONTAL;
		_scanLines	=	new TextField( 15 );
		g.setConstraints( _scanLines, gc );
		q.add( _scanLines );
		
		add("Center",q);

		//	Don't forget to add a BBRecord record to the Vector;
		BBRecord br	=	new BBRecord();
		// Default entry; effect "1" selects list index 0, the first effect, through the
		// parseInt(...)-1 below.
		br.image	=	"ixvedex.gif";
		br.effect	=	"1";
		br.delay	=	"1000";
		br.URLstr	=	"http://www.vendor.example/home";
		br.effectSpeed	=	"50";
		br.scanLines	=	"20";
		
		_image.setText(br.image);
		// makeVisible scrolls the 3-row list so the selected effect is shown.
		_effect.select( Integer.parseInt(br.effect)-1 );
		_effect.makeVisible(Integer.parseInt(br.effect)-1);
		_delay.setText(br.delay);
		_url.setText(br.URLstr);
		_effectSpeed.setText(br.effectSpeed);
		_scanLines.setText(br.scanLines);
		// _index is still 0 here, matching this first element.
		_v.addElement(br);
	}
	//-

	//	Return a array of all the parameter_names in the wizardpanel
	public String[] getParamNames()
	{
		// Order must match getValues: element k here names element k of that array.
		String[]	ret	=	new String[6];
		ret[0]	=	"Destinations";
		ret[1]	=	"Images";
		ret[2]	=	"Effects";
		ret[3]	=	"Delays";
		ret[4]	=	"EffectSpeeds";
		ret[5]	=	"ScanLines";
		return ret;
	}
	
	//	Return the values as a string array
	//	the order should be the same as the names
	public String[] getValues()
	{
		StringBuffer	sb	=	new StringBuffer();
		StringBuffer	sbImages	=	new StringBuffer();
		StringBuffer	sbEffects	=	new StringBuffer();
		StringBuffer	sbDelays	=	new StringBuffer();
		StringBuffer	sbEffectSpeeds	=	new StringBuffer();
		StringBuffer	sbScanLines	=	new StringBuffer();

		BBRecord br;
		// Each field gets a trailing "|": two records with URLs a and b give "a|b|", and a single
		// record gives one segment ending in "|".
		for(	int j=0 ; j<	_v.size() ; j++	)
		{
			br	=	(BBRecord)_v.elementAt(j);
			sb.append(	new StringBuffer().append(br.URLstr).append("|").toString()	);
			sbImages.append( new StringBuffer().append(br.image).append("|").toString() );
			sbEffects.append( new StringBuffer().append(br.effect).append("|").toString() );
			sbDelays.append( new StringBuffer().append(br.delay).append("|").toString() );
			sbEffectSpeeds.append( new StringBuffer().append(br.effectSpeed).append("|").toString()	);
			sbScanLines.append( new StringBuffer().append(br.scanLines).append("|").toString() );
		}
		String[]	ret	=	new String[6];
		ret[0]	=	sb.toString();
		ret[1]	=	sbImages.toString();
		ret[2]	=	sbEffects.toString();
		ret[3]	=	sbDelays.toString();
		ret[4]	=	sbEffectSpeeds.toString();
		ret[5]	=	sbScanLines.toString();
	
		return ret;
	}

	public void    entering()
	{
		//	put code here to executed when the panel's entered
	}
	/**
	 * Saves the form into the record at _index and returns true in every case; without this, edits
	 * typed since the last button press would not be in _v when getValues reads it.
	 */
	public boolean exiting()
	{
		/*
			record the data no matter where e goes	*/
		//	This copies the values of the panel onto the
		//	BBRecord panel (including any changes)
		//	before the window goes
		BBRecord brec	=	new BBRecord();
		brec.URLstr			=	_url.getText();	
		brec.image			=	_image.getText();	
		// Stores the list selection as a 1-based string, e.g. index 4 becomes "5".
		brec.effect			=	new StringBuffer().append("").append(_effect.getSelectedIndex()+1).toString();	
		brec.delay			=	_delay.getText();
		brec.effectSpeed	=	_effectSpeed.getText();
		brec.scanLines		=	_scanLines.getText();	
		// Replaces the element rather than changing it, so the previous BBRecord object is dropped
		// from the Vector.
		_v.setElementAt(brec,_index);
		return true;
	}

	//		Event Handler

	public boolean handleEvent(Event evt)
	{
		/*
			1. We have to handle button events
		*/
		if( evt.target instanceof Button )
		{
			String s	=	null;	//	String object
			try
			{
				// The button label arrives as evt.arg; when arg is null, toString throws and the
				// event is left unhandled.
				s	=	evt.arg.toString();	//	Convert object to string
			}
			catch(Exception e)
			{
				//	if there is no argument
				return false;
			}

			//	Handles the event ">>>" when it is pressed
			if   ( s.equals(">>>") )
			{
				// Save-then-move: current edits are written back before _index changes; otherwise
				// reloading the form would discard them.
				BBRecord brec	=	new BBRecord();
				brec.image	=	_image.getText();	
				brec.effect	=	new StringBuffer().append("").append(_effect.getSelectedIndex()+1).toString();	
				brec.delay	=	_delay.getText();
				brec.URLstr	=	_url.getText();	
				brec.effectSpeed	=	_effectSpeed.getText();
				brec.scanLines	=	_scanLines.getText();	

				_v.setElementAt(brec,_index);

				// Clamps at the last record: with 3 records and _index 2, the index stays 2 and
				// the same record is reloaded.
				_index	=	Math.min(_v.size()-1, _index+1);
				BBRecord br	=	(BBRecord)_v.elementAt(_index);
				_image.setText(br.image);
				_effect.select( Integer.parseInt(br.effect)-1 );
				_effect.makeVisible(Integer.parseInt(br.effect)-1);
				_delay.setText(br.delay);
				_url.setText(br.URLstr);
				_effectSpeed.setText(br.effectSpeed);
				_scanLines.setText(br.scanLines);
			}/*
			//	Handles the event "<<<" when it is pressed
			 */
			else if( s.equals("<<<") )
			{
				BBRecord brec	=	new BBRecord();
				brec.image	=	_image.getText();	
				brec.effect	=	new StringBuffer().append("").append(_effect.getSelectedIndex()+1).toString();	
				brec.delay	=	_delay.getText();
				brec.URLstr	=	_url.getText();	
				brec.effectSpeed	=	_effectSpeed.getText();
				brec.scanLines	=	_scanLines.getText();	

				_v.setElementAt(brec,_index);

				// Clamps at 0, so pressing <<< on the first record just reloads it.
				_index	=	Math.max(0, _index-1);
				BBRecord br	=	(BBRecord)_v.elementAt(_index);

				_image.setText(br.image);
				_effect.select( Integer.parseInt(br.effect)-1 );
				_effect.makeVisible(Integer.parseInt(br.effect)-1);
				_delay.setText(br.delay);
				_url.setText(br.URLstr);
				_effectSpeed.setText(br.effectSpeed);
				_scanLines.setText(br.scanLines);
			}/*
			//	Handles the event "Insert" when it is pressed
			 */
			else if( s.equals("Insert") )
			{
				//	We must record the fields before making the switch leaving
				//	no record the first time stage.
				BBRecord brec	=	new BBRecord();
				brec.image	=	_image.getText();	
				brec.effect	=	new StringBuffer().append("").append(_effect.getSelectedIndex()+1).toString();	
				brec.delay	=	_delay.getText();
				brec.URLstr	=	_url.getText();	
				brec.effectSpeed	=	_effectSpeed.getText();
				brec.scanLines	=	_scanLines.getText();	

				_v.setElementAt(brec,_index);

				// The new record copies every current field except image, which starts empty.
				BBRecord newRecord	=	new BBRecord();
				newRecord.image	=	"";
				newRecord.effect=	new StringBuffer().append("").append(_effect.getSelectedIndex()+1).toString();	
				newRecord.delay	=	_delay.getText();
				newRecord.URLstr=	_url.getText();	
				newRecord.effectSpeed	=	_effectSpeed.getText();
				newRecord.scanLines	=	_scanLines.getText();	

				// Inserting at _index puts the new record before the one just saved, which shifts
				// to _index+1; _index is unchanged, so the form now shows the new record. Example:
				// records A,B with _index 1 become A,new,B, still with _index 1.
				_v.insertElementAt(newRecord, _index);
				/*
					Now update the panel with the contents of the record
					we're interested in.
				 */
				BBRecord br	=	(BBRecord)_v.elementAt(_index);

				_image.setText(br.image);
				_effect.select( Integer.parseInt(br.effect)-1 );
				_effect.makeVisible(Integer.parseInt(br.effect)-1);
				_delay.setText(br.delay);
				_url.setText(br.URLstr);
				_effectSpeed.setText(br.effectSpeed);
				_scanLines.setText(br.scanLines);
			}
			else if( s.equals("Append") )
			{
				BBRecord brec	=	new BBRecord();
				//	Record stuff here
				brec.image	=	_image.getText();	
				brec.effect	=	new StringBuffer().append("").append(_effect.getSelectedIndex()+1).toString();	
				brec.delay	=	_delay.getText();
				brec.URLstr	=	_url.getText();	
				brec.effectSpeed	=	_effectSpeed.getText();
				brec.scanLines	=	_scanLines.getText();	

				_v.setElementAt(brec,_index);

				//--------------------------------------------
				//	Create a new record and clear it out
				//--------------------------------------------
				BBRecord BB	=	new BBRecord();

				// As with Insert, the new record copies the current fields except image.
				BB	=	new BBRecord();
				BB.image	=	"";
				BB.effect	=	new StringBuffer().append("").append(_effect.getSelectedIndex()+1).toString();	
				BB.delay	=	_delay.getText();
				BB.URLstr	=	_url.getText();	
				BB.effectSpeed	=	_effectSpeed.getText();
				BB.scanLines	=	_scanLines.getText();	

				//------------------------------------------------
				//	We want to insert the new record after the 
				//	current one with blank fields using the values
				//	of the last record
				//------------------------------------------------
				if(_index==_v.size()-1)
				{
					//	at the end
					_v.addElement(BB);
					// Both branches leave _index on the new record, e.g. A,B,C with _index 0
					// become A,new,B,C with _index 1.
					_index++;
				}
				else
				{
					//	inside the list
					_v.insertElementAt(BB, _index+1);
					_index++;
				}


				//--------------------------------------------
				//		Make sure all the controls on the panel
				//		accept the BBRecord's settings
				//--------------------------------------------
				BBRecord br	=	BB;
				_image.setText(br.image);
				_effect.select( Integer.parseInt(br.effect)-1 );
				// brec.effect equals BB.effect here, since both were built from the same list
				// selection.
				_effect.makeVisible(Integer.parseInt(brec.effect)-1);
				_delay.setText(br.delay);
				_url.setText(br.URLstr);
				_effectSpeed.setText(br.effectSpeed);
				_scanLines.setText(br.scanLines);
			}
			else if( s.equals("Delete") && _v.size()>1 )
			{
				// Reached only with two or more records, so _v never becomes empty; the removed
				// record's form contents are not saved first. Afterwards the previous record is
				// shown, or the new first record when index 0 was removed.
				_v.removeElementAt(_index);
				_index	=	Math.max(0, _index-1);
				BBRecord br	=	(BBRecord)_v.elementAt(_index);
				_image.setText(br.image);
				_effect.select( Integer.parseInt(br.effect)-1 );
				_effect.makeVisible(Integer.parseInt(br.effect)-1);
				_delay.setText(br.delay);
				_url.setText(br.URLstr);
				_effectSpeed.setText(br.effectSpeed);
				_scanLines.setText(br.scanLines);
			}
			// Every button event is consumed, including Delete on the only remaining record, which
			// changes nothing.
			return true;
		}
		// Non-button events are left for other handlers.
		return false;
	}

}
