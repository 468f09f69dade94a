/*
 * Runnable holding one relationship-validation result: the relation code, the origin Uri, the
 * outcome flag and the extras. When run, it passes all four in that order to the owning stub's
 * CustomTabsCallback.onRelationshipValidationResult.
 */
package app.async;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipTask implements Runnable {
	public final CustomTabsCallbackStub owner;
	public final int relationship;
	public final Uri uri;
	public final boolean validated;
	public final Bundle extras;

	public RelationshipTask(CustomTabsCallbackStub owner, int relationship, Uri uri, boolean validated, Bundle extras) {
		super();
		this.owner = owner;
		this.relationship = relationship;
		this.uri = uri;
		this.validated = validated;
		this.extras = extras;
	}

	@Override
        public final void run() {
                owner.callback.onRelationshipValidationResult(this.relationship, this.uri, this.validated, this.extras);
        }

}
