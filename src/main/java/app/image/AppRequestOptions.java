/*
 * Glide options subclass of e_2 whose overridden setters call the superclass and cast the result
 * back to AppRequestOptions, so chained calls keep the subclass type. AppRequestManager.v turns
 * plain e_2 options into this type through applyOptions. Two setters work differently: J goes
 * through the inherited K with true, and u sets the inherited flag t itself without delegating.
 */
package app.image;

import Q2.b_2;
import Q2.d_2;
import Q2.h;

import S2.k;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import i3.a_2;
import i3.e_2;

public final class AppRequestOptions extends e_2 {
   public final AppRequestOptions applyOptions(e_2 options) {
      // Merges the given options through the inherited c, the same call the c override makes. A
      // superclass c that returned another type would throw ClassCastException here.
      return (AppRequestOptions)super.c(options);
   }

   @Override
   public final a_2 A(int size, int maxSize) {
      // As in every delegating setter below, the cast requires the superclass result to be an
      // AppRequestOptions, or ClassCastException is thrown.
      return (AppRequestOptions)super.A(size, maxSize);
   }

   @Override
   public final a_2 B(int resourceId) {
      return (AppRequestOptions)super.B(resourceId);
   }

   @Override
   public final a_2 C(Drawable drawable) {
      return (AppRequestOptions)super.C(drawable);
   }

   @Override
   public final a_2 D(Priority priority) {
      return (AppRequestOptions)super.D(priority);
   }

   @Override
   public final a_2 F(d_2 option, Object value) {
      return (AppRequestOptions)super.F(option, value);
   }

   @Override
   public final a_2 G(b_2 signature) {
      return (AppRequestOptions)super.G(signature);
   }

   @Override
   public final a_2 H(float sizeMultiplier) {
      return (AppRequestOptions)super.H(sizeMultiplier);
   }

   @Override
   public final a_2 I() {
      return (AppRequestOptions)super.I();
   }

   @Override
   public final a_2 J(h listener) {
      // Does not call super.J. It hands the argument to the inherited K with true as the second
      // argument.
      return (AppRequestOptions)K(listener, true);
   }

   @Override
   @SafeVarargs
   public final a_2 N(h... vararg) {
      throw null;
   }

   @Override
   public final a_2 O() {
      return (AppRequestOptions)super.O();
   }

   @Override
   public final a_2 c(a_2 options) {
      return (AppRequestOptions)super.c(options);
   }

   @Override
   public final Object clone() {
      // clone is served by the inherited h_3 rather than Object.clone, so clone and h_3 follow the
      // same path.
      return (AppRequestOptions)super.h_3();
   }

   @Override
   public final a_2 d() {
      return (AppRequestOptions)super.d();
   }

   @Override
   public final a_2 h_3() {
      return (AppRequestOptions)super.h_3();
   }

   @Override
   public final a_2 i(Class clazz) {
      return (AppRequestOptions)super.i(clazz);
   }

   @Override
   public final a_2 j() {
      return (AppRequestOptions)super.j();
   }

   @Override
   public final a_2 k(k strategy) {
      return (AppRequestOptions)super.k(strategy);
   }

   @Override
   public final a_2 l() {
      return (AppRequestOptions)super.l();
   }

   @Override
   public final a_2 m(DownsampleStrategy strategy) {
      return (AppRequestOptions)super.m(strategy);
   }

   @Override
   public final a_2 n(int sizeMultiplier) {
      return (AppRequestOptions)super.n(sizeMultiplier);
   }

   @Override
   public final a_2 o(Drawable errorPlaceholder) {
      return (AppRequestOptions)super.o(errorPlaceholder);
   }

   @Override
   public final a_2 p(int resourceId) {
      return (AppRequestOptions)super.p(resourceId);
   }

   @Override
   public final a_2 r(Drawable errorPlaceholder) {
      return (AppRequestOptions)super.r(errorPlaceholder);
   }

   @Override
   public final a_2 s(DecodeFormat format) {
      return (AppRequestOptions)super.s(format);
   }

   @Override
   public final a_2 u() {
      // Unlike its neighbours, u skips the superclass, sets t itself and returns this same
      // instance, so the chain continues on the receiver.
      this.t = true;
      return this;
   }

   @Override
   public final a_2 v() {
      return (AppRequestOptions)super.v();
   }

   @Override
   public final a_2 w() {
      return (AppRequestOptions)super.w();
   }

   @Override
   public final a_2 x() {
      return (AppRequestOptions)super.x();
   }

   @Override
   public final a_2 z(int size) {
      return (AppRequestOptions)super.z(size);
   }

}
