/*
 * Glide request manager whose overridden builder methods yield TranscodeRequestBuilder instances.
 * a constructs one directly, and the other builder methods call the superclass and cast the
 * result. v makes sure the superclass only receives AppRequestOptions.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import f3.d_2;
import f3.i_2;

import i3.e_2;

public final class AppRequestManager extends RequestManager {
   public AppRequestManager(Glide glide, d_2 lifecycle, i_2 requestManagerTreeNode, Context context) {
      super(glide, lifecycle, requestManagerTreeNode, context);
   }

   @Override
   public final RequestBuilder a(Class resourceClass) {
      // Passes the inherited fields a and b in the Glide and Context positions of
      // TranscodeRequestBuilder's constructor, with this manager as the RequestManager.
      return new TranscodeRequestBuilder(this.a, this, resourceClass, this.b);
   }

   @Override
   public final RequestBuilder h() {
      // This cast, like the others here, throws ClassCastException if the superclass returns any
      // other builder type.
      return (TranscodeRequestBuilder)super.h();
   }

   @Override
   public final RequestBuilder i() {
      // Calls the override a above, not the superclass version, so the Drawable builder is built
      // there.
      return (TranscodeRequestBuilder)this.a(Drawable.class);
   }

   @Override
   public final RequestBuilder l(Object model) {
      return (TranscodeRequestBuilder)super.l(model);
   }

   @Override
   public final RequestBuilder n() {
      return (TranscodeRequestBuilder)super.n();
   }

   @Override
   public final RequestBuilder o(Bitmap model) {
      return (TranscodeRequestBuilder)super.o(model);
   }

   @Override
   public final RequestBuilder p(Uri model) {
      return (TranscodeRequestBuilder)super.p(model);
   }

   @Override
   public final RequestBuilder q(Integer model) {
      return (TranscodeRequestBuilder)super.q(model);
   }

   @Override
   public final RequestBuilder r(Object model) {
      return (TranscodeRequestBuilder)super.r(model);
   }

   @Override
   public final RequestBuilder s(String model) {
      return (TranscodeRequestBuilder)super.s(model);
   }

   @Override
   public final void v(e_2 options) {
      // Options already of the subclass pass through unchanged; any other e_2 is applied onto a
      // fresh AppRequestOptions through applyOptions first.
      if (options instanceof AppRequestOptions) {
         super.v(options);
      } else {
         super.v((new AppRequestOptions()).applyOptions(options));
      }
   }
}
