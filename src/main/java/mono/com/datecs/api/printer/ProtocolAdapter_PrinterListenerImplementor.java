/*
 * Forwards three printer status callbacks (battery, paper and thermal head) to a single managed
 * peer, each callback carrying one boolean. All three share one method table registered at class
 * load. Each public callback has its own private native method and a matching table line. The
 * constructor activates the managed object, and refList holds strong references until they are
 * cleared.
 */
package mono.com.datecs.api.printer;

public class ProtocolAdapter_PrinterListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.datecs.api.printer.ProtocolAdapter.PrinterListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The three entries share one invoker type and each ends with a newline; the trailing
		// empty string only closes the concatenation.
		__md_methods = 
			"n_onBatteryStateChanged:(Z)V:GetOnBatteryStateChanged_ZHandler:Com.Datecs.Api.Printer.ProtocolAdapter/IPrinterListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"n_onPaperStateChanged:(Z)V:GetOnPaperStateChanged_ZHandler:Com.Datecs.Api.Printer.ProtocolAdapter/IPrinterListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"n_onThermalHeadStateChanged:(Z)V:GetOnThermalHeadStateChanged_ZHandler:Com.Datecs.Api.Printer.ProtocolAdapter/IPrinterListenerInvoker, ByteThis.Xamarin.Printing.Datecs\n" +
			"";
		mono.android.Runtime.register ("Com.Datecs.Api.Printer.ProtocolAdapter+IPrinterListenerImplementor, ByteThis.Xamarin.Printing.Datecs", ProtocolAdapter_PrinterListenerImplementor.class, __md_methods);
	}


	public ProtocolAdapter_PrinterListenerImplementor ()
	{
		super ();
		if (getClass () == ProtocolAdapter_PrinterListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Datecs.Api.Printer.ProtocolAdapter+IPrinterListenerImplementor, ByteThis.Xamarin.Printing.Datecs", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Each public callback only delegates and never inspects the boolean on the Java side.
	 */
	public void onBatteryStateChanged (boolean p0)
	{
		n_onBatteryStateChanged (p0);
	}

	private native void n_onBatteryStateChanged (boolean p0);


	public void onPaperStateChanged (boolean p0)
	{
		n_onPaperStateChanged (p0);
	}

	private native void n_onPaperStateChanged (boolean p0);


	public void onThermalHeadStateChanged (boolean p0)
	{
		n_onThermalHeadStateChanged (p0);
	}

	private native void n_onThermalHeadStateChanged (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first add, so a peer that never receives a reference never
		// creates one.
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
