// Stand-in for a minified internal of the Play Core libraries: a logger under a tag. It logs
// nothing of its own.
package z5;

public final class n_2 {
    public final String tag;

    public n_2(String tag) {
        this.tag = tag;
    }
}
