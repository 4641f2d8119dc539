/*
 * Builds one shared printer description from the definitions in the printers XML resource. Each
 * lookup factory has the constructor parse every printer element into a PrinterDefinition list. It
 * then searches that list by USB IDs, long name or short name and copies the match's values into
 * the shared instance. The static instance is created only on the first call to any factory, and
 * later calls return it unchanged whatever arguments they pass. When nothing matches, the field
 * defaults stand, and getNameList reads the same resource separately without touching the shared
 * instance.
 */
package honeywell.printer;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.honeywell.do_androidsdk.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Printer {
	private Context mMyContext;

	/**
	 * Shared by all three factories; once set it is never replaced.
	 */
	private static Printer myPrinter = null;

	/**
	 * These defaults are kept when no definition matches, and the getters then report them.
	 */
	private int mUsbVendorID = 0x0B0B;
	private int mUsbModelID = 0x106E;
	/**
	 * Dots across the printhead, stored at the printer's dpi.
	 */
	private int mPrinthead = 844;
	private int mDpi = 203;
	private String mNativeLanguage = "DPL";
	private String mPrinterName = "";

	List<PrinterDefinition> printerDefList = new ArrayList<PrinterDefinition>();
	
	//Provided USB vendor and model IDs
	public static Printer getprinterById(String vid, String pid, Context myContext) throws XmlPullParserException, IOException{
		if (myPrinter == null) {
			myPrinter = new Printer(myContext);
			for (PrinterDefinition printerDef : myPrinter.printerDefList){
				if (printerDef.mVendorId != 0) {
					if (printerDef.mVendorId == Integer.decode(vid)) {
						if (printerDef.mModelId != 0) {
							if (printerDef.mModelId == Integer.decode(pid)) {
								myPrinter.assignDefToPrinter(printerDef);
							}
						}
					}
				}
			}
		}
		return myPrinter;
	}	
	
	private Printer(Context myContext) throws XmlPullParserException, IOException{
		mMyContext = myContext;
		initList();
	}
	
	private void assignDefToPrinter(PrinterDefinition printerDef){
		mPrinterName = printerDef.mName;
		mDpi = printerDef.mDpi;
		// The cast truncates, so 203 dpi times 4.16 inches gives 844.48, stored as 844. A
		// definition lacking a printhead attribute gives 0.
		mPrinthead = (int) (mDpi * printerDef.mPrintheadInches);
		mUsbModelID = printerDef.mModelId;
		mUsbVendorID = printerDef.mVendorId;
		mNativeLanguage = printerDef.mLanguage;
	}

	//Provided printer name, returns definition if found
	private PrinterDefinition stringSearch(String type, String printer){
		for (PrinterDefinition printerDef : printerDefList){
			if (type.equalsIgnoreCase("name")) {
				if (printerDef.mName != null) {
					if (printerDef.mName.equalsIgnoreCase(printer))
						return printerDef;
				}
			}
			if (type.equalsIgnoreCase("shortName")) {
				if (printerDef.mShortName != null) {
					if (printerDef.mShortName.equalsIgnoreCase(printer))
						return printerDef;
				}
			}
		}
		return null;
	}
	//Name is longer and more descriptive
	public static Printer getPrinterByName(String printerName, Context myContext) throws XmlPullParserException, IOException{
		if (myPrinter == null) {
			myPrinter = new Printer(myContext);
			PrinterDefinition printerDef = myPrinter.stringSearch("name", printerName);
			if (printerDef != null){
				myPrinter.assignDefToPrinter(printerDef);
			}
		}
		return myPrinter;
	}
	//ShortName string is still specific but must be formatted correctly
	public static Printer getPrinterByShortName(String shortName, Context myContext) throws XmlPullParserException, IOException{
		if (myPrinter == null) {
			myPrinter = new Printer(myContext);
			PrinterDefinition printerDef = myPrinter.stringSearch("shortName", shortName);
			if (printerDef != null){
				myPrinter.assignDefToPrinter(printerDef);
			}
		}
		return myPrinter;
	}

	/**
	 * Makes one definition per printer start tag, in document order, and absent attributes stay
	 * null or zero. Attribute names match case-sensitively, and a malformed dpi, printhead or ID
	 * value throws NumberFormatException.
	 */
	private void initList() throws XmlPullParserException, IOException{
		XmlResourceParser xpp = mMyContext.getResources().getXml(R.xml.printers);
		int eventType = xpp.getEventType();

		PrinterDefinition currentDef = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				
				if (xpp.getName().equals("printer")){
					currentDef = new PrinterDefinition();
					
					for (int i = 0; i < xpp.getAttributeCount(); i++){
						if (xpp.getAttributeName(i).equals("name"))
							currentDef.setName(xpp.getAttributeValue(i));
						if (xpp.getAttributeName(i).equals("shortname"))
							currentDef.setShortName(xpp.getAttributeValue(i));
						if (xpp.getAttributeName(i).equals("language"))
							currentDef.setLanguage(xpp.getAttributeValue(i));
						if (xpp.getAttributeName(i).equals("dpi"))
						currentDef.setDpi(Integer.parseInt(xpp.getAttributeValue(i)));
						if (xpp.getAttributeName(i).equals("printhead"))
							currentDef.setPrintheadInches(Double.parseDouble(xpp.getAttributeValue(i)));
						if (xpp.getAttributeName(i).equals("vendorid"))
							currentDef.setVendorId(Integer.decode(xpp.getAttributeValue(i)));
						if (xpp.getAttributeName(i).equals("modelid"))
							currentDef.setModelId(Integer.decode(xpp.getAttributeValue(i)));
					}
					printerDefList.add(currentDef);
				}
			}
			// Advancing here, before the loop test, lets END_DOCUMENT end the parse.
			eventType = xpp.next();
		}
		// Releases the resource parser; an exception thrown above skips this.
		xpp.close();
	}
	
	/**
	 * Reopens the resource on every call and neither uses nor creates the shared instance.
	 */
	public static List<List<String>> getNameList(Context myContext) throws XmlPullParserException, IOException{
		List<List<String>> displayList = new ArrayList<List<String>>();
		displayList.add(new ArrayList<String>());
		displayList.add(new ArrayList<String>());
		
		XmlResourceParser xpp = myContext.getResources().getXml(R.xml.printers);
		int eventType = xpp.getEventType();
		
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				
				if (xpp.getName().equals("printer")){
					for (int i = 0; i < xpp.getAttributeCount(); i++){
						if (xpp.getAttributeName(i).equals("name")) {
							displayList.get(i).add(xpp.getAttributeValue(i));
						}
						if (xpp.getAttributeName(i).equals("shortname")) {
							displayList.get(i).add(xpp.getAttributeValue(i));
						}
					}
				}
			}
			eventType = xpp.next();
		}
		xpp.close();
		return displayList;
	}

	public int getDpi(){
		return mDpi;
	}
	public int getPrinthead(){
		return mPrinthead;
	}
	public String getNativeLanguage(){
		return mNativeLanguage;
	}
	/**
	 * Four-digit uppercase hex with no prefix, so 0x106E gives "106E" and 0xB gives "000B".
	 */
	public String getUsbModelID(){
		return String.format("%04X", mUsbModelID);
	}
	public String getUsbVendorID(){
		return String.format("%04X", mUsbVendorID);
	}
	
	public String getPrinterName() { return mPrinterName; }

	/**
	 * Plain holder filled attribute by attribute in initList, with its fields read directly by the
	 * enclosing class.
	 */
	private static class PrinterDefinition{
		String mName;
		String mShortName;
		double mPrintheadInches;
		int mDpi;
		String mLanguage;
		int mVendorId;
		int mModelId;
		public void setName(String name) { mName = name; }
		public void setShortName(String shortName) { mShortName = shortName; }
		public void setPrintheadInches(double printhead) { mPrintheadInches = printhead; }
		public void setDpi(int dpi) { mDpi = dpi; }
		public void setLanguage(String language) { mLanguage = language; }
		public void setVendorId(int vendorID) { mVendorId = vendorID; }
		public void setModelId(int productID) { mModelId = productID; }
	}

}
