/*
 * Lets the user build an ordered list of entries, each a free text paired with one choice from a
 * fixed option list, and returns them as two pipe-separated parameters. init fills the option List
 * _list from defaulttexts[2], then turns the texts in defaulttexts[0] and option names in
 * defaulttexts[1] into StringandListRecord objects held in _srv, each shown as a row of _lineList.
 * _srv and the rows are kept in the same order, so the handlers use one index for both. A record
 * stores its option as an index into _list, and getValues turns it back into the option's name.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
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

public class StringandListPanel extends WizardPanel 
{
    private BetterList _lineList;
    private TextField _textTF;
    /**
     * Option choices; each record also reads its label from this same List.
     */
    private List _list;
    private String _paramName;

    /**
     * Records in row order; element i belongs to row i of _lineList.
     */
    private Vector _srv;


    public void init (ActivatorApplet applet, String paramName, String [] defaulttexts)
    {
        setLayout (new BorderLayout());
        _paramName = paramName;
        _lineList = new BetterList (3, false);

        _srv = new Vector();

        // Add the options to the list
        _list = new List ();
        
        // Option names, split on "|", are mapped to their position as a decimal string, so "A|B"
        // maps A to "0" and B to "1"; a repeated name keeps its last position.
        StringTokenizer items = new StringTokenizer (defaulttexts[2], "|");
        Hashtable itemmap = new Hashtable();

        String item;
        int i = 0;
        while (items.hasMoreTokens()) {
            item = items.nextToken();
            itemmap.put (item, "" + i);
            _list.addItem (item);
            ++i;
        }

        try {
            if (defaulttexts == null || defaulttexts.length == 0) {
                // Bad data
                throw new ArrayIndexOutOfBoundsException();
            }

            // Each text token is paired with the type token at the same place, and that name is
            // looked up in itemmap.
            StringTokenizer texts = new StringTokenizer (defaulttexts[0], "|");
            StringTokenizer types = new StringTokenizer (defaulttexts[1], "|");

            int num = texts.countTokens();
        

            String text;

            StringandListRecord newitem;
        
        
            System.out.println ("Adding defaults");
            for (int j = 0; j < num; j++) {
                text = texts.nextToken ();
                String s = types.nextToken();
                // A type name not in itemmap yields null, which parseInt rejects with
                // NumberFormatException; that, or running out of type tokens, is caught below,
                // keeping records already added and skipping the rest.
                newitem = new StringandListRecord (text, Integer.parseInt ((String)itemmap.get (s)),_list);
               
                _lineList.addItem (newitem.toString());
                System.out.println ("Added" + newitem.toString());
                _srv.addElement (newitem);
            }
        } catch (Exception e) { 
            System.out.println ("HI:" + e.getMessage());
        }

        Label l = null;
        
        Panel p = null;



        // Every piece below takes gridwidth REMAINDER, so each sits on its own row.
        Panel mainpanel = new Panel();
        GridBagLayout gridbag = new GridBagLayout();
        mainpanel.setLayout (gridbag);

        GridBagConstraints c = new GridBagConstraints();

        c.gridheight = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets (0,0,0,0);


        c.weightx = .5;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
            
        c.gridheight = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;

        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        // With weighty 0 and horizontal fill, the row list widens but never takes extra height.
        gridbag.setConstraints (_lineList, c);
        mainpanel.add (_lineList);

        // Buttons
        c.gridheight = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weighty = .2;
        c.weightx = .2;

        p = new Panel();
        // GridLayout(1,4) gives the four buttons equal widths in one row.
        p.setLayout (new GridLayout(1,4));

        Button mu = new  Button ("Move Up");
        Button md = new  Button ("Move Down");
        Button rb = new  Button ("Remove");
        Button cb = new  Button ("Clear All");

        p.add (mu);
        p.add (md);
        p.add (rb);
        p.add (cb);
        gridbag.setConstraints (p, c);
        mainpanel.add (p);


        c.gridwidth = GridBagConstraints.REMAINDER;;


        p = new Panel();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = .8;
        c.weighty = .3;
        l = new Label ("Text", Label.RIGHT);
        _textTF = new TextField (30);
        p.add (l);
        p.add (_textTF);
        gridbag.setConstraints (p, c);
        mainpanel.add (p);

        // _list and the Append/Replace panel both use these constraints, weighty .7 and fill BOTH,
        // so they take the largest share of extra height.
        c.weighty = .7;
        c.fill = GridBagConstraints.BOTH; 
        gridbag.setConstraints (_list, c);
        // Starting on the first option lets Append work without a click.
        _list.select ( 0 );
        mainpanel.add (_list);

        p = new Panel();
        Button b = new Button ("Append");
        p.add (b);

        b = new Button ("Replace");
        p.add (b);
        gridbag.setConstraints (p, c);
        mainpanel.add (p);

        add ("Center", mainpanel);
        
    }

    public String [] getParamNames()
    {
        // Same order as the outs array from getValues.
        String [] outs = { "text", "list" };

        return outs;
    }

   

    /**
     * Writes each option's name rather than its index, the same form init reads; records ("x",1)
     * and ("y",0) over options "A|B" give "x|y|" and "B|A|".
     */
    public String [] getValues()
    {
        StringBuffer texts = new StringBuffer();
        StringBuffer types = new StringBuffer();

        String [] outs = new String [2];

        int i;

        StringandListRecord sr;
        for (i = 0; i < _srv.size(); i++) {
            sr =  (StringandListRecord)_srv.elementAt (i);
            texts.append (sr.text + "|");
            types.append (_list.getItem(sr.index) + "|");
        }

        outs[0] = texts.toString();
        outs[1] = types.toString();

        return outs;
    }

    /**
     * Button events it acts on return true; selection events, and an Append or Replace refused by
     * readTextFields, return false.
     */
    public boolean handleEvent ( Event ev ) 
    {
        if (ev.target instanceof Button) {
           
            String s = null;
            try {
                // For a Button action ev.arg is its label; an event whose arg is null returns
                // false.
                s =  ev.arg.toString();
            } catch (Exception e) {
                return false;
            }

            if (s.equals("Move Up")) {
                int i = _lineList.getSelectedIndex();
                
                _lineList.moveUp();
                // The record moves in _srv only when i > 0, so the top row or no selection leaves
                // _srv unchanged.
                if (i > 0) {
                    StringandListRecord sr = (StringandListRecord)_srv.elementAt (i);
                    _srv.removeElementAt (i);
                    _srv.insertElementAt (sr, i-1);
                }
            }
            else if (s.equals ("Move Down")) {
                int i = _lineList.getSelectedIndex();

                _lineList.moveDown();
                // Comparing with the last index leaves _srv unchanged when the bottom row or
                // nothing is selected.
                if (i != -1 && i < _lineList.countItems()-1) {
                         StringandListRecord sr = (StringandListRecord)_srv.elementAt (i);
                         _srv.removeElementAt (i);
                         _srv.insertElementAt (sr, i+1);
                }
            }
            else if (s.equals ("Remove")) {
                int i = _lineList.getSelectedIndex();

                if (i != -1) {
                    _lineList.delItem (i);
                    _srv.removeElementAt (i);
                }
            }
            else if (s.equals ("Clear All")) {
                // count is read first because each delItem(0) shrinks the list; removeAllElements
                // empties _srv.
                int count = _lineList.countItems();
                for (int i =0; i < count; i++) {
                    _lineList.delItem (0);
                    _srv.removeAllElements();
                }
            }
            else if (s.equals ("Append")) {
                StringandListRecord sr = readTextFields();
                // readTextFields gives null when no option is selected, and nothing is added then.
                if (sr == null)
                    return false;
                _srv.addElement (sr);
                _lineList.addItem (sr.toString(), -1);
                // Selects the new last row.
                _lineList.select (_lineList.countItems()-1);
            }
            else if (s.equals ("Replace")) {
                int i = _lineList.getSelectedIndex();
                // Replace needs a selected row and swaps the record and the row text at that same
                // index.
                if (i != -1) {
                    StringandListRecord sr = readTextFields();

                    if (sr == null) {
                        return false;
                    }

                    _srv.setElementAt (sr, i);
                    _lineList.replaceItem (sr.toString(), i);
                }
            }
            return true;
        }
        else if (ev.target instanceof BetterList) {
            
            if (ev.id == Event.LIST_SELECT)  {
                // Copies the record's text and option back into the inputs so Replace starts from
                // them.
                int i = _lineList.getSelectedIndex();
                if (i == -1)
                    return true;
                StringandListRecord sr = (StringandListRecord)_srv.elementAt (i);

                _textTF.setText (sr.text);
                _list.select (sr.index);
            }
        }
        return false;
    }

    /**
     * Refuses, through showStatus, to build a record when no option is selected, so a record made
     * here always holds a valid _list position.
     */
    private StringandListRecord readTextFields()
    {
        StringandListRecord s = null;

        if (_list.getSelectedIndex() == -1) {
            showStatus ("Select a field type");
            return null;
        }

        s = new StringandListRecord (_textTF.getText(), 
                                     _list.getSelectedIndex(), _list);
            
        return s;
    }

    

}
