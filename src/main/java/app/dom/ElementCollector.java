/*
 * Collects jsoup elements that match an evaluator against a root element during a tree walk: head
 * adds each matching element to the list, and tail does nothing. The three fields are typed
 * loosely, so whichever constructor runs decides what they hold.
 */
package app.dom;

import androidx.window.layout.v_2;
import androidx.window.layout.x_2;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

public final class ElementCollector implements TreeVisitor, v_2 {
    public final Serializable matches;
    public final Object root;
    public final Object evaluator;

    public ElementCollector(x_2 annotationRetention) {
        this.root = annotationRetention;
        this.matches = new ReentrantLock();
        this.evaluator = new LinkedHashMap();
    }

    public ElementCollector(Element document, Elements elements, Evaluator evaluator) {
        this.root = document;
        this.matches = elements;
        this.evaluator = evaluator;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof Element) {
            Element element = (Element) node;
            // These casts assume the three-argument constructor filled the fields with a root
            // Element, an Elements list and an Evaluator.
            if (((Evaluator) this.evaluator).matches((Element) this.root, element)) {
                ((Elements) this.matches).add(element);
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
    }
}
