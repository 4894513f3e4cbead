/*
 * Shows one labelled text field for a single parameter: defaulttexts[0] becomes the label and
 * defaulttexts[1] the starting text. getParamNames and getValues report the paramName given to
 * init paired with the field's current text.
 */
package ixvedex.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import ixvedex.ActivatorApplet;

public class TextPanel extends WizardPanel
{
    private String _paramName;
    private TextField _tf;


    public void init(ActivatorApplet applet, String paramName, String [] defaulttexts)
    {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        setLayout (gridbag);
        _paramName = paramName;

        Panel p = new Panel();
        // A null or empty defaulttexts falls back to the label "Text: ", and with fewer than two
        // entries the field starts empty.
        if ( defaulttexts != null && defaulttexts.length >= 1) {
            Label l = new Label (defaulttexts[0], Label.RIGHT);
            p.add (l);
        } else {
            Label l = new Label ("Text: ", Label.RIGHT);
            p.add (l);            
        }


        _tf = new TextField (30);

        
        if ( defaulttexts != null && defaulttexts.length >= 2) {
            _tf.setText ( defaulttexts[1] );
        } 
        p.add (_tf);        


        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints (p, c);
        add (p);        

    }

    public String[] getParamNames()
    {
        // Holds null until init has stored a parameter name.
        String [] outs = { _paramName };

        return outs;
    }    

    public String[] getValues()
    {
        String [] outs = new String[1];

        outs[0] = _tf.getText();

        return outs;
    }    
}
