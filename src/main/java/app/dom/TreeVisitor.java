/*
 * Callbacks for a tree walk, each given a node and its depth.
 */
package app.dom;

import org.jsoup.nodes.Node;

public interface TreeVisitor {
    void head(Node node, int depth);

    void tail(Node node, int depth);
}
