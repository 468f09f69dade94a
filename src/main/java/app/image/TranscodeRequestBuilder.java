/*
 * Glide RequestBuilder subclass that keeps the TranscodeRequestBuilder type through call chains:
 * most overrides call the superclass method and cast its result back. AppRequestManager.a creates
 * these with the four-argument constructor. A few overrides work differently. X, Z and a0 store
 * their argument in the inherited field C and set F without calling the superclass. c, clone and
 * h_3 are rerouted to Q_3 and R_3, and z passes a single size to both arguments of A.
 */
package app.image;

import Q2.b_2;
import Q2.d_2;
import Q2.h;

import S2.k;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import i3.a_2;

public final class TranscodeRequestBuilder<TranscodeType> extends RequestBuilder {
   public TranscodeRequestBuilder() {
      super((Glide)null, (RequestManager)null, (Class)null, (Context)null);
      throw null;
   }

   /**
    * Used by AppRequestManager.a, which passes the manager itself as requestManager.
    */
   public TranscodeRequestBuilder(Glide glide, RequestManager requestManager, Class clazz, Context context) {
      super(glide, requestManager, clazz, context);
   }

   @Override
   public final a_2 A(int width, int height) {
      // The cast throws ClassCastException if the superclass result is not a
      // TranscodeRequestBuilder.
      return (TranscodeRequestBuilder)super.A(width, height);
   }

   @Override
   public final a_2 B(int resourceId) {
      return (TranscodeRequestBuilder)super.B(resourceId);
   }

   @Override
   public final a_2 C(Drawable drawable) {
      return (TranscodeRequestBuilder)super.C(drawable);
   }

   @Override
   public final a_2 D(Priority priority) {
      return (TranscodeRequestBuilder)super.D(priority);
   }

   @Override
   public final a_2 F(d_2 option, Object value) {
      return (TranscodeRequestBuilder)super.F(option, value);
   }

   @Override
   public final a_2 G(b_2 signature) {
      return (TranscodeRequestBuilder)super.G(signature);
   }

   @Override
   public final a_2 H(float sizeMultiplier) {
      return (TranscodeRequestBuilder)super.H(sizeMultiplier);
   }

   @Override
   public final a_2 I() {
      return (TranscodeRequestBuilder)super.I();
   }

   @Override
   public final a_2 J(h transformation) {
      // Sends the argument to the inherited K with true instead of calling super.J.
      return (TranscodeRequestBuilder)K(transformation, true);
   }

   @Override
   public final a_2 N(h[] transformations) {
      return (TranscodeRequestBuilder)super.N(transformations);
   }

   @Override
   public final a_2 O() {
      return (TranscodeRequestBuilder)super.O();
   }

   @Override
   public final RequestBuilder P(i3.d_2 throwable) {
      // The superclass result is dropped and this receiver is returned, so chaining stays on the
      // same builder whatever P returns.
      super.P(throwable);
      return this;
   }

   @Override
   public final RequestBuilder Q_3(a_2 target) {
      return (TranscodeRequestBuilder)super.Q_3(target);
   }

   @Override
   public final RequestBuilder R_3() {
      return (TranscodeRequestBuilder)super.R_3();
   }

   @Override
   public final RequestBuilder V(i3.d_2 target) {
      return (TranscodeRequestBuilder)super.V(target);
   }

   @Override
   public final RequestBuilder W(Bitmap bitmap) {
      return (TranscodeRequestBuilder)super.W(bitmap);
   }

   @Override
   public final RequestBuilder X(Uri image) {
      // X, Z and a0 set the model the same way: the argument goes into C and F becomes true. None
      // of them calls its superclass version, so those versions are bypassed.
      this.C = image;
      this.F = true;
      return this;
   }

   @Override
   public final RequestBuilder Y(Integer image) {
      // Unlike X, Z and a0, Y goes through the superclass.
      return (TranscodeRequestBuilder)super.Y(image);
   }

   @Override
   public final RequestBuilder Z(Object transcodeClass) {
      this.C = transcodeClass;
      this.F = true;
      return this;
   }

   @Override
   public final RequestBuilder a0(String imageBytes) {
      this.C = imageBytes;
      this.F = true;
      return this;
   }

   @Override
   public final a_2 c(a_2 options) {
      // c is routed to Q_3 rather than super.c, so both names share one path.
      return (TranscodeRequestBuilder)super.Q_3(options);
   }

   @Override
   public final Object clone() {
      // clone and h_3 both go through R_3, the same method that the R_3 override delegates to.
      return (TranscodeRequestBuilder)super.R_3();
   }

   @Override
   public final RequestBuilder d0() {
      // As with P, the superclass result is ignored and this builder is returned.
      super.d0();
      return this;
   }

   @Override
   public final a_2 e() {
      return (TranscodeRequestBuilder)super.e();
   }

   @Override
   public final a_2 f() {
      return (TranscodeRequestBuilder)super.f();
   }

   @Override
   public final a_2 h_3() {
      return (TranscodeRequestBuilder)super.R_3();
   }

   @Override
   public final a_2 i(Class clazz) {
      return (TranscodeRequestBuilder)super.i(clazz);
   }

   @Override
   public final a_2 k(k strategy) {
      return (TranscodeRequestBuilder)super.k(strategy);
   }

   @Override
   public final a_2 m(DownsampleStrategy strategy) {
      return (TranscodeRequestBuilder)super.m(strategy);
   }

   @Override
   public final a_2 n(int sizeMultiplier) {
      return (TranscodeRequestBuilder)super.n(sizeMultiplier);
   }

   @Override
   public final a_2 o(Drawable errorPlaceholder) {
      return (TranscodeRequestBuilder)super.o(errorPlaceholder);
   }

   @Override
   public final a_2 p(int resourceId) {
      return (TranscodeRequestBuilder)super.p(resourceId);
   }

   @Override
   public final a_2 r(Drawable fallbackDrawable) {
      return (TranscodeRequestBuilder)super.r(fallbackDrawable);
   }

   @Override
   public final a_2 v() {
      return (TranscodeRequestBuilder)super.v();
   }

   @Override
   public final a_2 w() {
      return (TranscodeRequestBuilder)super.w();
   }

   @Override
   public final a_2 x() {
      return (TranscodeRequestBuilder)super.x();
   }

   @Override
   public final a_2 z(int size) {
      // One size becomes a square: z(200) calls A(200, 200). The call goes to the superclass A,
      // not to this class's override.
      return (TranscodeRequestBuilder)super.A(size, size);
   }

}
