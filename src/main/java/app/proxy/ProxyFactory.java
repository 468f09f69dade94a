/*
 * Builds dynamic proxies from an interface and a handler; DelegatingHandler forwards each proxied
 * call to a ProxyTarget by reflection.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import bridge.ProxyTarget;

public final class ProxyFactory {

	public static <T> T createProxy(Class<T> interfaceType, InvocationHandler handler) {
		// A null handler yields null instead of a proxy, and the proxy is defined in the class
		// loader that loaded ProxyFactory.
		return handler != null
			? interfaceType.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{interfaceType}, handler))
			: null;
	}

	public static final class DelegatingHandler implements InvocationHandler {

		public final ProxyTarget delegate;

		public DelegatingHandler(ProxyTarget delegate) {
			this.delegate = delegate;
		}

		@Override
		public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			ClassLoader classLoader = ProxyTarget.class.getClassLoader();

			try {
				// The declaring class is looked up again by name in ProxyTarget's loader. The
				// method with the same name and parameter types is then invoked on the delegate.
				Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
				return declaringClass
						.getDeclaredMethod(method.getName(), method.getParameterTypes())
						.invoke(delegate, args);
			} catch (InvocationTargetException e) {
				// Unwrapping lets the delegate's own exception reach the proxy's caller.
				throw e.getTargetException();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Reflection failed for method " + method, e);
			}
		}
	}
}
