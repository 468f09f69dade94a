package p6;

import java.util.ArrayList;
import java.util.List;

/**
 * The minified name of Firebase's optional component proxy: a is the listener it hands events to,
 * b the deferred value it stands for (s6.c_2 while not there yet), c the handlers that wait for it.
 */
public final class a_2 {
    public X3.a_2.a_3 a;
    public s6.b_2 b = new s6.c_2();
    public final List<s6.a_2> c = new ArrayList<>();
}
