/*
 * Stand-in for the Xamarin.Android runtime's TypeManager, a host that no registry serves. Activate
 * keeps each peer under the .NET type name that it activates; no .NET object is created here.
 */
package mono.android;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public final class TypeManager {
	private static final Map<Object, String> activated = Collections.synchronizedMap (new IdentityHashMap<> ());

	private TypeManager () {
	}

	public static void Activate (String typeName, String signature, Object instance, Object[] parameters)
	{
		activated.put (instance, typeName);
	}

	public static String getActivatedType (Object instance)
	{
		return activated.get (instance);
	}
}
