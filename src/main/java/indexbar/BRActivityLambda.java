package indexbar;

/** Told the adapter position that the index bar scrolled its list to. */
public interface BRActivityLambda {
    void g(int position);
}
