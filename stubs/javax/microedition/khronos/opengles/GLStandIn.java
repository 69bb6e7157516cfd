// Stand-in for the device's GL, which Robolectric lacks: a GL10 that draws nothing and answers
// zeros (an empty string where a string is asked for).
package javax.microedition.khronos.opengles;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class GLStandIn {

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						Class<?> type = method.getReturnType();
						if (type == String.class) {
							return "";
						} else if (type == boolean.class) {
							return false;
						} else if (type == int.class) {
							return 0;
						} else if (type == float.class) {
							return 0f;
						}
						return null;
					}
				});
	}
}
