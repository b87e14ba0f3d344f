package unnamed;

/**
 * A model that belongs to one member.
 */
public interface UserIdentity {
	int getUserID();
}
