/*
 * Stand-in for the Xamarin.Android runtime's Runtime, a host that no registry serves. register
 * keeps, for each .NET type name, the Java class and its method table. Binding each n_ native to
 * its .NET handler is the host's work and is not rebuilt.
 */
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
	private static final Map<String, Class<?>> classes = new ConcurrentHashMap<> ();
	private static final Map<String, String> methods = new ConcurrentHashMap<> ();

	private Runtime () {
	}

	public static void register (String managedType, Class<?> javaClass, String methodTable)
	{
		classes.put (managedType, javaClass);
		methods.put (managedType, methodTable);
	}

	public static Class<?> getRegisteredClass (String managedType)
	{
		return classes.get (managedType);
	}

	public static String getRegisteredMethods (String managedType)
	{
		return methods.get (managedType);
	}
}
