/*
 * Relays a disconnect callback, which has no arguments, to a managed peer. It does this through a
 * native method listed in the table that the static initializer registers, and the constructor
 * creates the managed counterpart.
 */
package mono.com.datecs.api.linea;

public class LineaPro_ConnectionListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.linea.LineaPro.ConnectionListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDisconnect:()V:GetOnDisconnectHandler:Com.Datecs.Api.Linea.LineaPro/IConnectionListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Linea.LineaPro+IConnectionListenerImplementor, ByteThis.Xamarin.Printing.Datecs", LineaPro_ConnectionListenerImplementor.class, __md_methods);
	}


	public LineaPro_ConnectionListenerImplementor ()
	{
		super ();
		if (getClass () == LineaPro_ConnectionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Linea.LineaPro+IConnectionListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onDisconnect ()
	{
		n_onDisconnect ();
	}

	private native void n_onDisconnect ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// ArrayList keeps duplicates, so adding the same object twice holds two entries until the
		// list is cleared.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// If nothing was ever added, refList is still null and this method does nothing.
		if (refList != null)
			refList.clear ();
	}
}
