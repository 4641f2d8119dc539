/*
 * Forwards barcode reads from the reader API to a managed peer. When the class loads, it registers
 * n_onReadBarcode under the signature (I[B)V, meaning an int and a byte array returning void. Each
 * constructed instance activates the matching managed type, and onReadBarcode passes both
 * arguments through untouched.
 */
package mono.com.datecs.api.universalreader;

public class UniversalReader_BarcodeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.universalreader.UniversalReader.BarcodeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReadBarcode:(I[B)V:GetOnReadBarcode_IarrayBHandler:Com.Datecs.Api.Universalreader.UniversalReader/IBarcodeListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Universalreader.UniversalReader+IBarcodeListenerImplementor, ByteThis.Xamarin.Printing.Datecs", UniversalReader_BarcodeListenerImplementor.class, __md_methods);
	}


	public UniversalReader_BarcodeListenerImplementor ()
	{
		super ();
		// This exact-class test means a subclass instance skips this activation call.
		if (getClass () == UniversalReader_BarcodeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Universalreader.UniversalReader+IBarcodeListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onReadBarcode (int p0, byte[] p1)
	{
		n_onReadBarcode (p0, p1);
	}

	private native void n_onReadBarcode (int p0, byte[] p1);

	private java.util.ArrayList refList;
	/**
	 * Each call appends, so adding the same object twice holds it twice.
	 */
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
