/*
 * Notifies managed code when the reader connection drops. Class loading registers n_onDisconnect,
 * whose signature ()V takes no arguments. Each instance of exactly this class is activated against
 * its managed peer, so onDisconnect can forward the event with no data.
 */
package mono.com.datecs.api.universalreader;

public class UniversalReader_ConnectionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.universalreader.UniversalReader.ConnectionListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDisconnect:()V:GetOnDisconnectHandler:Com.Datecs.Api.Universalreader.UniversalReader/IConnectionListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Universalreader.UniversalReader+IConnectionListenerImplementor, ByteThis.Xamarin.Printing.Datecs", UniversalReader_ConnectionListenerImplementor.class, __md_methods);
	}


	public UniversalReader_ConnectionListenerImplementor ()
	{
		super ();
		// The class comparison limits activation to direct instances of this type.
		if (getClass () == UniversalReader_ConnectionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Universalreader.UniversalReader+IConnectionListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onDisconnect ()
	{
		n_onDisconnect ();
	}

	private native void n_onDisconnect ();

	/**
	 * The list is null until the first add. It holds objects so they stay reachable, and
	 * duplicates are kept.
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
		// The null check makes a clear before any add a no-op.
		if (refList != null)
			refList.clear ();
	}
}
