/*
 * Lets the user edit an ordered list of status-line messages, each with a text, an effect and a
 * delay, and turns the list into applet parameters. init parses pipe-separated defaults into
 * StatusRecord objects kept in _srv, and shows each record's string form as a row of _lineList.
 * _srv and the rows must stay in the same order, index for index, because the handlers look up
 * both with one selected index. handleEvent edits both together and copies a selected record back
 * into the input fields. getValues joins the records into three pipe-separated strings, and
 * generateHTML pairs them with getParamNames inside an applet tag.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.StringTokenizer;
import java.util.Vector;

import ixvedex.ActivatorApplet;
import ixvedex.BetterList;

public class StatusPanel extends WizardPanel 
{
    /**
     * Rows shown to the user, one per record in _srv, each holding that record's toString text.
     */
    private BetterList _lineList;
    private TextField _textTF;
    private TextField _delayTF;
    /**
     * Effect choices; the selected index is what a new record stores as its function number.
     */
    private List _functionList;
    private String _paramName;

    /**
     * Records in display order; element i belongs to row i of _lineList.
     */
    private Vector _srv;

    /**
     * Reads defaulttexts[0] as texts, [1] as function numbers and [2] as delays, each split on
     * "|". The count of text tokens decides how many records are made, and shorter delay or
     * function lists are filled in per record.
     */
    public void init (ActivatorApplet applet, String paramName, String [] defaulttexts)
    {
        setLayout (new BorderLayout());
        _paramName = paramName;
        _lineList = new BetterList (2, false);

        _srv = new Vector();

        try {
            // A null or empty array, or one with fewer than three entries, throws
            // ArrayIndexOutOfBoundsException before any record is made, and the empty catch below
            // then leaves the list empty.
            if (defaulttexts == null || defaulttexts.length == 0) {
                // Bad data
                throw new ArrayIndexOutOfBoundsException();
            }

            StringTokenizer texts = new StringTokenizer (defaulttexts[0], "|");
            StringTokenizer delays = new StringTokenizer (defaulttexts[2], "|");
            StringTokenizer funcs = new StringTokenizer (defaulttexts[1], "|");

            int num = texts.countTokens();

            String text;
            String delay;

            StatusRecord newitem;
            
            int i = 0;
            for (int j = 0; j < num; j++) {
                text = texts.nextToken ();

                try {
                    // Missing delay tokens fall back to "100"; for example texts "A|B" with delays
                    // "50" give delays 50 and 100.
                    delay =  delays.nextToken ();
                } catch (Exception e) {
                    delay = "100";
                }

                try {
                    // A missing or non-numeric function token becomes 0, the first effect.
                    i = Integer.parseInt (funcs.nextToken ());
                } catch (Exception m) { 
                    i = 0;
                }

                // toString indexes the three-name effect table, so a function number outside 0 to
                // 2 throws ArrayIndexOutOfBoundsException; the outer catch takes it, keeping the
                // records already added and skipping the rest.
                newitem = new StatusRecord (text, i, delay);
               
                _lineList.addItem (newitem.toString(), -1);
                _srv.addElement (newitem);
            }
        } catch (ArrayIndexOutOfBoundsException e) { }

        // Each piece below takes gridwidth REMAINDER and so fills its own row, except the Delay
        // panel.
        Panel mainpanel = new Panel();
        GridBagLayout gridbag = new GridBagLayout();
        mainpanel.setLayout (gridbag);

        GridBagConstraints c = new GridBagConstraints();

        c.gridheight = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets (0,0,0,0);


        c.weightx = .2;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        Label l = null;
            
        c.gridheight = 1;

        // 40% for _lineList
        c.weighty = .4;
        // Only the list gets a nonzero weighty, so it takes all extra vertical space.
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints (_lineList, c);
        mainpanel.add (_lineList);

        // Buttons
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = .5;
        c.weighty = 0;

        // The four buttons share one Panel, which uses Panel's default FlowLayout.
        Panel p = new Panel();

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
        c.weightx = .5;
        c.fill = GridBagConstraints.HORIZONTAL;
        l = new Label ("Text", Label.RIGHT);
        _textTF = new TextField (40);
        p.add (l);
        p.add (_textTF);
        gridbag.setConstraints (p, c);
        mainpanel.add (p);

        p = new Panel();
        c.gridheight = 1;
        c.weightx = .5;
        // gridwidth 1 puts the Delay panel in one cell; the Effect panel, with REMAINDER,
        // completes the same row.
        c.gridwidth = 1;;
        c.fill = GridBagConstraints.HORIZONTAL;
        l = new Label ("Delay", Label.RIGHT);
        _delayTF = new TextField (10);
        p.add (l);
        p.add (_delayTF);
        gridbag.setConstraints (p, c);
        mainpanel.add (p);

        p = new Panel();
        l = new Label ("Effect", Label.RIGHT);
        _functionList = new List (2, false);
        // The names come from a temporary StatusRecord, so list position k is the same number
        // StatusRecord uses as function k.
        String choices[] = new StatusRecord ("", 0, "100").getFunctionNameArray();
        for (int i = 0; i < choices.length; i++) {
            _functionList.addItem (choices[i]);
        }
        // Starting on the first effect gives Append a selected function without a click.
        _functionList.select ( 0 );
        p.add (l);
        p.add (_functionList);

        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints (p, c);
        mainpanel.add (p);

        p = new Panel();
        // handleEvent tells buttons apart by their labels, so a renamed button needs the matching
        // string changed there too.
        Button b = new Button ("Append");
        c.gridwidth = GridBagConstraints.REMAINDER;
        p.add (b);

        b = new Button ("Replace");
        p.add (b);
        gridbag.setConstraints (p, c);
        mainpanel.add (p);

        add ("Center", mainpanel);
        
    }

    /**
     * Same order as the outs array from getValues, so generateHTML can pair them by index.
     */
    public String [] getParamNames()
    {
        String [] outs = { "Texts", "Delays", "Functions" };

        return outs;
    }

   

    /**
     * Each record appends its field plus "|", so records ("Hi",0,"100") and ("Bye",2,"50") give
     * "Hi|Bye|", "100|50|" and "0|2|"; an empty list gives three empty strings.
     */
    public String [] getValues()
    {
        StringBuffer texts = new StringBuffer();
        StringBuffer delays = new StringBuffer();
        StringBuffer functions = new StringBuffer();

        String [] outs = new String [3];

        int i;

        StatusRecord sr;
        for (i = 0; i < _srv.size(); i++) {
            sr =  (StatusRecord)_srv.elementAt (i);
            texts.append (sr.text + "|");
            functions.append ("" + sr.function + "|");
            delays.append (sr.delay + "|");
        }

        outs[0] = texts.toString();
        outs[1] = delays.toString();
        outs[2] = functions.toString();

        return outs;
    }

    /**
     * Button events return true as handled; selection events fall through and return false.
     */
    public boolean handleEvent ( Event ev ) 
    {
        if (ev.target instanceof Button) {
           
            String s = null;
            try {
                // For a Button action ev.arg is its label; an event whose arg is null returns
                // false without acting.
                s =  ev.arg.toString();
            } catch (Exception e) {
                return false;
            }

            
            if (s.equals("Move Up")) {
                int i = _lineList.getSelectedIndex();
                
                _lineList.moveUp();
                // The record moves in _srv only when i > 0, so with the top row or no selection
                // (-1) _srv stays as it is.
                if (i > 0) {
                    StatusRecord sr = (StatusRecord)_srv.elementAt (i);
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
                         StatusRecord sr = (StatusRecord)_srv.elementAt (i);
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
                // count is read first because each delItem(0) shrinks the list; deleting index 0
                // that many times empties the rows, and removeAllElements empties _srv.
                int count = _lineList.countItems();
                for (int i =0; i < count; i++) {
                    _lineList.delItem (0);
                    _srv.removeAllElements();
                }
            }
            else if (s.equals ("Append")) {
                // Append adds to both _srv and the rows so their indices stay aligned.
                StatusRecord sr = readTextFields();
                _srv.addElement (sr);
                _lineList.addItem (sr.toString(), -1);
            }
            else if (s.equals ("Replace")) {
                int i = _lineList.getSelectedIndex();
                // Replace needs a selected row and swaps the record and the row text at that same
                // index.
                if (i != -1) {
                    StatusRecord sr = readTextFields();
                    _srv.setElementAt (sr, i);
                    _lineList.replaceItem (sr.toString(), i);
                }
            }
            return true;
        }
        else if (ev.target instanceof BetterList) {
            
            // Fills the Text, Effect and Delay inputs from the record at the selected index, so
            // Replace starts from its current values.
            if (ev.id == Event.LIST_SELECT)  {
                int i = _lineList.getSelectedIndex();
                if (i == -1)
                    return true;
                StatusRecord sr = (StatusRecord)_srv.elementAt (i);

                _textTF.setText (sr.text);
                _functionList.select (sr.function);
                _delayTF.setText (sr.delay);
            }
        }
        return false;
    }

    /**
     * Builds a record from the inputs as typed: the delay text is not parsed, and the function is
     * the Effect list's selected index.
     */
    private StatusRecord readTextFields()
    {
        StatusRecord s = null;

        s = new StatusRecord (_textTF.getText(), 
                              _functionList.getSelectedIndex(), 
                              _delayTF.getText());
            
        return s;
    }

    /**
     * Writes an applet tag with UserName and SerialNum params first, then one param per name and
     * value from getParamNames and getValues.
     */
    public String generateHTML (String user, String serial)
    {
        StringBuffer sbuf = new StringBuffer();
        String [] names = getParamNames();
        String [] values = getValues();

        
        // min keeps the loop inside both arrays should their lengths differ.
        int len = Math.min (names.length, values.length);



        sbuf.append ("<applet codebase=\"./classes\" code=\"ixvedex.Status.Status\" width=0 height=0>\n");
        sbuf.append ("<param name=\"UserName\" value=\"" + user + "\">\n");
        sbuf.append ("<param name=\"SerialNum\" value=\"" + serial + "\">\n");

        int i;
        for (i = 0; i < len; i++) {
            sbuf.append ("<param name=\"" + names [i] + "\" " 
                         + "value=\"" + values[i]
                         + "\">\n");
        }

        sbuf.append ("</applet>\n");
        
        return sbuf.toString();
    }

}
