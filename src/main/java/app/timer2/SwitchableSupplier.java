/*
 * A single Function0 whose invoke result depends on id, casting its two stored objects to the
 * types that branch needs. TickScheduler uses id 0 as the lazy initializer for its tick task.
 */
package app.timer2;

import com.inmobi.media.Rn;
import app.function2.Function0;
import app.ui.helpers.ProviderFactory;
import org.xmlpull.v1.XmlPullParser;

public final class SwitchableSupplier implements Function0 {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the branch chosen by id: a ProviderFactory and a TickScheduler
     * for 0, or an XmlPullParser and an Rn otherwise. A mismatch fails with ClassCastException
     * when invoke runs.
     */
    public SwitchableSupplier(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }
    // Case 0 builds the periodic tick task; any other id delegates to the XML parser helper.
    @Override final
    public Object invoke() {
        switch (this.id) {
            case 0: {

                ProviderFactory actionLambda = (ProviderFactory)first;
                TickScheduler scheduler = (TickScheduler)second;

                // Each invoke builds a new PeriodicTask; wrapped in a Lazy, this runs only on the
                // first getValue.
                return new PeriodicTask(actionLambda, scheduler);
            }
            default: {
                return Rn.e((XmlPullParser)first, (Rn)second);
            }
        }
    }
}
