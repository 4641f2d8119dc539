/*
 * Routes barcode-read callbacks from a Java listener interface to a managed peer object. The
 * static block registers this class and its native method table with the mono runtime, and the
 * constructor activates the matching managed object. onReadBarcode then passes each Barcode
 * straight to its native counterpart. refList keeps added objects strongly reachable for as long
 * as this peer is reachable.
 */
package mono.com.datecs.api.linea;

public class LineaPro_BarcodeListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.linea.LineaPro.BarcodeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature, a handler getter and an
		// invoker type, and ends with a newline; this one describes a void method that takes a
		// Barcode.
		__md_methods = 
			"n_onReadBarcode:(Lcom/datecs/api/barcode/Barcode;)V:GetOnReadBarcode_Lcom_datecs_api_barcode_Barcode_Handler:Com.Datecs.Api.Linea.LineaPro/IBarcodeListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Linea.LineaPro+IBarcodeListenerImplementor, ByteThis.Xamarin.Printing.Datecs", LineaPro_BarcodeListenerImplementor.class, __md_methods);
	}


	public LineaPro_BarcodeListenerImplementor ()
	{
		super ();
		if (getClass () == LineaPro_BarcodeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Linea.LineaPro+IBarcodeListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onReadBarcode (com.datecs.api.barcode.Barcode p0)
	{
		n_onReadBarcode (p0);
	}

	private native void n_onReadBarcode (com.datecs.api.barcode.Barcode p0);

	private java.util.ArrayList refList;
	/**
	 * The list is created only on first use, so a peer that never receives a reference never
	 * allocates one.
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
