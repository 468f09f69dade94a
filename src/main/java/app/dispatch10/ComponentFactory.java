/*
 * Builds one of two objects on demand, chosen by the type code given at construction. The two
 * untyped fields carry that case's inputs, so the caller must pass objects of the types that case
 * casts to, or invoke throws ClassCastException.
 */
package app.dispatch10;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.function2.Function0;

import com.inmobi.media.Rn;

import musicplayer.musicapp.playmusic.mp3player.view.FeaturedComponentView;

import org.xmlpull.v1.XmlPullParser;

public final class ComponentFactory implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    public ComponentFactory(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Context context = (Context) this.first;
                FeaturedComponentView featuredComponentView = (FeaturedComponentView) this.second;
                // Type 0 makes a horizontal (orientation 0), non-reversed grid. Its span count is
                // read from the view when invoke runs, not when the factory is built.
                return new GridLayoutManager(context, featuredComponentView.spanCount, 0, false);
            default:
                // Every type other than 0 ends here and passes the parser and the second object
                // straight to Rn.a.
                return Rn.a((XmlPullParser) this.first, (Rn) this.second);
        }
    }
}
