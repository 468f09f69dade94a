/*
 * Adapts a Canceller to SubscriptionBase: when the base calls doCancel, the stored Canceller's
 * cancel runs.
 */
package app.subscription;

import base.SubscriptionBase;

public final class CancelableSubscription extends SubscriptionBase {
   public final Canceller canceller;

   public CancelableSubscription(Canceller canceller) {
      super();
      this.canceller = canceller;
   }

   @Override
   public final void doCancel() {
      this.canceller.cancel();
   }
}
