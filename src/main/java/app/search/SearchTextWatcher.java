/*
 * Turns each edit of the search field into a query on the shared relay. The before-change and
 * on-change hooks are left empty.
 */
package app.search;

import app.collections2.StringUtils2;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        CharSequence widgetValue;
        // A null editable and a null trim result both become the empty string, so this method
        // never sends null to the relay.
        if (editable == null || (widgetValue = StringUtils2.trim(editable)) == null) {
            widgetValue = "";
        }
        SearchQueryHolder.queryRelay.onNext(widgetValue.toString());
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
