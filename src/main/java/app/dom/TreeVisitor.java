package app.dom;

import org.jsoup.nodes.h;

public interface TreeVisitor {
    void head(h node, int depth);

    void tail(h node, int depth);
}
