/*
 * Wraps subclass content in a translucent outer binding whose background has rounded top corners.
 * onCreateView inflates the outer binding by reflection through ViewBindingDelegate.
 * createContentView then inflates the content binding registered by bindContent and ties it to the
 * view lifecycle. Subclasses must call bindContent, typically as a property delegate, before
 * onCreateView runs, or createContentView throws. onViewCreated runs the base setup and then
 * replaces the root background with a drawable colored from a theme attribute.
 */
package dev.android.player.app.business.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.AppContextHolder
import bindings.InflateMethodCache
import app.model2.ViewBindingDelegate
import com.google.android.play.core.appupdate.d_2
import dev.android.player.app.business.dialog.databinding.DialogBaseBottomTranslucentBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder
import style.ThemeAttributes
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty

abstract class BindingBottomSheet: BaseBottomSheetDialog() {

    /**
     * Holds the outer binding; its bindingProperty caches the instance and observes the view
     * lifecycle.
     */
    private val viewBindingDelegate: ViewBindingDelegate<DialogBaseBottomTranslucentBinding> = ViewBindingDelegate(
        this
    )
    /**
     * Set by the most recent bindContent call, so only one content binding is tracked.
     */
    private var bindingHolder: ContentBindingHolder<*>? = null

    // 外层半透明容器的 binding，首次访问时按视图生命周期创建
    private val translucentBinding: DialogBaseBottomTranslucentBinding
        get() {
            val bindingProperty = viewBindingDelegate.bindingProperty
            var value = bindingProperty._binding
            // When no binding is cached, it registers the property as a lifecycle observer and
            // creates one through bindingFactory; if the lifecycle is already DESTROYED it throws
            // instead.
            if (value == null) {
                val lifecycle = (bindingProperty.bindingCallback.invoke() as LifecycleOwner).lifecycle
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException(StringDecoder.decode("", "") + this::translucentBinding.name)
                }
                lifecycle.addObserver(bindingProperty)
                bindingProperty.lifecycle = lifecycle
                value = bindingProperty.bindingFactory.invoke() as DialogBaseBottomTranslucentBinding
                bindingProperty._binding = value
            }
            return value as DialogBaseBottomTranslucentBinding
        }
    
    open fun getBackgroundColor(): Int {
        val typedValue = ThemeAttributes.resolve(
            ThemeManager.getCurrentTheme(),
            AppContextHolder.context.resources.newTheme(),
            true,
            2130968908,
            true
        )
        // A resolved value of 0 becomes TRANSPARENT, which onViewCreated treats as leaving the
        // drawable without a fill.
        return if (typedValue.data != 0) {
            typedValue.data
        } else {
            Color.TRANSPARENT
        }
    }
    
    fun <VB: ViewBinding> bindContent(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB): ReadOnlyProperty<BindingBottomSheet, VB> {
        // Returning the holder as the delegate means a subclass declaring val b by
        // bindContent(X::inflate) registers it at construction, before onCreateView.
        return ContentBindingHolder(this, inflate).also { bindingHolder = it }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 通过反射调用 binding 类的 inflate 方法，方法对象按类缓存
        val delegate = viewBindingDelegate
        val bindingClass = delegate.bindingClass
        // The inflate Method is cached per binding class in InflateMethodCache, so getMethod runs
        // once per class.
        var inflateMethod = InflateMethodCache.methods[bindingClass]
        if (inflateMethod == null) {
            inflateMethod = bindingClass.getMethod(
                StringDecoder.decode("", ""),
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            InflateMethodCache.methods[bindingClass] = inflateMethod
        }
        // The receiver is null because the method is static; attachToParent is false, since the
        // fragment attaches the root itself.
        val inflated = (inflateMethod as Method).invoke(null, inflater, container, false)
        delegate.binding = inflated as DialogBaseBottomTranslucentBinding

        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // translucentBinding returns the binding stored in the delegate just above, so no second
        // inflation happens here.
        translucentBinding.container.addView(createContentView(inflater, container), params)
        return translucentBinding.root
    }
    
    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        @Suppress("UNCHECKED_CAST")
        val holder = (bindingHolder ?: throw IllegalStateException(StringDecoder.decode("", ""))) as ContentBindingHolder<ViewBinding>
        // The content is inflated against the fragment's container and is attached only by addView
        // in onCreateView.
        val contentBinding = holder.inflater(inflater, container, false)
        holder.binding = contentBinding
        val lifecycleOwner = holder.owner.viewLifecycleOwner
        lifecycleOwner.lifecycle
        val registry = lifecycleOwner.lifecycle
        // Observing the view lifecycle lets the holder drop its binding in onDestroy.
        registry.addObserver(holder)
        holder.lifecycle = registry
        return contentBinding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val drawable = GradientDrawable().apply {
            val bgColor = getBackgroundColor()
            if (bgColor != Color.TRANSPARENT) {
                setColor(bgColor)
            }
            // Only the top-left and top-right radius pairs are set, so the two bottom corners stay
            // square.
            cornerRadii = floatArrayOf(
                d_2.q(20f), d_2.q(20f),
                d_2.q(20f), d_2.q(20f),
                0f, 0f, 0f, 0f
            )
        }
        // Set after super, which replaces any background the layout declared.
        view.background = drawable
    }
    
}
