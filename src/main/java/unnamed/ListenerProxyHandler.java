/*
 * Invocation handler for a dynamic proxy used as a listener. It answers toString, equals and
 * hashCode with fixed values, and returns null for every other call, including
 * onEventReceiveFromClient.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ListenerProxyHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name != null) {
            // Switches on the name's hashCode and then confirms with equals, as a string switch
            // does. A different name with a colliding hash breaks out of the switch and returns
            // null.
            switch (name.hashCode()) {
                case -1776922004:
                    if (name.equals("toString")) {
                        return "listener";
                    }
                    break;
                case -1295482945:
                    if (name.equals("equals")) {
                        // equals reports false even when the proxy is compared with itself, and
                        // hashCode is 0 for every proxy.
                        return Boolean.FALSE;
                    }
                    break;
                case -1248990051:
                    if (name.equals("onEventReceiveFromClient")) {
                        try {
                            Object arg;
                            String text;
                            // A null args array or a null second argument leaves text null, and
                            // any throwable raised while reading it is swallowed.
                            if (args != null && (arg = ArrayUtil.getOrNull(1, args)) != null) {
                                text = arg.toString();
                            } else {
                                text = null;
                            }
                            if (text != null) {
                                // the result of this check is not used
                                TextUtil.contains(text, "operationId=17,", false);
                                return null;
                            }
                        } catch (Throwable th) {
                            return null;
                        }
                    }
                    break;
                case 147696667:
                    if (name.equals("hashCode")) {
                        return 0;
                    }
                    break;
            }
        }
        return null;
    }
}
