/*
 * Stand-in for the Xamarin.Android runtime's IGCUserPeer, which no registry serves: the interface
 * of a Java peer whose references the .NET garbage collector manages.
 */
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
