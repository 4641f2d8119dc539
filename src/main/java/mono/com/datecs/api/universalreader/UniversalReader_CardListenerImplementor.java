/*
 * Carries card-read events, reported only as a boolean, from the reader API into managed code.
 * Loading the class registers n_onReadCard with signature (Z)V. Constructing an instance of
 * exactly this class activates its managed peer. onReadCard then forwards each flag to that peer.
 */
package mono.com.datecs.api.universalreader;

public class UniversalReader_CardListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.universalreader.UniversalReader.CardListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReadCard:(Z)V:GetOnReadCard_ZHandler:Com.Datecs.Api.Universalreader.UniversalReader/ICardListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Universalreader.UniversalReader+ICardListenerImplementor, ByteThis.Xamarin.Printing.Datecs", UniversalReader_CardListenerImplementor.class, __md_methods);
	}


	public UniversalReader_CardListenerImplementor ()
	{
		super ();
		// A subclass does not reach this activation call.
		if (getClass () == UniversalReader_CardListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Universalreader.UniversalReader+ICardListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onReadCard (boolean p0)
	{
		n_onReadCard (p0);
	}

	private native void n_onReadCard (boolean p0);

	/**
	 * Keeps referenced objects alive on the Java side. The list is allocated on first add and
	 * emptied, not nulled, by a clear.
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
