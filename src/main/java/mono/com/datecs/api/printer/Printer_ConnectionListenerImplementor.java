/*
 * Sends the printer connection listener's disconnect event to a managed peer. onDisconnect calls a
 * native method whose binding comes from the method table registered when the class loads, and the
 * constructor activates the managed implementor.
 */
package mono.com.datecs.api.printer;

public class Printer_ConnectionListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.printer.Printer.ConnectionListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDisconnect:()V:GetOnDisconnectHandler:Com.Datecs.Api.Printer.Printer/IConnectionListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		// This call pairs the Java class with the managed implementor type named in the first
		// string, so the native methods declared below can be bound to their handlers.
		mono.android.Runtime.register ("Com.Datecs.Api.Printer.Printer+IConnectionListenerImplementor, ByteThis.Xamarin.Printing.Datecs", Printer_ConnectionListenerImplementor.class, __md_methods);
	}


	public Printer_ConnectionListenerImplementor ()
	{
		super ();
		if (getClass () == Printer_ConnectionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Printer.Printer+IConnectionListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	public void onDisconnect ()
	{
		n_onDisconnect ();
	}

	private native void n_onDisconnect ();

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
