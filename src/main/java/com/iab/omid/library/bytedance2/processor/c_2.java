/*
 * Gathers the root views of all session views that pass h.e, drops repeats and orders them by h.c,
 * then hands each root to a visitor. The list is rebuilt on each call to a(), and a(View) returns
 * a state made from four zeros plus e_2.a(), whatever view it is given.
 */
package com.iab.omid.library.bytedance2.processor;

import android.view.View;

import com.iab.omid.library.bytedance2.utils.e_2;
import com.iab.omid.library.bytedance2.utils.h;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class c_2 implements a_2 {
   /**
    * Only passed to the visitor with each root view; this class never calls it.
    */
   private final a_2 a;

   public c_2(a_2 processor) {
      this.a = processor;
   }

   public ArrayList<View> a() {
      ArrayList rootViews = new ArrayList();
      com.iab.omid.library.bytedance2.internal.c_2 registry = com.iab.omid.library.bytedance2.internal.c_2.c();
      if(registry != null) {
         Collection sessions = registry.a();
         // Identity lookup, so roots count as repeats only when they are the same object.
         IdentityHashMap seen = new IdentityHashMap(sessions.size() * 2 + 3);
         Iterator iterator = sessions.iterator();

         while(iterator.hasNext()) {
            View view = ((com.iab.omid.library.bytedance2.adsession.a_2)iterator.next()).c();
            if(view != null && h.e(view)) {
               View rootView = view.getRootView();
               if(rootView != null && !seen.containsKey(rootView)) {
                  seen.put(rootView, rootView);
                  float order = h.c(rootView);
                  int size = rootViews.size();
                  int index;

                  // insert so that the list stays sorted by h.c
                  for(index = size; index > 0 && h.c((View)rootViews.get(index - 1)) > order; --index) {
                     ;
                  }

                  rootViews.add(index, rootView);
               }
            }
         }
      }

      return rootViews;
   }

   @Override
   public JSONObject a(View view) {
      JSONObject state = com.iab.omid.library.bytedance2.utils.c_2.a(0, 0, 0, 0);
      com.iab.omid.library.bytedance2.utils.c_2.a(state, e_2.a());
      return state;
   }

   @Override
   public void a(View view, JSONObject state, a_2.a_3 visitor, boolean flag, boolean childFlag) {
      Iterator iterator = this.a().iterator();

      while(iterator.hasNext()) {
         visitor.a((View)iterator.next(), this.a, state, childFlag);
      }

   }
}
