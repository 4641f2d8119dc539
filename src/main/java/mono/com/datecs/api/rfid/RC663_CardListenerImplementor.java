/*
 * Passes RFID card-detection callbacks from Java into managed code. The static block registers
 * n_onCardDetect with the managed runtime when the class loads. The constructor ties each new
 * instance to its managed peer, and onCardDetect hands every detected card to that peer unchanged.
 */
package mono.com.datecs.api.rfid;

public class RC663_CardListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.rfid.RC663.CardListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCardDetect:(Lcom/datecs/api/rfid/ContactlessCard;)V:GetOnCardDetect_Lcom_datecs_api_rfid_ContactlessCard_Handler:Com.Datecs.Api.Rfid.RC663/ICardListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Rfid.RC663+ICardListenerImplementor, ByteThis.Xamarin.Printing.Datecs", RC663_CardListenerImplementor.class, __md_methods);
	}


	public RC663_CardListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class, not a subclass.
		if (getClass () == RC663_CardListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Rfid.RC663+ICardListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onCardDetect (com.datecs.api.rfid.ContactlessCard p0)
	{
		n_onCardDetect (p0);
	}

	private native void n_onCardDetect (com.datecs.api.rfid.ContactlessCard p0);

	/**
	 * Keeps added objects reachable for the Java garbage collector until cleared. It stays null
	 * until the first add.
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
