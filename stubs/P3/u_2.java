// Stand-in for datatransport's minified TransportImpl (the served runtime keeps its own under its real
// name): a transport, with a its transport context.
package P3;

public class u_2 {
    public j_2 a;
}
