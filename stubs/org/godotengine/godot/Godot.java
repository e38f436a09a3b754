// Stand-in for the Godot engine that hosts the module: the singleton base class it extends, and
// a call by name such as a game script makes on a registered singleton.
package org.godotengine.godot;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Godot {
	static private final Map<String, SingletonBase> singletons = new HashMap<>();

	static public Object call(String singleton, String method, Object... args) throws Exception {
		SingletonBase base = singletons.get(singleton);
		if (base.methods.contains(method)) {
			for (Method m : base.getClass().getMethods()) {
				if (m.getName().equals(method) && m.getParameterTypes().length == args.length) return m.invoke(base, args);
			}
		}
		throw new IllegalArgumentException(method + " is not registered");
	}

	static public class SingletonBase {
		private List<String> methods;

		protected void registerClass(String name, String[] methods) {
			this.methods = Arrays.asList(methods);
			singletons.put(name, this);
		}

		protected void onMainPause() {}
		protected void onMainResume() {}
		protected void onMainDestroy() {}
	}
}
