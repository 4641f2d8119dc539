/*
 * Forwards button state changes to a managed peer. Each change carries an int and a boolean, as
 * the (IZ)V signature shows. The static block registers the class before any native call can be
 * bound, the constructor activates the managed object, and the add and clear pair holds or drops
 * strong references.
 */
package mono.com.datecs.api.linea;

public class LineaPro_ButtonListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.linea.LineaPro.ButtonListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onButtonStateChanged:(IZ)V:GetOnButtonStateChanged_IZHandler:Com.Datecs.Api.Linea.LineaPro/IButtonListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Linea.LineaPro+IButtonListenerImplementor, ByteThis.Xamarin.Printing.Datecs", LineaPro_ButtonListenerImplementor.class, __md_methods);
	}


	public LineaPro_ButtonListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class; when a subclass is
		// constructed, this check is false and activation does not happen here.
		if (getClass () == LineaPro_ButtonListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Linea.LineaPro+IButtonListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onButtonStateChanged (int p0, boolean p1)
	{
		n_onButtonStateChanged (p0, p1);
	}

	private native void n_onButtonStateChanged (int p0, boolean p1);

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
