/*
 * Tells whether one class can be assigned to another, returning false when either is null.
 */
package unnamed;

public class ClassUtils {
	
	public static boolean isAssignable(Class from, Class to) {
		if (from != null && to != null) {
			if (from.equals(to) || to.isAssignableFrom(from)) {
				return true;
			}
		}
		return false;
	}

}
