// Stand-in for the Godot engine's bridge to scripts: prints each deferred call and keeps them in order.
package org.godotengine.godot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GodotLib {
	static public final List<String> calls = new ArrayList<>();

	static public void calldeferred(int instance_id, String method, Object[] args) {
		String call = instance_id + " " + method + " " + Arrays.toString(args);
		System.out.println(call);
		calls.add(call);
	}
}
