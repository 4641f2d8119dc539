/*
 * Relays button state changes from the reader API to managed code. The registration string maps
 * the capitalised OnButtonStateChanged, with signature (Z)V, to its native counterpart. The
 * constructor activates the managed peer that receives the single boolean. Objects handed to
 * monodroidAddReference stay referenced from Java until monodroidClearReferences runs.
 */
package mono.com.datecs.api.universalreader;

public class UniversalReader_ButtonListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.universalreader.UniversalReader.ButtonListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_OnButtonStateChanged:(Z)V:GetOnButtonStateChanged_ZHandler:Com.Datecs.Api.Universalreader.UniversalReader/IButtonListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Universalreader.UniversalReader+IButtonListenerImplementor, ByteThis.Xamarin.Printing.Datecs", UniversalReader_ButtonListenerImplementor.class, __md_methods);
	}


	public UniversalReader_ButtonListenerImplementor ()
	{
		super ();
		// Only an object of exactly this class is activated here.
		if (getClass () == UniversalReader_ButtonListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Universalreader.UniversalReader+IButtonListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The boolean arrives from the reader and is passed on without any check or change.
	 */
	public void OnButtonStateChanged (boolean p0)
	{
		n_OnButtonStateChanged (p0);
	}

	private native void n_OnButtonStateChanged (boolean p0);

	/**
	 * This list is created lazily, so it is null until an object is first added.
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
