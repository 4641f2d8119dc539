/*
 * Forwards a barcode-read notification with no arguments to a managed peer. Its ()V signature
 * carries no Barcode object, unlike the scanner-side barcode listener, so the managed side learns
 * only that the event happened.
 */
package mono.com.datecs.api.printer;

public class ProtocolAdapter_BarcodeListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.printer.ProtocolAdapter.BarcodeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReadBarcode:()V:GetOnReadBarcodeHandler:Com.Datecs.Api.Printer.ProtocolAdapter/IBarcodeListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Printer.ProtocolAdapter+IBarcodeListenerImplementor, ByteThis.Xamarin.Printing.Datecs", ProtocolAdapter_BarcodeListenerImplementor.class, __md_methods);
	}


	public ProtocolAdapter_BarcodeListenerImplementor ()
	{
		super ();
		// This passes an empty constructor signature and no arguments, which matches this
		// parameterless Java constructor.
		if (getClass () == ProtocolAdapter_BarcodeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Printer.ProtocolAdapter+IBarcodeListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onReadBarcode ()
	{
		n_onReadBarcode ();
	}

	private native void n_onReadBarcode ();

	/**
	 * Entries stay referenced until monodroidClearReferences runs; clearing empties the list but
	 * keeps the list object for later adds.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
