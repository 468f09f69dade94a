// Stand-in for a minified class of Google's datatransport runtime (c_2): a part of the event store
// whose g() gives the value that the app's copied component provider hands out.
package W3;

public abstract class c_2 {
    public abstract Object g();
}
