/*
 * Hosts a panel that lists the customizable applets and shows each one's description and a demo
 * area. Its buttons run demo, customize, help, readme and exit actions. init creates one
 * IconContainer per AppletInfo by instantiating the named class as an ActivatorApplet whose stub
 * carries that entry's user name and serial. It then sorts the entries by long name and lays out
 * the list, icon, buttons, text and DemoViewer. Both run and init first require the stored serial
 * to match one derived from the user name. The derivation interleaves strings, a chained XOR
 * letter sequence and CRC16 letters, and uses the shared static _seed.
 */
package ixvedex;

import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextArea;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

public class Activator
		extends Applet
		implements Runnable
{
	/**
	 * PROVERSION selects the black background and inverted icon. SITEVERSION skips the evaluation
	 * registration step at the end of init.
	 */
	private boolean SITEVERSION=false;
	private boolean PROVERSION = false;
	private AppletInfo[] _aiArray;

	/**
	 * The inner loading loop handles at most _rows*_cols entries before the outer loop starts
	 * another group. Groups are only counted in k, so every entry is loaded regardless.
	 */
	private int _rows = 4, _cols = 4;

	private IconContainer[] _ica;
	private CardLayout _cl;
	private Panel _cp;
	/**
	 * run keeps showing loading messages until this is true. Customize clears it before starting a
	 * new run thread.
	 */
	public boolean isLoaded=false;
	private String _userName;
	private String _serialNum;
	private IconContainer _selected;
	private List _list;
	private GifCanvas _gc;
	private TextArea _ta;
	private DemoViewer _demo;
	private RegisterThread _rt;
	private String _demoInfo = "Click DEMO to see an uncustomized\n"+
							   "version of the applet\n";
	private ActivatorStarter _as;// This is use for app context
	private Thread _thread;
	/**
	 * Main constructor
	 * @param as reference to applet which created this so that it
	 * may get an application context
	 */
	public Activator(ActivatorStarter as,AppletInfo[] aiArray,String userName,String serialNum) {
		 _aiArray=aiArray;
		 _as=as;
		 _userName=userName;
		 _serialNum=serialNum;

	}
	/**
	 * Returns at once if the serial check fails. Otherwise it alternates two status messages a
	 * second until isLoaded is true, then clears the status. Exceptions during sleep are swallowed
	 * so the loop continues.
	 */
	public void run() {
		if (!isRunnable()) {
			System.out.println("Illegal copy of the activator");
			showStatus("Illegal copy of the activator");
			return;
		}


		while (!isLoaded) {
			try {
				showStatus("Loading...");
				Thread.sleep(1000);
				showStatus("Please wait...");
				Thread.sleep(1000);
			} catch (Exception e) {}
		}
		showStatus("");
	}
	public void init() {
		// On a failed check the starter's status thread is stopped and this panel hidden, and
		// nothing is laid out.
		if (!isRunnable()) {
			_as.stopThread();
			System.out.println("Illegal copy of the activator");
			showStatus("Illegal copy of the activator");
			hide();
			return;
		}


		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);

		if (PROVERSION)
			setBackground(Color.black);
		else
			setBackground(Color.white);



		AppletStubApplet asa=null;
		_list = new List();
		_list.setBackground(Color.lightGray);
		_list.select(0);
		// load the applets
		 _ica=new IconContainer[_aiArray.length];
		// j counts entries left, index is the shared position in _aiArray and _ica, and i counts
		// within the current group.
		int j = _aiArray.length;
		int index = 0;
		int k=0;
		MediaTracker mt = new MediaTracker(this);
		while (j > 0) {
			int i = 0;
			while ((j > 0) && (i < _rows * _cols)) {
				// Each entry gets its own stub whose parameters are that entry's user name and
				// serial. The class needs a public no-argument constructor and must extend
				// ActivatorApplet. If anything throws, that _ica slot stays null, an error window
				// opens and the slot is dropped below.
				try {
					asa = new AppletStubApplet(this);
					Properties params = new Properties();
					params.put("UserName", _aiArray[index].userName);
					params.put("RegSerialNum", _aiArray[index].serialNum);
					asa.setParameters(params);
					ActivatorApplet applet = (ActivatorApplet) Class.forName(_aiArray[index].className).newInstance();
					applet.setStub(asa);
					IconContainer ic = new IconContainer(this, applet,_aiArray[index].userName,_aiArray[index].serialNum);
					_ica[index]=ic;
				}
				catch (Exception e) {
					System.err.println("Error: " + e.getMessage());
					e.printStackTrace();
					new ActivatorErrorDialog("There was an error instantiating class '"+_aiArray[index].className+"'!").show();
				}
				j--;
				i++;
				index++;
			}// end while(i)
			k++;

		}// end while(j)
		// Slots whose class failed to load are dropped, so sorting and the list see loaded ones only.
		Vector loaded=new Vector();
		for (int i=0;i<_ica.length;i++) if (_ica[i]!=null) loaded.addElement(_ica[i]);
		_ica=new IconContainer[loaded.size()];
		loaded.copyInto(_ica);
		// Sorting before filling the list keeps list index i matched to _ica[i], which the
		// LIST_SELECT branch of handleEvent relies on.
		sortApplets();
		for (int i=0;i<_ica.length;i++) _list.addItem(_ica[i].getActivatorApplet().getLongName());
		_list.select(0);
		// Assumes at least one entry; after sorting, _ica[0] is the first by name.
		_selected=_ica[0];
		_list.setMultipleSelections(false);
		// The first applet's icon and the panel icon share tracker id 0, so waitForID blocks until
		// both finish loading or fail.
		mt.addImage(_ica[0].getActivatorApplet().getIcon(), 0);
		Image icon = null;

		if (PROVERSION) {
			System.out.println("ixvedex Activator PRO version 2");
			icon=getImage(getCodeBase(), "icon-inv.gif");
		}
		else
			icon=getImage(getCodeBase(),"icon.gif");


		mt.addImage(icon,0);
		try {mt.waitForID(0);}
		catch (InterruptedException ie) {
			System.out.println("Cannot wait for images");
		}
		// The list is seven cells tall in the first column. Each later component ends its row with
		// REMAINDER, so they stack down the right side.
		gbc.gridheight = 7;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.5;
		gbc.insets = new Insets(10, 10, 0, 10);
		gbl.setConstraints(_list, gbc);
		add(_list);
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 0.5;
		gbc.insets = new Insets(10, 10, 10, 10);

		_gc = new GifCanvas(this,icon);
		_gc.prefIsMin(true);
		gbl.setConstraints(_gc, gbc);
		add(_gc);

		_gc.repaint();
		Component c = new Button("Read Me First");
		c.setBackground(Color.lightGray);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 10);
		gbc.weightx = 0.5;
		gbl.setConstraints(c, gbc);
		add(c);
		c = new Button("Demo");
		c.setBackground(Color.lightGray);
		gbl.setConstraints(c, gbc);
		add(c);
		c = new Button("Customize");
		c.setBackground(Color.lightGray);
		gbl.setConstraints(c, gbc);
		add(c);
		c = new Button("Show the World");
		c.setBackground(Color.lightGray);
		gbl.setConstraints(c, gbc);
		add(c);

		c = new Button("Help");
		c.setFont(new Font("Helvetica", Font.BOLD, 12));
		c.setBackground(Color.lightGray);
		gbl.setConstraints(c, gbc);
		add(c);
		c = new Button("Exit");
		c.setBackground(Color.lightGray);
		gbl.setConstraints(c, gbc);
		add(c);
		_ta = new TextArea(4, 40);
		_ta.setBackground(Color.lightGray);
		_ta.setEditable(false);
		_ta.setText(_demoInfo+_selected.getActivatorApplet().getDescription());
		gbc.insets = new Insets(10, 10, 10, 10);
		gbl.setConstraints(_ta, gbc);
		add(_ta);
		// The demo stub is built on the starter, so the DemoViewer uses the starter's applet
		// context.
		AppletStubApplet demoStub = new AppletStubApplet(_as);

		// start demo viewer
		_demo=new DemoViewer(this,PROVERSION);
		_demo.setStub(demoStub);
		_demo.init();
		_demo.start();
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbl.setConstraints(_demo, gbc);
		add(_demo);
		mt.checkID(1,true);
		show();

		// Layout is done, so the starter's endless loading-message loop is stopped here.
		_as.stopThread();
		showStatus(" ");
		// For an evaluation user name outside the site build, RegisterThread.activatorInit must
		// return 123987. Otherwise the panel is emptied and its parent, cast to Frame, is
		// disposed.
		if (!SITEVERSION && _evaluation) {
			_rt=new RegisterThread();
			if (_rt.activatorInit()!=123987) {
				removeAll();
				((Frame)getParent()).dispose();
			}
		}
		else showStatus("Registered to "+_userName);
	}
	/**
	 * very basic selection sort to alphabetize
	 */
	private void sortApplets() {
		int min=0;
		IconContainer temp=null;
		for (int i=0;i<_ica.length;i++) {
			min=i;
			for (int j=i;j<_ica.length;j++) {
				// String.compareTo orders by character code, so uppercase sorts before lowercase:
				// "Zoom" comes before "apple".
				if (_ica[min].getActivatorApplet().getLongName().compareTo(_ica[j].getActivatorApplet().getLongName()) > 0)  min=j;
			}// end j
			temp=_ica[i];
			_ica[i]=_ica[min];
			_ica[min]=temp;

		}//end i
	}
	public IconContainer getSelected() {
		return _selected;
	}
	public void setSelected(IconContainer s) {
		_selected=s;
	}
	/**
	 * Buttons are told apart by the label text in e.arg, and any button press returns true, even
	 * an unrecognized label. A list selection indexes _ica directly and clears the demo.
	 */
	public boolean handleEvent(Event e) {
		if (e.target instanceof Button) {
			String label=null;
			try {
				label = e.arg.toString();
			} catch (Exception e2) {
				return false;
			}
			if (label.equals("Demo")) {
				if (_selected!=null) {
					// The run thread shows status only while isLoaded is false; if an earlier load
					// already set it, the thread ends at once.
					_thread=new Thread(this);
					_thread.start();
					_demo.setIconContainer(_selected);
				}
			}
			else if (label.equals("Help")) {
				try {
					// help.htm is resolved against the document base and opened through the
					// starter's context in a window named external.
					URL url = new URL(getDocumentBase(), "help.htm");
					_as.getAppletContext().showDocument(url,"external");
				}
				catch (MalformedURLException m) {
					System.out.println("MyError: "+ getDocumentBase());
				}
			}
			else if (label.equals("Customize")) {
				if (_selected!=null) {
					// The demo is cleared and isLoaded reset before activate, so the new run
					// thread shows loading messages while the customizer opens.
					_demo.setIconContainer(null);
					isLoaded=false;
					_thread=new Thread(this);
					_thread.start();
					_selected.activate();
				}
			}
			else if (label.equals("Exit")) {
				_demo.setIconContainer(null);
				// _rt exists only if init took the evaluation branch.
				if (_rt!=null) _rt.stop();
				removeAll();
				((Frame)getParent()).dispose();
			}
			else if (label.equals("Show the World")) {
				(new ShowWorldWindow()).show();
			}
			else if(label.equals("Read Me First")){
				try {
					URL url = new URL(getDocumentBase(), "readme.html");
					_as.getAppletContext().showDocument(url,"external");
				}
				catch (MalformedURLException m) {}
			}

			return true;
		}
		else if (e.target==_list) {
			if(e.id==Event.LIST_SELECT) {
				_selected=_ica[_list.getSelectedIndex()];
				_ta.setText(_demoInfo+_selected.getActivatorApplet().getDescription());
				_ta.select(0,0);
				_demo.setIconContainer(null);
				return true;
			}
			else return false;
		}
		else return false;

	}
	public void stopThread() {
		if (_thread!=null)
			_thread.stop();
	}
	// Returns if registered or not.
	private boolean _evaluation=false;
	/**
	 * True only when a non-null stored serial equals the one generated from the user name.
	 */
	public boolean isRegistered() {
		String sn2 = generateSerialNum();
		String sn = _serialNum;

		if (sn == null)
			return false;
		else if (sn.equals(sn2))
			return true;
		else
			return false;
	}
	private boolean isRunnable() {
		String sn=_serialNum;
		String gen=generateSerialNum();
		if ((gen.equals(sn)||isRegistered())) {
			// Passing the check with the evaluation user name also switches on evaluation mode.
			if (_userName.equals("Unlicenced, for evaluation only, not for commercial use.")) _evaluation=true;
			return (true);
		}
		else return false;

	}
	private String generateSerialNum() {
		// encrypt overwrites _seed with the last character of each result. Without this reset, a
		// second call would produce a different serial.
		_seed='R';
		return (encrypt(splice(_userName,"The Activator").toString(),200));
 	}
	public String getSerialNum() {
		if (isRegistered()) {
			return generateSerialNum();
		}
		else return null;
	}
	/**
	 * Static, so all Activator instances share it; ActivatorApplet keeps its own seed starting at
	 * 'A'.
	 */
	static char _seed='R';

	/**
	 * Uses up to maxCount/2 characters for both the smear and CRC parts, interleaves them, saves
	 * the last character as the next seed and keeps 20 characters. Here s always contains the 13
	 * characters of "The Activator", so the interleaved result has at least 26 characters.
	 */
	private String encrypt(String s,int maxCount) {
		if (s.length()==0) return s;
		String  ret=null;
		ret = splice(smear(s,maxCount/2,_seed),crc(s,maxCount/2));
 		_seed=ret.charAt(ret.length()-1);

		return ret.substring(0,20);
	}
	/**
	 * Feeds the prefix into a CRC16 once, then again, appending 65 + value%26 after each byte, so
	 * there is one output character per input character. Each char is cast to byte, keeping only
	 * its low 8 bits.
	 */
	private String crc(String s,int inMaxCount) {
		String sub=null;
		if (s.length()>inMaxCount) sub=s.substring(0,inMaxCount);
		else {
			sub=s;
			int maxCount=sub.length();
		}
		StringBuffer ret=new StringBuffer();

		CRC16 crc = new CRC16();
		for (int i = 0; i < sub.length(); i++) {
			crc.update((byte)sub.charAt(i));

		}
		for (int i=0;i<sub.length();i++) {
			crc.update((byte)sub.charAt(i));
			ret.append("" + (char)(65 + crc.value%26));

		}
		return ret.toString();

	}
	/**
	 * Alternates characters of a and b, then appends the rest of the longer one; for example "ab"
	 * and "xyz" give "axbyz".
	 */
	private String splice(String a, String b) {
		StringBuffer ret=new StringBuffer();
		int i;

		for (i=0; i < Math.min(a.length(),b.length());i++) {
			ret.append(a.charAt(i));
			ret.append(b.charAt(i));
		}
		String lengthy=((a.length() < b.length())? b:a);
		for (;i<lengthy.length();i++) {
			ret.append(lengthy.charAt(i));
		}
		return ret.toString();
	}
	/**
	 * Each letter is (previous letter XOR input char) % 26 + 65, starting from the seed. For
	 * example, seed 'R' (82) with 'A' (65) gives 82^65=19, and 19+65=84, 'T'.
	 */
	private String smear(String s,int inMaxCount,char cStartSeed) {
		String sub=null;
		if (s.length()>inMaxCount) sub=s.substring(0,inMaxCount);
		else {
			sub=s;
			inMaxCount=sub.length();
		}
		StringBuffer ret=new StringBuffer();
		int lastChar=(int)cStartSeed;
		int newInt;
		for (int i=0;i<inMaxCount;i++) {
			newInt=((lastChar ^ (int)s.charAt(i))%26)+65;
			ret.append("" + ((char)newInt));
			lastChar=newInt;
		}
		return ret.toString();
	}


}
