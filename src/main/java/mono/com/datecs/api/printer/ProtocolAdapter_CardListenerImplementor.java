/*
 * Relays card-read events to a managed peer, each with a single boolean flag. The flag is passed
 * through unchanged, so its meaning is decided by the managed handler. Registration in the static
 * block comes first, then activation in the constructor binds this instance to its managed object.
 */
package mono.com.datecs.api.printer;

public class ProtocolAdapter_CardListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.printer.ProtocolAdapter.CardListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The (Z)V signature means one boolean argument and a void return, and the handler getter
		// named beside it is listed under that signature.
		__md_methods = 
			"n_onReadCard:(Z)V:GetOnReadCard_ZHandler:Com.Datecs.Api.Printer.ProtocolAdapter/ICardListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Printer.ProtocolAdapter+ICardListenerImplementor, ByteThis.Xamarin.Printing.Datecs", ProtocolAdapter_CardListenerImplementor.class, __md_methods);
	}


	public ProtocolAdapter_CardListenerImplementor ()
	{
		super ();
		if (getClass () == ProtocolAdapter_CardListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Printer.ProtocolAdapter+ICardListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onReadCard (boolean p0)
	{
		n_onReadCard (p0);
	}

	private native void n_onReadCard (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// These objects are held strongly, so they cannot be collected while this peer is
		// reachable, until the list is cleared.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
