/*
 * Handles an activity result as a two-argument function. On result code -1 (Activity.RESULT_OK) it
 * publishes the returned Intent's data Uri to the subject when present, then calls the callback
 * with 1. Any other code does nothing.
 */
package app.lyrics;

import app.click.UiCallback;
import app.core.UnitObject;
import app.function2.Function2;
import io.reactivex.rxjava3.subjects.Subject;

import android.content.Intent;
import android.net.Uri;

import strings.StringDecoder;

public final class ActivityResultHandler implements Function2 {
   public final Subject dataSubject;
   public final UiCallback resultCallback;

   public ActivityResultHandler(UiCallback resultCallback, Subject dataSubject) {
      this.resultCallback = resultCallback;
      this.dataSubject = dataSubject;
   }

   @Override
   public final Object invoke(Object resultCode, Object result) {
      // A null result code fails here on unboxing.
      int code = (Integer)resultCode;
      Uri data;
      if (code == -1) {
         data = result != null ? ((Intent)result).getData() : null;
         if (data != null) {
            Subject fileSubject = this.dataSubject;
            fileSubject.onNext(data);
            StringDecoder.decode("", "");
            data.toString();
         }

         // Reached for every -1 result, even when no Uri was found.
         Integer okResult = 1;
         this.resultCallback.invoke(okResult);
      }

      return UnitObject.INSTANCE;
   }
}
