package app.dom;

import androidx.window.layout.v_2;
import androidx.window.layout.x_2;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.jsoup.nodes.g_2;
import org.jsoup.nodes.h;
import org.jsoup.select.Elements;
import org.jsoup.select.c_2;

public final class ElementCollector implements TreeVisitor, v_2 {
    public final Serializable matches;
    public final Object root;
    public final Object evaluator;

    public ElementCollector(x_2 annotationRetention) {
        this.root = annotationRetention;
        this.matches = new ReentrantLock();
        this.evaluator = new LinkedHashMap();
    }

    public ElementCollector(g_2 document, Elements elements, c_2 evaluator) {
        this.root = document;
        this.matches = elements;
        this.evaluator = evaluator;
    }

    @Override
    public void head(h node, int depth) {
    }

    @Override
    public void tail(h node, int depth) {
        if (node instanceof g_2) {
            g_2 element = (g_2) node;
            if (((c_2) this.evaluator).a((g_2) this.root, element)) {
                ((Elements) this.matches).add(element);
            }
        }
    }
}
