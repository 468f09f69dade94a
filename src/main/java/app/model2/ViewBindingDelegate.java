/*
 * Property delegate that pairs a binding class with a ViewBindingProperty. That property is built
 * from a binder thunk that captures this delegate and a cleanup supplier that captures the bottom
 * sheet.
 */
package app.model2;

import dev.android.player.app.business.dialog.BindingBottomSheet;
import dev.android.player.app.business.dialog.databinding.DialogBaseBottomTranslucentBinding;
import dev.android.player.framework.base.ViewBindingProperty;

import androidx.viewbinding.ViewBinding;
import app.delegate.PropertyGetter;
import app.dispatch8.ProviderThunk;
import app.reflect.ValueDescriptor;
import app.ui.clicks.ValueSupplier;
import strings.StringDecoder;

public final class ViewBindingDelegate<VB extends ViewBinding> implements PropertyGetter {
    public final Class<VB> bindingClass;
    public VB binding;
    public final ViewBindingProperty<VB> bindingProperty;

    public ViewBindingDelegate(BindingBottomSheet bindingBottomSheet) {
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        // The class is fixed to DialogBaseBottomTranslucentBinding whatever VB is, so the
        // unchecked cast holds only when VB is that type.
        this.bindingClass = (Class<VB>) (Class) DialogBaseBottomTranslucentBinding.class;
        var binder = new ProviderThunk(this, 11);
        var cleaner = new ValueSupplier(bindingBottomSheet, 14);
        // ViewBindingProperty receives the thunk first and the sheet-based supplier second, and it
        // is the only place either is kept.
        this.bindingProperty = new ViewBindingProperty<>(binder, cleaner);
    }

    @Override
    public final Object getValue(Object obj, ValueDescriptor valueDescriptor) {
        throw null;
    }
}
